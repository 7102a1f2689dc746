package net.brivivan.mirror.consts;

/**
 * startActivityForResult()などで使用される、
 * リクエストコードを管理する定数クラスです。
 */
public class RequestCodes {
    /** 位置情報設定の変更要求*/
    public static final int LOCATION_SETTING = 1;

    /** 初期設定画面より位置情報設定の変更要求*/
    public static final int LOCATION_SETTING_FROM_INITIAL_SETTING = 5;

    /** 初期設定画面の呼び出し要求*/
    public static final int INITIAL_SETTING = 2;

    /** NFC設定画面の呼び出し要求*/
    public static final int SHOW_NFC_SETTING = 3;

    /** アプリの設定*/
    public static final int SHOW_APP_SETTING = 4;

    /**
     * コンストラクタです。
     */
    private RequestCodes() {}
}
