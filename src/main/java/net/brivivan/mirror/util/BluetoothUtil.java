/*
 * Reports whether Bluetooth is switched on, returning false when the system service or its adapter
 * is missing, so a device without Bluetooth reads as disabled.
 */
package net.brivivan.mirror.util;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Bluetooth ユーティリティ
 */
public class BluetoothUtil {

    private BluetoothUtil() {
        // not called
    }

    public static boolean isBluetoothEnabled(@NonNull final Context context) {

        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }
}
