/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into either an in-app
 * dialog request or a system notification. onMessageReceived reads the string fields.
 * showDialogOrNotification then parses the two JSON button lists into index-aligned label and URL
 * lists and picks the route. Both senders attach the same extras under the same keys, so the main
 * screen reads them the same way whichever route delivered them. Three action types show a dialog
 * in the foreground and a notification otherwise; ACTION_TYPE_MYPAGE only broadcasts, and any
 * other type is dropped.
 */
package net.brivivan.mirror.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Map;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.consts.PushConsts;
import net.brivivan.mirror.notification.NotificationChannelType;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MyLifecycleHandler;
import net.brivivan.mirror.util.NotificationUtil;
import net.brivivan.mirror.util.WrapperShared;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {

    private final String TAG = MyFcmListenerService.class.getSimpleName();
    /**
     * Only the data map is forwarded; the notification part, if present, is only logged. Every
     * message ends in showDialogOrNotification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "onMessageReceived()");
        // ペイロードを含むメッセージのデータ
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            LogUtil.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        Map<String,String> data = remoteMessage.getData();
        LogUtil.d(TAG, "data: " + data);
        String title;
        String message;
        String messageOtherShop;
        String messageId;
        String actionType;
        String sound;
        String action;
        String actionOtherShop;
        String shopId;
        String messageChangeShop;
        try {
            // Map.get returns null for a missing key, and that null is passed on as is; only the
            // two button fields are later treated as empty when null.
            title = data.get("title");
            message = data.get("message");
            messageOtherShop = data.get("message_other_shop");//店舗切替わせ通知の場合の通知内容
            messageId = data.get("message_id");
            actionType = data.get("action_type");//通知モード
            sound = data.get("sound");
            action = data.get("action");//ボタンに関するデータ
            actionOtherShop = data.get("action_other_shop");//店舗切替わせの場合のボタンに関するデータ
            shopId = data.get("shop_id");//切替え先の店舗ID
            messageChangeShop = data.get("message_change_shop");//切替えお知らせ表示フラグ
        }catch (NullPointerException e){e.printStackTrace(); return;}

        LogUtil.d(TAG,"title : "+title+" ,message : "+message+" ,msg_other_shop : "+messageOtherShop
        +" ,messageId : "+messageId+" ,actionType : "+actionType+" ,sound : "+sound
        +" ,action : "+action+" ,act_other_shop : "+actionOtherShop+" ,shop_id : "+shopId+" ,msg_change_sp : "+messageChangeShop);
        //通知表示処理
        showDialogOrNotification(title, message, messageId, actionType,sound,action,messageOtherShop,actionOtherShop,shopId,messageChangeShop);
    }

    /**
     * 通知表示
     */
    private void showDialogOrNotification(final String title, final String message, final String msg_id, final String act_type,final String pushSound,
                                          final String act_ary, final String msg_other_shop, final String act_other_shop, final String shop_id, final String msg_change_sp) {
        // Both button lists are parsed before any routing, so bad JSON in either field, or an
        // element without a string button or url, ends the method through the catch and nothing is
        // shown. The route is then chosen by act_type. OK, MSG and COUPON go to the dialog
        // broadcast when MyLifecycleHandler reports the app in the foreground, and to
        // sendNotification otherwise. MYPAGE always goes to the broadcast, and an unknown or null
        // type matches no branch.
        LogUtil.d(TAG, "showDialogOrNotification()");
        ArrayList<String> buttonNameArray = new ArrayList<>();//ボタンラベルの配列
        ArrayList<String> buttonUrlArray = new ArrayList<>();//ボタンURLの配列

        ArrayList<String> buttonNameArrayOtherShop = new ArrayList<>();//ボタンラベルの配列
        ArrayList<String> buttonUrlArrayOtherShop = new ArrayList<>();//ボタンURLの配列

        try {
            //JSON文字列を配列に渡す (an absent field is read as no buttons)
            JSONArray jsonArray = new JSONArray(act_ary != null ? act_ary : "[]");
            // Each element must be an object; getJSONObject and getString throw JSONException
            // otherwise. Example: [{"button":"A","url":"u1"},{"button":"B","url":"u2"}] gives
            // labels [A, B] and URLs [u1, u2].
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonData = jsonArray.getJSONObject(i);
                String buttonlabel = jsonData.getString("button");
                String buttonurl = jsonData.getString("url");
                //配列に保存
                buttonNameArray.add(i,buttonlabel);
                buttonUrlArray.add(i,buttonurl);
            }

            //店舗切替わせの場合のJSON文字列を配列に渡す
            JSONArray jsonArray2 = new JSONArray(act_other_shop != null ? act_other_shop : "[]");
            // Same shape and rules as the first list, but read from the other-shop field into
            // separate lists.
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject jsonData2 = jsonArray2.getJSONObject(i);
                String buttonlabel2 = jsonData2.getString("button");
                String buttonurl2 = jsonData2.getString("url");
                //配列に保存
                buttonNameArrayOtherShop.add(i,buttonlabel2);
                buttonUrlArrayOtherShop.add(i,buttonurl2);
            }
        } catch (JSONException e) {e.printStackTrace(); return;}

        //ダイアログ表示　mode : 2
        if (PushConsts.ACTION_TYPE_OK.equals(act_type)) {
            //フォアグランド判定
            if ( MyLifecycleHandler.isApplicationInForeground()) {//foreground
                //ダイアログ表示
                sendBroadcastToShowDialog(act_type, title, message,msg_other_shop, msg_id, buttonNameArray, buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }else{//background
                //通知表示
                sendNotification(act_type,title,message,msg_other_shop,msg_id,pushSound,buttonNameArray,buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }
        //ダイアログ表示　mode : 1
        }else if (PushConsts.ACTION_TYPE_MSG.equals(act_type)) {
            //フォアグランド判定
            if ( MyLifecycleHandler.isApplicationInForeground()) {//foreground
                //ダイアログ表示
                sendBroadcastToShowDialog(act_type, title, message,msg_other_shop, msg_id, buttonNameArray, buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }else{//background
                //通知表示
                sendNotification(act_type,title,message,msg_other_shop,msg_id,pushSound,buttonNameArray,buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }
        //ダイアログ表示　mode : 4
        }else if(PushConsts.ACTION_TYPE_COUPON.equals(act_type)){
            //フォアグランド判定
            if ( MyLifecycleHandler.isApplicationInForeground()) {//foreground
                //ダイアログ表示
                sendBroadcastToShowDialog(act_type, title, message,msg_other_shop, msg_id, buttonNameArray, buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }else{//background
                //通知表示
                sendNotification(act_type,title,message,msg_other_shop,msg_id,pushSound,buttonNameArray,buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
            }
        //ダイアログ表示　mode : 3 (フォアグラウンドのみ)
        }else if(PushConsts.ACTION_TYPE_MYPAGE.equals(act_type)){
            //ダイアログ表示
            sendBroadcastToShowDialog(act_type,title,message,msg_other_shop,msg_id,buttonNameArray,buttonUrlArray,buttonNameArrayOtherShop,buttonUrlArrayOtherShop,shop_id,msg_change_sp);
        }
    }

    /**
     * メイン画面にダイアログ表示イベントを送信
     */
    private void sendBroadcastToShowDialog(final String act_type, final String title,final String msg_ini, final String msg_other_shop, final String msg_id,
                                           final ArrayList<String>btn_name,final ArrayList<String>btn_url,
                                           final ArrayList<String>btn_name_other,final ArrayList<String>btn_url_other,final String shop_id,final String msg_change_sp){
        // Delivers the values only inside this process through LocalBroadcastManager; a receiver
        // must be registered for the same action string for anything to happen.
        LogUtil.d(TAG,"sendBroadcastToShowDialog()");

        WrapperShared shared = new WrapperShared(MyFcmListenerService.this);
        // A missing value reads as 0. Example: a stored 59 returns at once, while 60 goes on.
        // MYPAGE has no notification fallback, and the other types reach here only in the
        // foreground, so below the threshold the push is not shown at all.
        int initState = shared.getInt("KEY_INIT_STATE",0);

        //初期化状態が60未満の間は表示しない
        if (initState < 60) {
            return;
        }

        Intent intent = new Intent("CUSTOM_BROADCAST_ACTION_PUSH");
        //intentにデータ付加
        intent.putExtra("KEY_ACT_TYPE",act_type);//モード
        intent.putExtra("KEY_TITLE",title);//タイトル
        intent.putExtra("KEY_MSG",msg_ini);//通知内容
        intent.putExtra("KEY_MSG_OTHER",msg_other_shop);//店舗切替わせ通知の場合の通知内容
        intent.putExtra("KEY_MSG_ID",msg_id);//id
        // Each list becomes a String[]; an empty list gives a zero-length array, never null, so
        // receivers need not null-check these four extras.
        intent.putExtra("KEY_BTN_NAME_ARY",btn_name.toArray(new String[btn_name.size()]));//ボタンラベル
        intent.putExtra("KEY_BTN_URL_ARY",btn_url.toArray(new String[btn_url.size()]));//ボタンURL
        intent.putExtra("KEY_BTN_NAME_ARY_OTHER",btn_name_other.toArray(new String[btn_name_other.size()]));//店舗切替わせ時のボタンラベル
        intent.putExtra("KEY_BTN_URL_ARY_OTHER",btn_url_other.toArray(new String[btn_url_other.size()]));//店舗切替わせ時のボタンURL
        intent.putExtra("KEY_SHOP_ID",shop_id);//切替え先の店舗ID
        intent.putExtra("KEY_MSG_CHANGE_SP",msg_change_sp);//切替えお知らせ表示フラグ
        //ローカルブロードキャスト送信
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyFcmListenerService.this);
        // sendBroadcast returns before receivers run; LocalBroadcastManager delivers to them later
        // on the main thread.
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 通知表示
     */
    private void sendNotification(final String actType, final String title, final String messageInit, final String messageOtherShop, final String messageId, final String pushSound, final ArrayList<String> buttonNameInit
            , final ArrayList<String> buttonUrlInit, final ArrayList<String> buttonNameOtherShop, final ArrayList<String> buttonUrlOtherShop, final String shopID, final String msgChangeShop) {

        LogUtil.d(TAG,"sendNotification()");
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above a running MainActivity in its task
        // when the notification is tapped.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // This is the only extra the broadcast route does not send; the other keys match those in
        // sendBroadcastToShowDialog.
        intent.putExtra("KEY_FROM_PUSH", true);
        intent.putExtra("KEY_ACT_TYPE", actType);//モード
        intent.putExtra("KEY_TITLE", title);//タイトル
        intent.putExtra("KEY_MSG", messageInit);//通知内容
        intent.putExtra("KEY_MSG_OTHER", messageOtherShop);//店舗切替わせ通知の場合の通知内容
        intent.putExtra("KEY_MSG_ID", messageId);//id
        intent.putExtra("KEY_BTN_NAME_ARY", buttonNameInit.toArray(new String[buttonNameInit.size()]));//ボタンラベル
        intent.putExtra("KEY_BTN_URL_ARY", buttonUrlInit.toArray(new String[buttonUrlInit.size()]));//ボタンURL
        intent.putExtra("KEY_BTN_NAME_ARY_OTHER", buttonNameOtherShop.toArray(new String[buttonNameOtherShop.size()]));//店舗切替わせ時のボタンラベル
        intent.putExtra("KEY_BTN_URL_ARY_OTHER", buttonUrlOtherShop.toArray(new String[buttonUrlOtherShop.size()]));//店舗切替わせ時のボタンURL
        intent.putExtra("KEY_SHOP_ID", shopID);//切替え先の店舗ID
        intent.putExtra("KEY_MSG_CHANGE_SP", msgChangeShop);//切替えお知らせ表示フラグ

        // FLAG_IMMUTABLE fixes the extras when the PendingIntent is created. Each notification
        // has its own request code, so each keeps its own message.
        int notificationId = NotificationUtil.getNotificationId(getApplicationContext());
        // The same id is the request code here and the notification id in notify, so the two stay
        // tied. Because no update flag is passed, an id whose PendingIntent for an equal intent
        // still exists would reuse that PendingIntent with its earlier extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The notification goes to the DEFAULT channel by its id, setAutoCancel removes it when
        // tapped, and the large icon bitmap is decoded from resources on each call.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), NotificationChannelType.DEFAULT.getId())
                        .setSmallIcon(R.drawable.notification_icon).setContentTitle(title).setContentText(messageInit)
                        .setWhen(System.currentTimeMillis()).setTicker(getString(R.string.app_name)).setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        // Only the exact string "default" adds sound and vibration; null or any other value posts
        // without them. On devices that use notification channels, the channel's settings decide
        // these instead.
        if (pushSound != null && pushSound.equals("default")) {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND|NotificationCompat.DEFAULT_VIBRATE); //通知音、バイブを紐付け
        }

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
