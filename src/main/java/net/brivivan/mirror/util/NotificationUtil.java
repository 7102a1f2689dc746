/*
 * Creates one notification channel per NotificationChannelType on Android O and later, and hands
 * out notification IDs from a counter stored under KEY_NOTIFICATION_ID.
 */
package net.brivivan.mirror.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import net.brivivan.mirror.notification.NotificationChannelType;

/**
 * Notification関連の共通処理
 */
public class NotificationUtil {

    private NotificationUtil() {}

    /**
     * 通知チャンネルを作成する
     *
     * @param context コンテキスト
     */
    public static void initNotificationChannel(Context context) {
        // Below API 26 there are no notification channels, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelType[] types = NotificationChannelType.values();
            for (NotificationChannelType type : types) {
                createNotificationChannel(context, type);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context, NotificationChannelType channelType) {
        CharSequence name = context.getString(channelType.getNameId());
        // The ID, name resource, importance and vibration setting all come from the enum entry.
        NotificationChannel channel = new NotificationChannel(channelType.getId(), name, channelType.getImportance());
        channel.enableVibration(channelType.getShouldVibrate());
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 通知IDを生成する
     *
     * @param context コンテキスト
     * @return 通知ID
     */
    public static int getNotificationId(Context context) {
        WrapperShared wrapperShared = new WrapperShared(context);
        int nextId = wrapperShared.getInt("KEY_NOTIFICATION_ID", 0);

        NotificationChannelType[] types = NotificationChannelType.values();
        // Skips each channel type's fixed ID in one pass, in enum order; for example, a stored 5
        // with a fixed ID of 5 returns 6 and stores 7.
        for (NotificationChannelType type : types) {
            if (nextId == type.getFixedNotificationId()) {
                nextId++;
            }
        }

        if (nextId == Integer.MAX_VALUE) { // 2147483647+1は-2147483648になるためnextIdが取りうる最大値を超えたら0に戻す
            wrapperShared.saveInt("KEY_NOTIFICATION_ID", 0);
        } else {
            wrapperShared.saveInt("KEY_NOTIFICATION_ID", nextId + 1);
        }
        // The counter starts at 0 when unset; the value returned is the one before the stored
        // increment.
        return nextId;
    }
}
