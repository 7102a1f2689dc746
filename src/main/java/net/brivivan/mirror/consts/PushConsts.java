/*
 * Defines the broadcast action name and the extra keys that carry a push notification's data, plus
 * the action-type codes that say what the push leads to. Each key string equals its own constant
 * name, and the action types are the digit strings "0" to "4", held as Strings rather than ints.
 */
package net.brivivan.mirror.consts;

//プッシュに関わる定数値群
public final class PushConsts
{
    //カスタムの放送するアクション名
    public final static String CUSTOM_BROADCAST_ACTION_PUSH = "CUSTOM_BROADCAST_ACTION_PUSH";

    //ぷっしゅ
    //タイトル
    public final static String KEY_TITLE = "KEY_TITLE";
    //本文
    public final static String KEY_MSG = "KEY_MSG";
    //変更するタブ用のText
    public final static String KEY_MSG_CHANGE_SP = "KEY_MSG_CHANGE_SP";
    //その他メッセージ
    public final static String KEY_MSG_OTHER = "KEY_MSG_OTHER";
    //ボタン名
    public final static String KEY_BTN_NAME_ARY = "KEY_BTN_NAME_ARY";
    //ボタンURL
    public final static String KEY_BTN_URL_ARY = "KEY_BTN_URL_ARY";
    //その他ボタン名・ボタンURL
    public final static String KEY_BTN_NAME_ARY_OTHER = "KEY_BTN_NAME_ARY_OTHER";
    /**
     * URL list that pairs with KEY_BTN_NAME_ARY_OTHER, just as KEY_BTN_URL_ARY pairs with
     * KEY_BTN_NAME_ARY.
     */
    public final static String KEY_BTN_URL_ARY_OTHER = "KEY_BTN_URL_ARY_OTHER";
    //アクションタイプ
    public final static String KEY_ACT_TYPE = "KEY_ACT_TYPE";
    //プッシュメッセージID
    public final static String KEY_MSG_ID = "KEY_MSG_ID";
    //0:なし（純粋なプッシュ)
    public final static String ACTION_TYPE_NONE = "0";
    //1:メッセージに画面遷移
    public final static String ACTION_TYPE_MSG = "1";
    //2:OKボタン有り
    public final static String ACTION_TYPE_OK = "2";
    //3:マイページに画面遷移
    public final static String ACTION_TYPE_MYPAGE = "3";
    //4:クーポンに画面遷移
    public final static String ACTION_TYPE_COUPON = "4";
    //プッシュのフラグ
    public final static String KEY_FROM_PUSH = "KEY_FROM_PUSH";
    //プッシュに値にヒモづく店舗ID
    public final static String KEY_SHOP_ID = "KEY_SHOP_ID";
}
