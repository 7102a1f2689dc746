/*
 * Binding base class for the activity_main layout, holding typed references to its drawer,
 * included header, list and content frame, plus a MainActivity variable. The static inflate and
 * bind methods obtain an instance through ViewDataBinding for R.layout.activity_main. The
 * overloads without a component pass DataBindingUtil's default component, and a subclass
 * implements setMain.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;

/**
 * A subclass supplies setMain and the binding logic, and this class holds the views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ListView headerHgList;

  @NonNull
  public final FrameLayout mainContentFrame;

  /**
   * The variable that setMain is meant to store and getMain reads; it is null until it is set.
   */
  @Bindable
  protected MainActivity mMain;

  /**
   * The view references are passed in by the subclass and are final, so they stay fixed for the
   * binding's lifetime.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, HeaderBinding header, ListView headerHgList,
      FrameLayout mainContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.headerHgList = headerHgList;
    this.mainContentFrame = mainContentFrame;
  }

  public abstract void setMain(@Nullable MainActivity main);

  @Nullable
  public MainActivity getMain() {
    return mMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that has already been inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
