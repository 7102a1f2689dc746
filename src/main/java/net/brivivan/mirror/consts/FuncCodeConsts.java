package net.brivivan.mirror.consts;

//機能コード
public final class FuncCodeConsts
{
    //UNKNOWN(指定なし)
    public static final String UNKNOWN = "UNKNOWN";

    //HM(ホーム)
    public static final String HOME = "HM";
    //HP(ホームページ)
    public static final String HOMEPAGE = "HP";
    //ID(お店紹介)
    public static final String INTROD = "ID";
    //RS(ご予約)
    public static final String RESV = "RS";
    //PE(ポイントを使う)
    public static final String POINT = "PE";
    //EQ(アンケート)
    public static final String ENQUETE = "EQ";
    //HT(お届け履歴)
    public static final String HISTORY = "HT";
    //MP(マイページ)
    public static final String MYPAGE = "MP";
    //AS(アクセス)
    public static final String ACCESS = "AS";
    //GL(ギャラリー)
    public static final String GALLERY = "GL";
    //CP(クーポン)
    public static final String COUPON = "CP";
    //ST(設定)
    public static final String SETTING = "ST";
    //PL(決済)
    public static final String PAY = "PL";
    //SL(店舗切り替え/支店変更)
    public static final String CHANGE = "SL";
    //MG(メッセージ)
    public static final String MESSAGE = "MG";
    //PD(ハンバーガーメニュー)
    public static final String MENU = "PD";
    //CI(チェックイン)
    public static final String CHECKIN = "CI";

    //MAP_01(マップ認証)
    public static final String MAP = "MAP_01";
    //AUTH_01(Bluetooth認証)
    public static final String AUTH_BT = "AUTH_01";
    //AUTH_05(通知認証)
    public static final String AUTH_NOTIFY = "AUTH_05";
    //AUTH_03(位置情報認証)
    public static final String AUTH_LOC = "AUTH_03";
    //AUTH_12(NFC認証)
    public static final String AUTH_NFC = "AUTH_12";
    //AUTH_08(認証時次へを押したとき)
    public static final String AUTH_NEXT = "AUTH_08";

    //CHECK_IN_01(マイクロフォン)
    public static final String CHECKIN_MIKE = "CHECK_IN_01";
    //CHECK_IN_02(QRコード)
    public static final String CHECKIN_QR =	"CHECK_IN_02";
    //CHECK_IN_03(WiFi)
    public static final String CHECKIN_WIFI = "CHECK_IN_03";
    //CHECK_IN_04(NFC)
    public static final String CHECKIN_NFC = "CHECK_IN_04";
}
