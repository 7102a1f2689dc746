/*
 * Abstract binding for R.layout.fragment_nfc. It holds the layout's ConstraintLayout, two
 * MyFontTextViews, an ImageView and an ImageButton, plus one bindable NfcScanFragment variable.
 * Static inflate and bind factories return a concrete subclass, which implements setNfcScan;
 * getNfcScan only reads the protected field that setter fills.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.checkin.NfcScanFragment;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentNfcBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton nfcCancelButton;

  @NonNull
  public final MyFontTextView nfcCancelButtonText;

  @NonNull
  public final ImageView nfcImageView;

  @NonNull
  public final MyFontTextView nfcTitleText;

  /**
   * Null until setNfcScan stores a fragment; getNfcScan returns the last stored value.
   */
  @Bindable
  protected NfcScanFragment mNfcScan;

  /**
   * Stores the five views found by the subclass unchanged; _localFieldCount passes through to the
   * base class.
   */
  protected FragmentNfcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageButton nfcCancelButton,
      MyFontTextView nfcCancelButtonText, ImageView nfcImageView,
      MyFontTextView nfcTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.nfcCancelButton = nfcCancelButton;
    this.nfcCancelButtonText = nfcCancelButtonText;
    this.nfcImageView = nfcImageView;
    this.nfcTitleText = nfcTitleText;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the fragment also schedules a
   * rebind.
   */
  public abstract void setNfcScan(@Nullable NfcScanFragment nfcScan);

  @Nullable
  public NfcScanFragment getNfcScan() {
    return mNfcScan;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root is used only for layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_nfc and returns the binding made for its root.
    return ViewDataBinding.<FragmentNfcBinding>inflateInternal(inflater, R.layout.fragment_nfc, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view starts detached.
   */
  @NonNull
  public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcBinding>inflateInternal(inflater, R.layout.fragment_nfc, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_nfc instead of inflating again.
   */
  public static FragmentNfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNfcBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNfcBinding)bind(component, view, R.layout.fragment_nfc);
  }
}
