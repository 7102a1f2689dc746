/*
 * Exposes the views of the custom_tab_widget layout as typed fields and holds one bindable
 * variable, a CustomTabContentView. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.custom_tab_widget, and that call supplies
 * the concrete subclass, so callers never construct one directly. The view references are fixed at
 * construction, and the variable is stored by the subclass setter and read back through
 * getCustomTabView.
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
import net.brivivan.mirror.util.ReSizeTextView;
import net.brivivan.mirror.view.CustomTabContentView;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class CustomTabWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabBg;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final MyFontTextView tabText;

  @NonNull
  public final ReSizeTextView txtMsgnumTab;

  @Bindable
  protected CustomTabContentView mCustomTabView;

  /**
   * Receives views already found in the inflated tree; _localFieldCount is the number of
   * observable fields the subclass watches and is passed straight to ViewDataBinding.
   */
  protected CustomTabWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabBg, ImageView tabImg, MyFontTextView tabText, ReSizeTextView txtMsgnumTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBg = tabBg;
    this.tabImg = tabImg;
    this.tabText = tabText;
    this.txtMsgnumTab = txtMsgnumTab;
  }

  /**
   * Implemented by the subclass; getCustomTabView returns the last value stored here, or null if
   * it was never called.
   */
  public abstract void setCustomTabView(@Nullable CustomTabContentView customTabView);

  @Nullable
  public CustomTabContentView getCustomTabView() {
    return mCustomTabView;
  }

  @NonNull
  public static CustomTabWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default DataBindingComponent, which is null unless one has been
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomTabWidgetBinding>inflateInternal(inflater, R.layout.custom_tab_widget, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTabWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is inflated without parent layout params and left
    // detached for the caller to add.
    return ViewDataBinding.<CustomTabWidgetBinding>inflateInternal(inflater, R.layout.custom_tab_widget, null, false, component);
  }

  public static CustomTabWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated custom_tab_widget layout.
    return (CustomTabWidgetBinding)bind(component, view, R.layout.custom_tab_widget);
  }
}
