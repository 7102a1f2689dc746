/*
 * Declares typed fields for the popup ad layout's views and a bindable slot for a
 * PopUpAdsFragment. A concrete subclass pulls the views from the inflated hierarchy, passes them
 * to the constructor, and implements setPopupAds, which getPopupAds reads back through the
 * protected field. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_popup_ads. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.PopUpAdsFragment;
import net.brivivan.mirror.view.AutoLinkTextView;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentPopupAdsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final ImageButton popupCloseBtn;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final AutoLinkTextView popupSubject;

  @NonNull
  public final MyFontTextView popupTitle;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout topCloseArea;

  /**
   * The fragment whose methods serve as click handlers. It stays null until setPopupAds is called,
   * and the subclass writes it only there.
   */
  @Bindable
  protected PopUpAdsFragment mPopupAds;

  /**
   * _localFieldCount is how many observable fields the binding watches. The view arguments must
   * already be typed to match the layout.
   */
  protected FragmentPopupAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPopup, ImageButton popupCloseBtn, ImageView popupImage,
      AutoLinkTextView popupSubject, MyFontTextView popupTitle, LinearLayout root,
      LinearLayout topCloseArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPopup = llPopup;
    this.popupCloseBtn = popupCloseBtn;
    this.popupImage = popupImage;
    this.popupSubject = popupSubject;
    this.popupTitle = popupTitle;
    this.root = root;
    this.topCloseArea = topCloseArea;
  }

  /**
   * An implementation stores the fragment, marks the bindings dirty and schedules a rebind, so the
   * listeners change on the next pass, not at once.
   */
  public abstract void setPopupAds(@Nullable PopUpAdsFragment popupAds);

  @Nullable
  public PopUpAdsFragment getPopupAds() {
    return mPopupAds;
  }

  @NonNull
  public static FragmentPopupAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout and creates the binding class registered for that layout
    // id.
    return ViewDataBinding.<FragmentPopupAdsBinding>inflateInternal(inflater, R.layout.fragment_popup_ads, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentPopupAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attach, so the returned root is detached and the caller must
    // add it to a view tree.
    return ViewDataBinding.<FragmentPopupAdsBinding>inflateInternal(inflater, R.layout.fragment_popup_ads, null, false, _bindingComponent);
  }

  public static FragmentPopupAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupAdsBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // view must be the root of an inflated fragment_popup_ads layout, or the binding looked up for
    // it will not match this type.
    return (FragmentPopupAdsBinding)bind(_bindingComponent, view, R.layout.fragment_popup_ads);
  }
}
