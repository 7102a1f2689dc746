/*
 * Gives typed access to four views of the fragment_qr layout and holds one bindable QRFragment.
 * The static inflate overloads build a new view tree and binding from that layout, while the bind
 * overloads attach a binding to a view already inflated from it. The shorter overloads fill in
 * DataBindingUtil's default component, and the two-argument inflate also passes a null parent and
 * false. The view fields are final and set once by the constructor, whereas mQr changes only
 * through setQr, whose effect on the views is left to a subclass.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.checkin.QRFragment;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentQrBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageButton headerRightbtn;

  @NonNull
  public final SurfaceView surfaceview;

  @NonNull
  public final MyFontTextView text;

  /**
   * Null until setQr runs; getQr returns whatever was last stored.
   */
  @Bindable
  protected QRFragment mQr;

  /**
   * Stores views the caller has already located; _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected FragmentQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, ImageButton headerRightbtn, SurfaceView surfaceview,
      MyFontTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerRightbtn = headerRightbtn;
    this.surfaceview = surfaceview;
    this.text = text;
  }

  /**
   * The implementation stores the fragment, marks it dirty and requests a rebind, so the close
   * button's listener changes on the next binding pass.
   */
  public abstract void setQr(@Nullable QRFragment qr);

  @Nullable
  public QRFragment getQr() {
    return mQr;
  }

  @NonNull
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was ever set; it is passed through as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_qr, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentQrBinding>inflateInternal(inflater, R.layout.fragment_qr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_qr, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentQrBinding>inflateInternal(inflater, R.layout.fragment_qr, null, false, component);
  }

  public static FragmentQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static FragmentQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_qr, cast from the library's
    // general binding type.
    return (FragmentQrBinding)bind(component, view, R.layout.fragment_qr);
  }
}
