/*
 * Base binding for fragment_initial_setting that exposes a background ImageView and a FrameLayout
 * container and holds two bindable variables, an InitialSettingFragment and an
 * InitialSettingPresenter. Both views are fixed at construction. Each variable is stored by a
 * subclass setter and returned by its getter, and is null until set. All inflate and bind
 * factories resolve R.layout.fragment_initial_setting through ViewDataBinding, and the short
 * overloads fill in DataBindingUtil.getDefaultComponent.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.initialsetting.InitialSettingFragment;
import net.brivivan.mirror.initialsetting.InitialSettingPresenter;

public abstract class FragmentInitialSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final FrameLayout initialSettingContent;

  @Bindable
  protected InitialSettingFragment mFragment;

  @Bindable
  protected InitialSettingPresenter mPresenter;

  /**
   * The subclass passes these from slots 2 and 1 of its bindings array, in that order.
   */
  protected FragmentInitialSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, FrameLayout initialSettingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.initialSettingContent = initialSettingContent;
  }

  /**
   * The subclass implementation only stores the value.
   */
  public abstract void setFragment(@Nullable InitialSettingFragment fragment);

  @Nullable
  public InitialSettingFragment getFragment() {
    return mFragment;
  }

  /**
   * Like setFragment, the subclass only stores the value; neither setter triggers a rebind.
   */
  public abstract void setPresenter(@Nullable InitialSettingPresenter presenter);

  @Nullable
  public InitialSettingPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentInitialSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies its
    // layout params.
    return ViewDataBinding.<FragmentInitialSettingBinding>inflateInternal(inflater, R.layout.fragment_initial_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInitialSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentInitialSettingBinding>inflateInternal(inflater, R.layout.fragment_initial_setting, null, false, component);
  }

  public static FragmentInitialSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInitialSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an inflated fragment_initial_setting layout.
    return (FragmentInitialSettingBinding)bind(component, view, R.layout.fragment_initial_setting);
  }
}
