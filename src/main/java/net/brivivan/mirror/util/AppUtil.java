package net.brivivan.mirror.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import net.brivivan.mirror.consts.HttpConsts;

/**
 * Other apps: installed or not, and their store page.
 */
public class AppUtil {

    private AppUtil() { }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the Play Store app, or in the browser when there is no store app.
     */
    public static void gotoPlayStore(Fragment fragment, String packageName) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConsts.GG_PLAY_STORE_APP + packageName)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConsts.GG_PLAY_STORE_WEB + packageName)));
        }
    }
}
