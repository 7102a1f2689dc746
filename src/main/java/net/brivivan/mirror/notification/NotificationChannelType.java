/*
 * Defines the app's notification channels, each bundling a channel id, a string resource for the
 * visible name, a NotificationManager importance, a fixed notification id and whether it vibrates.
 */
package net.brivivan.mirror.notification;

import android.app.NotificationManager;

import net.brivivan.mirror.R;

public enum NotificationChannelType {

    DEFAULT("net.brivivan.mirror.notification.default", R.string.default_notification_channel_name, NotificationManager.IMPORTANCE_DEFAULT, 0, true),
    /**
     * Uses minimum importance and no vibration, unlike DEFAULT.
     */
    BEACON_DETECT("beacon_detect", R.string.notification_channel_name_beacon_detect, NotificationManager.IMPORTANCE_MIN, 1, false);

    private final String id;

    private final int nameId;

    private final int importance;

    /**
     * Set to 0 for DEFAULT and 1 for BEACON_DETECT; keeping these distinct stops a notify call
     * with one from replacing a notification posted with the other.
     */
    private final int fixedNotificationId;

    private final boolean shouldVibrate;

    public String getId() {
        return id;
    }

    public int getNameId() {
        return nameId;
    }

    public int getImportance() {
        return importance;
    }

    public int getFixedNotificationId() {
        return fixedNotificationId;
    }

    public boolean getShouldVibrate() {
        return shouldVibrate;
    }

    NotificationChannelType(String id, int nameId, int importance, int fixedNotificationId, boolean shouldVibrate) {
        this.id = id;
        this.nameId = nameId;
        this.importance = importance;
        this.fixedNotificationId = fixedNotificationId;
        this.shouldVibrate = shouldVibrate;
    }
}
