/*
 * Builds the data-binding object for each of this module's twenty layouts. A layout resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the one string expected for that layout before the matching binding class
 * is built. getLayoutId runs the reverse path, from tag string to resource id, and
 * convertBrIdToString turns a BR number into its name. Lookups that miss return null or 0 rather
 * than throwing; only a null or mismatched tag on a registered layout throws.
 */
package net.brivivan.mirror;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brivivan.mirror.databinding.ActivityMainBindingImpl;
import net.brivivan.mirror.databinding.ActivityYoutubeBindingImpl;
import net.brivivan.mirror.databinding.CustomTabWidgetBindingImpl;
import net.brivivan.mirror.databinding.FragmentCheckinBindingImpl;
import net.brivivan.mirror.databinding.FragmentContentsDownloadBindingImpl;
import net.brivivan.mirror.databinding.FragmentInitialSettingBindingImpl;
import net.brivivan.mirror.databinding.FragmentMsgDetailBindingImpl;
import net.brivivan.mirror.databinding.FragmentMsgListBindingImpl;
import net.brivivan.mirror.databinding.FragmentNfcBindingImpl;
import net.brivivan.mirror.databinding.FragmentPopupAdsBindingImpl;
import net.brivivan.mirror.databinding.FragmentPostFbBindingImpl;
import net.brivivan.mirror.databinding.FragmentQrBindingImpl;
import net.brivivan.mirror.databinding.FragmentRecommendSettingBindingImpl;
import net.brivivan.mirror.databinding.FragmentRequestAuthorityBindingImpl;
import net.brivivan.mirror.databinding.FragmentSettingsBindingImpl;
import net.brivivan.mirror.databinding.FragmentWebviewBindingImpl;
import net.brivivan.mirror.databinding.FragmentWifiBindingImpl;
import net.brivivan.mirror.databinding.HeaderBindingImpl;
import net.brivivan.mirror.databinding.ListItemHgMenuBindingImpl;
import net.brivivan.mirror.databinding.ListItemMsgListBindingImpl;

/**
 * Acts as this module's mapper: data binding asks it for a binding by layout id, and it names
 * further mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 on purpose. SparseIntArray.get returns 0 for a missing key, so 0 is
   * free to mean "not one of these layouts", and the checks for a value greater than 0 depend on
   * that.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYYOUTUBE = 2;

  private static final int LAYOUT_CUSTOMTABWIDGET = 3;

  private static final int LAYOUT_FRAGMENTCHECKIN = 4;

  private static final int LAYOUT_FRAGMENTCONTENTSDOWNLOAD = 5;

  private static final int LAYOUT_FRAGMENTINITIALSETTING = 6;

  private static final int LAYOUT_FRAGMENTMSGDETAIL = 7;

  private static final int LAYOUT_FRAGMENTMSGLIST = 8;

  private static final int LAYOUT_FRAGMENTNFC = 9;

  private static final int LAYOUT_FRAGMENTPOPUPADS = 10;

  private static final int LAYOUT_FRAGMENTPOSTFB = 11;

  private static final int LAYOUT_FRAGMENTQR = 12;

  private static final int LAYOUT_FRAGMENTRECOMMENDSETTING = 13;

  private static final int LAYOUT_FRAGMENTREQUESTAUTHORITY = 14;

  private static final int LAYOUT_FRAGMENTSETTINGS = 15;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 16;

  private static final int LAYOUT_FRAGMENTWIFI = 17;

  private static final int LAYOUT_HEADER = 18;

  private static final int LAYOUT_LISTITEMHGMENU = 19;

  private static final int LAYOUT_LISTITEMMSGLIST = 20;

  /**
   * Capacity 20 matches the twenty layouts put in below. The array grows if more are added, so the
   * number only sizes the first allocation.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every entry here needs a matching case in the switch of getDataBinder and a matching tag
    // string in InnerLayoutIdLookup. An entry with no case makes getDataBinder return null for
    // that layout once the tag null check has passed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube, LAYOUT_ACTIVITYYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_widget, LAYOUT_CUSTOMTABWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkin, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_download, LAYOUT_FRAGMENTCONTENTSDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_initial_setting, LAYOUT_FRAGMENTINITIALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_detail, LAYOUT_FRAGMENTMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_list, LAYOUT_FRAGMENTMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc, LAYOUT_FRAGMENTNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_ads, LAYOUT_FRAGMENTPOPUPADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_fb, LAYOUT_FRAGMENTPOSTFB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr, LAYOUT_FRAGMENTQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_setting, LAYOUT_FRAGMENTRECOMMENDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_authority, LAYOUT_FRAGMENTREQUESTAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi, LAYOUT_FRAGMENTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header, LAYOUT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_hg_menu, LAYOUT_LISTITEMHGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_msg_list, LAYOUT_LISTITEMMSGLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_qr gives 12, the tag must then equal layout/fragment_qr_0, and a
    // FragmentQrBindingImpl is returned. An unregistered id gives 0 and skips straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local number means this mapper owns the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is treated as a hard error rather than
      // a miss. This is checked before the layout-specific tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag Object with equals. A tag that is not a String, or a String for
      // a different layout, ends in an IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The literal on the left calls equals, so the comparison works for a tag of any type.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBE: {
          if("layout/activity_youtube_0".equals(tag)) {
            return new ActivityYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABWIDGET: {
          if("layout/custom_tab_widget_0".equals(tag)) {
            return new CustomTabWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKIN: {
          if("layout/fragment_checkin_0".equals(tag)) {
            return new FragmentCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSDOWNLOAD: {
          if("layout/fragment_contents_download_0".equals(tag)) {
            return new FragmentContentsDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITIALSETTING: {
          if("layout/fragment_initial_setting_0".equals(tag)) {
            return new FragmentInitialSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_initial_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGDETAIL: {
          if("layout/fragment_msg_detail_0".equals(tag)) {
            return new FragmentMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGLIST: {
          if("layout/fragment_msg_list_0".equals(tag)) {
            return new FragmentMsgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNFC: {
          if("layout/fragment_nfc_0".equals(tag)) {
            return new FragmentNfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nfc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPADS: {
          if("layout/fragment_popup_ads_0".equals(tag)) {
            return new FragmentPopupAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTFB: {
          if("layout/fragment_post_fb_0".equals(tag)) {
            return new FragmentPostFbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_fb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQR: {
          if("layout/fragment_qr_0".equals(tag)) {
            return new FragmentQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDSETTING: {
          if("layout/fragment_recommend_setting_0".equals(tag)) {
            return new FragmentRecommendSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTAUTHORITY: {
          if("layout/fragment_request_authority_0".equals(tag)) {
            return new FragmentRequestAuthorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_authority is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFI: {
          if("layout/fragment_wifi_0".equals(tag)) {
            return new FragmentWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADER: {
          if("layout/header_0".equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHGMENU: {
          if("layout/list_item_hg_menu_0".equals(tag)) {
            return new ListItemHgMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_hg_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMSGLIST: {
          if("layout/list_item_msg_list_0".equals(tag)) {
            return new ListItemMsgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_msg_list is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not handle the layout id.
    return null;
  }

  /**
   * Overload for layouts that inflate to several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so no tag check runs.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; later views in the array are never consulted.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a registered layout with a tagged first view, this overload
      // therefore still ends at return null, and no layout here is resolved through the multi-view
      // path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as layout/header_0 into R.layout.header.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, never an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; checking for it first avoids a
    // NullPointerException when unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an id outside 0 to 28, such as 29,
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns one dependency mapper, the one from the androidx base adapters library, so the
    // bindings it knows about can be resolved alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built only on first use of sKeys, by normal Java class
   * initialization, so BR name lookups cost nothing until convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 29 covers ids 0 through 28, one per BR constant; the keys and names must mirror BR
     * exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bluetoothbutton");
      sKeys.put(2, "checkin");
      sKeys.put(3, "contentsdl");
      sKeys.put(4, "customTabView");
      sKeys.put(5, "devicesetting");
      sKeys.put(6, "fragment");
      sKeys.put(7, "image");
      sKeys.put(8, "locationbutton");
      sKeys.put(9, "main");
      sKeys.put(10, "msg");
      sKeys.put(11, "msglist");
      sKeys.put(12, "nfcScan");
      sKeys.put(13, "nfcbutton");
      sKeys.put(14, "notificationbutton");
      sKeys.put(15, "popupAds");
      sKeys.put(16, "postFB");
      sKeys.put(17, "presenter");
      sKeys.put(18, "qr");
      sKeys.put(19, "scaleViewModel");
      sKeys.put(20, "setting");
      sKeys.put(21, "tag");
      sKeys.put(22, "text");
      sKeys.put(23, "textColor");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "visibility");
      sKeys.put(26, "web");
      sKeys.put(27, "wifibutton");
      sKeys.put(28, "youtube");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder compares against, so a renamed tag must
   * change in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 20 rounds up to a table of 32, whose resize threshold of 24 holds all
     * twenty entries without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_youtube_0", R.layout.activity_youtube);
      sKeys.put("layout/custom_tab_widget_0", R.layout.custom_tab_widget);
      sKeys.put("layout/fragment_checkin_0", R.layout.fragment_checkin);
      sKeys.put("layout/fragment_contents_download_0", R.layout.fragment_contents_download);
      sKeys.put("layout/fragment_initial_setting_0", R.layout.fragment_initial_setting);
      sKeys.put("layout/fragment_msg_detail_0", R.layout.fragment_msg_detail);
      sKeys.put("layout/fragment_msg_list_0", R.layout.fragment_msg_list);
      sKeys.put("layout/fragment_nfc_0", R.layout.fragment_nfc);
      sKeys.put("layout/fragment_popup_ads_0", R.layout.fragment_popup_ads);
      sKeys.put("layout/fragment_post_fb_0", R.layout.fragment_post_fb);
      sKeys.put("layout/fragment_qr_0", R.layout.fragment_qr);
      sKeys.put("layout/fragment_recommend_setting_0", R.layout.fragment_recommend_setting);
      sKeys.put("layout/fragment_request_authority_0", R.layout.fragment_request_authority);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_wifi_0", R.layout.fragment_wifi);
      sKeys.put("layout/header_0", R.layout.header);
      sKeys.put("layout/list_item_hg_menu_0", R.layout.list_item_hg_menu);
      sKeys.put("layout/list_item_msg_list_0", R.layout.list_item_msg_list);
    }
  }
}
