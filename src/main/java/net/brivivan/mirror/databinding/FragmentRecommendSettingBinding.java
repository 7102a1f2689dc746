/*
 * Gives typed access to the fourteen views of the fragment_recommend_setting layout and holds six
 * bindable variables: one DeviceSettingFragment and five SettingButton values named for Bluetooth,
 * notification, Wi-Fi, location and NFC. Each setter is abstract, so a subclass decides how a new
 * value reaches the views. Each getter only returns its stored field, which stays null until the
 * matching setter runs. The static inflate overloads build a new view tree and binding from the
 * layout, while the bind overloads attach a binding to an existing view. The shorter overloads
 * fill in DataBindingUtil's default component and, when there is no parent, pass null and false.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.DeviceSettingFragment;
import net.brivivan.mirror.settings.model.SettingButton;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentRecommendSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cbNeverShowAgain;

  @NonNull
  public final MyFontTextView desc;

  @NonNull
  public final ImageButton imageBt;

  @NonNull
  public final ImageButton imageLoc;

  @NonNull
  public final ImageButton imageNfc;

  @NonNull
  public final ImageButton imageNotify;

  @NonNull
  public final MyFontTextView subscript;

  @NonNull
  public final MyFontTextView textBt;

  @NonNull
  public final MyFontTextView textLoc;

  @NonNull
  public final MyFontTextView textNeverShowAgain;

  @NonNull
  public final MyFontTextView textNfc;

  @NonNull
  public final MyFontTextView textNotify;

  @NonNull
  public final MyFontTextView title;

  @NonNull
  public final ImageButton topCloseSettings;

  /**
   * The fragment set through setDevicesetting; getDevicesetting returns it as last stored.
   */
  @Bindable
  protected DeviceSettingFragment mDevicesetting;

  /**
   * Each SettingButton field starts null and is read back unchanged by its own getter.
   */
  @Bindable
  protected SettingButton mBluetoothbutton;

  @Bindable
  protected SettingButton mNotificationbutton;

  @Bindable
  protected SettingButton mWifibutton;

  @Bindable
  protected SettingButton mLocationbutton;

  @Bindable
  protected SettingButton mNfcbutton;

  /**
   * The views arrive in alphabetical order of their field names and are stored one to one. Many
   * neighbouring arguments share a type, so a swapped pair would still compile but would point
   * fields at the wrong views.
   */
  protected FragmentRecommendSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton cbNeverShowAgain, MyFontTextView desc, ImageButton imageBt,
      ImageButton imageLoc, ImageButton imageNfc, ImageButton imageNotify, MyFontTextView subscript,
      MyFontTextView textBt, MyFontTextView textLoc, MyFontTextView textNeverShowAgain,
      MyFontTextView textNfc, MyFontTextView textNotify, MyFontTextView title,
      ImageButton topCloseSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNeverShowAgain = cbNeverShowAgain;
    this.desc = desc;
    this.imageBt = imageBt;
    this.imageLoc = imageLoc;
    this.imageNfc = imageNfc;
    this.imageNotify = imageNotify;
    this.subscript = subscript;
    this.textBt = textBt;
    this.textLoc = textLoc;
    this.textNeverShowAgain = textNeverShowAgain;
    this.textNfc = textNfc;
    this.textNotify = textNotify;
    this.title = title;
    this.topCloseSettings = topCloseSettings;
  }

  /**
   * Abstract, like every setter here: whether and when the views are updated depends on the
   * subclass.
   */
  public abstract void setDevicesetting(@Nullable DeviceSettingFragment devicesetting);

  @Nullable
  public DeviceSettingFragment getDevicesetting() {
    return mDevicesetting;
  }

  public abstract void setBluetoothbutton(@Nullable SettingButton bluetoothbutton);

  @Nullable
  public SettingButton getBluetoothbutton() {
    return mBluetoothbutton;
  }

  public abstract void setNotificationbutton(@Nullable SettingButton notificationbutton);

  @Nullable
  public SettingButton getNotificationbutton() {
    return mNotificationbutton;
  }

  public abstract void setWifibutton(@Nullable SettingButton wifibutton);

  @Nullable
  public SettingButton getWifibutton() {
    return mWifibutton;
  }

  public abstract void setLocationbutton(@Nullable SettingButton locationbutton);

  @Nullable
  public SettingButton getLocationbutton() {
    return mLocationbutton;
  }

  public abstract void setNfcbutton(@Nullable SettingButton nfcbutton);

  @Nullable
  public SettingButton getNfcbutton() {
    return mNfcbutton;
  }

  @NonNull
  public static FragmentRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was ever set; it is passed through as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentRecommendSettingBinding>inflateInternal(inflater, R.layout.fragment_recommend_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which builds the view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentRecommendSettingBinding>inflateInternal(inflater, R.layout.fragment_recommend_setting, null, false, component);
  }

  public static FragmentRecommendSettingBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static FragmentRecommendSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns its general binding type, which is cast to this layout's binding.
    return (FragmentRecommendSettingBinding)bind(component, view, R.layout.fragment_recommend_setting);
  }
}
