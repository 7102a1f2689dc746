/*
 * Returns a device ID that is a fresh random UUID on every call, so two calls give different
 * values.
 */
package net.brivivan.mirror.util;

import android.content.Context;

import java.util.UUID;

/**
 * 端末IDを取得
 */
public class Udid {

    private static final String TAG = "Udid";

    /**
     * 端末IDを取得（呼び出し毎にランダムなUUIDを生成する）
     * @param context コンテキスト
     * @return 端末ID
     */
    public static String getDeviceId(Context context) {
        String deviceId = getId(context);
        LogUtil.d(TAG, "getDeviceId() deviceId : " + deviceId);
        return deviceId;
    }

    /**
     * Both branches return a new random UUID, so the KEY_FASTLANE_SCREENSHOTS flag read here
     * doesn't change the result.
     */
    private static String getId(Context context) {
        WrapperShared wrapperShared = new WrapperShared(context.getApplicationContext());
        boolean isScreenShot = wrapperShared.getBoolean("KEY_FASTLANE_SCREENSHOTS", false);

        if (isScreenShot) {
            return UUID.randomUUID().toString();
        } else {
            return UUID.randomUUID().toString();
        }
    }
}
