/*
 * Declares the binding type for the fragment_wifi layout, with static ways to get one either by
 * inflating that layout or by attaching to a view that is already inflated. Each overload without
 * a component argument supplies DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one. That overload asks ViewDataBinding to build the binding for
 * R.layout.fragment_wifi.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWifiBinding extends ViewDataBinding {
    @NonNull
    public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentWifiBinding>inflateInternal(
            inflater, net.brivivan.mirror.R.layout.fragment_wifi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot set to false, so the returned root is not added
        // to any view group.
        return androidx.databinding.ViewDataBinding.<FragmentWifiBinding>inflateInternal(
            inflater, net.brivivan.mirror.R.layout.fragment_wifi, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentWifiBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWifiBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_wifi layout, because the result is
        // cast to this type.
        return (FragmentWifiBinding)bind(bindingComponent, view, net.brivivan.mirror.R.layout.fragment_wifi);
    }

    /**
     * _localFieldCount sets how many observable slots the subclass registers.
     */
    protected FragmentWifiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
