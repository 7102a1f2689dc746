/*
 * Base binding for a menu list item that holds an icon, a label and a MainActivity variable. Every
 * static inflate and bind overload ends in the library's inflateInternal or bind with
 * R.layout.list_item_hg_menu, which returns the binding for that layout. The overloads without a
 * component fill in DataBindingUtil's default component, and the concrete subclass receives the
 * located views through the protected constructor.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class ListItemHgMenuBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setMain can write it; getMain reads it back and returns null
     * until it is set.
     */
    @Bindable
    protected MainActivity mMain;
    @NonNull
    public final ImageView hgMenuIcon;
    @NonNull
    public final MyFontTextView hgMenuText;
    protected ListItemHgMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView hgMenuIcon, MyFontTextView hgMenuText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hgMenuIcon = hgMenuIcon;
        this.hgMenuText = hgMenuText;
    }
    public abstract void setMain(@Nullable MainActivity Main);
    @Nullable
    public MainActivity getMain() {
        return mMain;
    }

    @NonNull
    public static ListItemHgMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemHgMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the returned root has no parent until the
     * caller adds it.
     */
    @NonNull
    @Deprecated
    public static ListItemHgMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemHgMenuBinding>inflateInternal(inflater, R.layout.list_item_hg_menu, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ListItemHgMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemHgMenuBinding>inflateInternal(inflater, R.layout.list_item_hg_menu, root, attachToRoot, component);
    }
    @Nullable
    public static ListItemHgMenuBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ListItemHgMenuBinding bind(@NonNull View rootView, @Nullable Object component) {
        // Passes the layout id so that the binding for list_item_hg_menu is built, then casts the
        // result to this type.
        return (ListItemHgMenuBinding)bind(component, rootView, R.layout.list_item_hg_menu);
    }
}
