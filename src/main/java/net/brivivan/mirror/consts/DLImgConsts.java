/*
 * Holds the file names of the images that are requested for download, grouped by screen area:
 * footer tab bar, hamburger menu, initial permission setup screen, header, message tab, native
 * background and check-in screen. Every member is a public static final String, so the class holds
 * no state and only supplies names. The values are bare file names ending in ".png", with no path
 * or host attached.
 */
package net.brivivan.mirror.consts;

//画像ダウンロードリクエスト関連
public final class DLImgConsts
{
    //画像
    //フッタ
    //ホーム
    public static final String RES_FILE_TB_HOME = "tabber_home.png";
    /**
     * Each footer tab has a pair of images, and the _ON name differs from the plain one only by
     * "_on" before ".png". For example, "tabber_home.png" pairs with "tabber_home_on.png".
     */
    public static final String RES_FILE_TB_HOME_ON = "tabber_home_on.png";
    //アクセス
    public static final String RES_FILE_TB_ACCESS = "tabber_access.png";
    /**
     * Same plain and "_on" pairing as the home tab.
     */
    public static final String RES_FILE_TB_ACCESS_ON = "tabber_access_on.png";
    //チェックイン
    public static final String RES_FILE_TB_CHECKIN = "tabber_checkin.png";
    /**
     * Same plain and "_on" pairing as the home tab.
     */
    public static final String RES_FILE_TB_CHECKIN_ON = "tabber_checkin_on.png";
    //メッセージ
    public static final String RES_FILE_TB_MESSAGE = "tabber_message.png";
    /**
     * Same plain and "_on" pairing as the home tab.
     */
    public static final String RES_FILE_TB_MESSAGE_ON = "tabber_message_on.png";
    //マイページ
    public static final String RES_FILE_TB_MYPAGE = "tabber_mypage.png";
    /**
     * Last of the five footer tab pairs; the background below has no "_on" variant.
     */
    public static final String RES_FILE_TB_MYPAGE_ON = "tabber_mypage_on.png";
    //背景
    public static final String RES_FILE_TB_TABBER_BG = "tabber_tabber_bg.png";

    //ハンバーガー
    public static final String RES_FILE_HG_MENU = "hamburger_menu.png";
    //ホーム
    public static final String RES_FILE_HG_HOME = "hamburger_home.png";
    //ホームページ
    public static final String RES_FILE_HG_HOMEPAGE = "hamburger_homepage.png";
    //お店紹介
    public static final String RES_FILE_HG_INTRODUCTION = "hamburger_introduction.png";
    //ご予約
    public static final String RES_FILE_HG_RESERVATION = "hamburger_reservation.png";
    //ポイント
    public static final String RES_FILE_HG_POINT = "hamburger_point.png";
    //アンケート
    public static final String RES_FILE_HG_ENQUETE = "hamburger_enquete.png";
    //お届け履歴
    public static final String RES_FILE_HG_HISTORY = "hamburger_history.png";
    //マイページ
    public static final String RES_FILE_HG_MYPAGE = "hamburger_mypage.png";
    //アクセス
    public static final String RES_FILE_HG_ACCESS = "hamburger_access.png";
    //ギャラリー
    public static final String RES_FILE_HG_GALLERY = "hamburger_gallery.png";
    //店舗切り替え
    public static final String RES_FILE_HG_SHOPSWITCH = "hamburger_shopswitch.png";
    //チェックイン
    public static final String RES_FILE_HG_CHECKIN = "hamburger_checkin.png";

    //初期設定画面
    //次へボタン
    public static final String RES_FILE_PERMITSET_CLOSE = "btn_next.png";
    /**
     * RES_FILE_PERMITSET_CLOSE names "btn_next.png", and this constant is its "_hover" variant.
     * The close button image is the separate RES_FILE_PERMITSET_CLOSE_BUTTON further down.
     */
    public static final String RES_FILE_PERMITSET_CLOSE_HV = "btn_next_hover.png";
    //Notifyフラグ
    public static final String RES_FILE_PERMITSET_NTF_OFF = "ini_notification.png";
    /**
     * Each permission flag (notification, WiFi, GPS, Bluetooth) has three images. The off image
     * has no suffix, and the on and hover images add "_on" and "_hover".
     */
    public static final String RES_FILE_PERMITSET_NTF_ON = "ini_notification_on.png";
    /**
     * Hover image of the notification flag, the third of its three states.
     */
    public static final String RES_FILE_PERMITSET_NTF_HV = "ini_notification_hover.png";
    //WiFiフラグ
    public static final String RES_FILE_PERMITSET_WIFI_OFF = "ini_wifi.png";
    /**
     * WiFi flag follows the same off, "_on" and "_hover" naming.
     */
    public static final String RES_FILE_PERMITSET_WIFI_ON = "ini_wifi_on.png";
    /**
     * Hover image of the WiFi flag.
     */
    public static final String RES_FILE_PERMITSET_WIFI_HV = "ini_wifi_hover.png";
    //GPSフラグ
    public static final String RES_FILE_PERMITSET_GPS_OFF = "ini_gps.png";
    /**
     * GPS flag follows the same three-image naming.
     */
    public static final String RES_FILE_PERMITSET_GPS_ON = "ini_gps_on.png";
    /**
     * Hover image of the GPS flag.
     */
    public static final String RES_FILE_PERMITSET_GPS_HV = "ini_gps_hover.png";
    //Bluetoothフラグ
    public static final String RES_FILE_PERMITSET_BT_OFF = "ini_bluetooth.png";
    /**
     * Bluetooth flag follows the same three-image naming.
     */
    public static final String RES_FILE_PERMITSET_BT_ON = "ini_bluetooth_on.png";
    /**
     * Hover image of the Bluetooth flag.
     */
    public static final String RES_FILE_PERMITSET_BT_HV = "ini_bluetooth_hover.png";
    //店舗変更継続フラグ
    public static final String RES_FILE_PERMITSET_NV_SW_AGN_OFF = "ini_checkbtn_off.png";
    /**
     * The store-change checkbox has only off and on images, and both carry an explicit suffix,
     * unlike the flags above whose off image has none.
     */
    public static final String RES_FILE_PERMITSET_NV_SW_AGN_ON = "ini_checkbtn_on.png";
    //閉じるボタン
    public static final String RES_FILE_PERMITSET_CLOSE_BUTTON = "ini_close.png";

    //-----------------------------------

    //ヘッダー
    public static final String RES_FILE_HD_BG = "header_bg.png";
    /**
     * Header images share the "header_" prefix, and none of them has an on or hover variant.
     */
    public static final String RES_FILE_HD_LOGO = "header_logo.png";
    public static final String RES_FILE_HD_BACK = "header_back.png";
    public static final String RES_FILE_HD_HAMBURGER = "header_hamburger.png";
    public static final String RES_FILE_HD_CLOSE = "header_close.png";
    //メッセージタブ
    public static final String RES_FILE_MSG_COUPON = "message_coupon.png";

    //navigatorタブ
    public static final String RES_FILE_NATIVE_BACKGROUND = "background.png";

    //チェックイン画面
    //FeliCaアイコン
    public static final String RES_FILE_CHECKIN_FELICA= "checkin_felica.png";
    //アイコン背景
    public static final String RES_FILE_CHECKIN_DESCRIPTION_BACKGROUND= "checkin_icon_background.png";
    //マイクアイコン
    public static final String RES_FILE_CHECKIN_SOUND = "checkin_mic.png";
    //最上部タブのQRアイコン
    public static final String RES_FILE_CHECKIN_QR = "checkin_top_qr.png";
    /**
     * Normal and "_hover" images of the QR icon in the top tab of the check-in screen.
     */
    public static final String RES_FILE_CHECKIN_QR_HOVER = "checkin_top_qr_hover.png";
    //最上部タブのマイクアイコン
    public static final String RES_FILE_CHECKIN_MIC = "checkin_top_mic.png";
    /**
     * RES_FILE_CHECKIN_MIC_ON holds the "_hover" file name, not an "_on" one, so it is the hover
     * counterpart of the top mic icon.
     */
    public static final String RES_FILE_CHECKIN_MIC_ON = "checkin_top_mic_hover.png";
}
