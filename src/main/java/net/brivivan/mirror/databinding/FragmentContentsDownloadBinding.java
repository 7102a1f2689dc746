/*
 * Base binding for the fragment_contents_download layout, which exposes no named views and holds
 * one bindable ContentsDownloadFragment. Callers get an instance through the static inflate or
 * bind methods, each of which resolves R.layout.fragment_contents_download through
 * ViewDataBinding. The variable is stored by the subclass setter and read back with getContentsdl.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.ContentsDownloadFragment;

public abstract class FragmentContentsDownloadBinding extends ViewDataBinding {
  /**
   * Null until setContentsdl is called.
   */
  @Bindable
  protected ContentsDownloadFragment mContentsdl;

  /**
   * No views besides the root are exposed, so only the base arguments are passed on.
   */
  protected FragmentContentsDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContentsdl(@Nullable ContentsDownloadFragment contentsdl);

  @Nullable
  public ContentsDownloadFragment getContentsdl() {
    return mContentsdl;
  }

  @NonNull
  public static FragmentContentsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent, which is null unless one has
    // been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentsDownloadBinding>inflateInternal(inflater, R.layout.fragment_contents_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so there are no parent layout params and nothing is attached.
    return ViewDataBinding.<FragmentContentsDownloadBinding>inflateInternal(inflater, R.layout.fragment_contents_download, null, false, component);
  }

  public static FragmentContentsDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentsDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_contents_download layout.
    return (FragmentContentsDownloadBinding)bind(component, view, R.layout.fragment_contents_download);
  }
}
