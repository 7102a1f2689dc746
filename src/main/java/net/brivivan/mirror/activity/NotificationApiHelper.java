/*
 * Wraps foreground-service and notification-channel calls whose platform overloads exist only on
 * newer Android versions, each marked with the minimum API level it needs. Callers check
 * Build.VERSION.SDK_INT before calling, which keeps the version-specific calls in one class apart
 * from the service code.
 */
package net.brivivan.mirror.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import net.brivivan.mirror.service.iBeaconReceiverService;

public final class NotificationApiHelper {
    @RequiresApi (Build.VERSION_CODES.O)
    public static void stopForeground(final iBeaconReceiverService service, final int flags) {
        service.stopForeground(flags);
    }
    
    /**
     * This overload, which takes a foreground service type, exists only from Q, so it needs a
     * higher level than the other two methods.
     */
    @RequiresApi (Build.VERSION_CODES.Q)
    public static void startForeground(final iBeaconReceiverService service,
                                final int id,
                                final Notification notification,
                                final int serviceType) {
        service.startForeground(id, notification, serviceType);
    }
    
    @RequiresApi (Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(@NonNull final String id,
                                                         @NonNull final CharSequence name,
                                                         final int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
