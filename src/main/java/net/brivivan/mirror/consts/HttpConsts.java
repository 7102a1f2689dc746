/*
 * Holds the constants used around HTTP requests and in-app URL handling. They cover the scheme and
 * character set, request parameter names, the key list for the template request, Android package
 * names of four social apps, path-style scheme strings that name an in-app action, and Play Store
 * URL prefixes. The four private key names exist only to fill REQ_KEYS_GET_TEMPLATE, whose element
 * order is fixed by its array literal: shop_id, txt_version, img_version, device_info.
 */
package net.brivivan.mirror.consts;

//Http
public final class HttpConsts
{
    //スキーム
    //HTTP
    public static final String SCHEME_HTTP = "http";

    //FORMAT
    //UTF-8
    public static final String FORMAT_UTF8 = "UTF-8";

    //パラメータ
    //URL
    public static final String PARAM_NAME_URL ="url";
    //変数
    public static final String PARAM_NAME_VAR ="var";
    //アプリID
    public static final String PARAM_NAME_APP_ID ="app_id";
    //ポストコンテンツ
    public static final String PARAM_NAME_POST_CON ="post_contents";

    //リクエストのIndexコード
    //テンプレート取得
    public static final int REQ_GET_TEMPLATE = 0;
    //リクエストkey
    //店舗ID
    private static final String KEY_SHOP_ID = "shop_id";
    //テキストバージョン
    private static final String KEY_TXT_VERSION = "txt_version";
    //画像バージョン
    private static final String KEY_IMG_VERSION = "img_version";
    //デバイス情報
    private static final String KEY_DEVICE_INFO = "device_info";
    //req_getTempリクエストkey
    public static final String[] REQ_KEYS_GET_TEMPLATE =
            {
                    KEY_SHOP_ID,
                    KEY_TXT_VERSION,
                    KEY_IMG_VERSION,
                    KEY_DEVICE_INFO
            };




    //各SNSのキー
    //Twitter
    public static final String SHA_TW = "com.twitter.android";
    //facebook
    public static final String SHA_FB = "com.facebook.katana";
    //Line
    public static final String SHA_LN = "jp.naver.line.android";
    //Instagram
    public static final String SHA_INSTA = "com.instagram.android";



    //アクセス処理スキーム
    //アクセス全般
    public static final String URL_SCHEME_ACCESS = "shopmap/loadUrl";
    /**
     * Both map entries share the "shopmap/" prefix and differ only in the last path segment,
     * loadUrl versus startMapsApp.
     */
    public static final String URL_SCHEME_START_MAP_APP = "shopmap/startMapsApp";
    //ホーム全般
    public static final String URL_SCHEME_LOAD_URL = "home/loadUrl";
    //マイページ全般（動的　登録済み）
    public static final String URL_SCHEME_MYPAGE = "mypage/loadUrl";
    //マイページ全般(静的　未登録)
    public static final String URL_SCHEME_MYPAGE_FIN = "mypage/loadUrl";
    //メッセージ全般
    public static final String URL_SCHEME_MESSAGE = "message/";
    //ブラウザを開く
    public static final String URL_SCHEME_OPEN_BROWSER = "appDelegate/openBrower";
    //戻るボタン(headerから)
    public static final String URL_SCHEME_BACK_TO_HOME = "root/ReturnToHome";
    //アプリを起動する
    public static final String URL_SCHEME_LAUNCH_APP = "launchApp";
    //チェックイン成功
    public static final String URL_SCHEME_CHECKIN = "checkin/";
    //URLを開く
    public static final String URL_SCHEME_LAUNCH_URL = "root/openLaunch";
    //店舗切り替え
    public static final String URL_SCHEME_CHANGE_SHOP = "root/shopChange";
    //各SNSシェア(Twitter,Line,Facebook,Ins)
    public static final String URL_SCHEME_SNS_TW = "root/twShare";
    /**
     * Like most actions here, the share schemes sit under "root/". There is one per network, in
     * the same order as the package names above: Twitter, LINE, Facebook, Instagram.
     */
    public static final String URL_SCHEME_SNS_LINE = "root/lineShare";
    public static final String URL_SCHEME_SNS_FB = "root/fbShare";
    public static final String URL_SCHEME_SNS_INSTA = "root/igShare";
    //初期設定閉じる
    public static final String URL_SCHEME_CLOSE_INIT_MENU = "root/firstInstallFinish";
    //ハンバーガー設定から設定画面を開く
    public static final String URL_SCHEME_SETTING = "root/showSetting";
    //ハンバーガー設定からお勧め推奨設定
    public static final String URL_SCHEME_RECOMMENDED_SET = "root/recommendSetting";
    //電話番号をダイレクトで開く
    public static final String URL_SCHEME_TEL = "tel:";


    //Google PlayストアのURL(アプリ/Web)
    public static final String GG_PLAY_STORE_APP = "market://details?id=";
    public static final String GG_PLAY_STORE_WEB = "http://play.google.com/store/apps/details?id=";
}
