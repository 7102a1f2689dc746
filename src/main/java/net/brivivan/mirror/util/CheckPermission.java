/*
 * Checks one runtime permission through PermissionChecker and logs whether it is granted.
 */
package net.brivivan.mirror.util;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * パーミッションの許可判定用のユーティリティです。
 */
public class CheckPermission {

    static final String TAG = "CheckPermission";

    /**
     * 指定されたパーミッションが許可されているか判定します。
     * @param ctx
     * @param permissionName
     */
    public static boolean isPermissionGranted(Context ctx, final String permissionName) {

        int ret = PermissionChecker.checkSelfPermission(ctx, permissionName);
        // Both denial codes count as not granted, a blocked app-op as well as a plainly denied
        // permission; any other result returns true.
        if (ret == PermissionChecker.PERMISSION_DENIED_APP_OP || ret == PermissionChecker.PERMISSION_DENIED) {
            // permission未取得の場合
            LogUtil.d(TAG,"isPermissionGranted() permission : " + permissionName + " Not Granted");
            return false;
        }
        // permission取得済み
        LogUtil.d(TAG, "isPermissionGranted() permission : " + permissionName + " Granted !");
        return true;
    }
}
