/*
 * Reports whether the device has a connected active network, so callers can decide before trying
 * to go online.
 */
package net.brivivan.mirror.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class CheckNetwork {

    private CheckNetwork() { }

    /**
     * @return true when the active network is connected
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and null counts as offline.
        return info != null && info.isConnected();
    }
}
