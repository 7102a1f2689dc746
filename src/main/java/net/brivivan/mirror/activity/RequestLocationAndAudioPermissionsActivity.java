/*
 * Requests only the notification-posting permission through the base class, then goes to
 * MainActivity whatever the user answered, so a denial never blocks the app.
 */
package net.brivivan.mirror.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 通知の権限取得リクエストを行う画面。
 */
public class RequestLocationAndAudioPermissionsActivity extends RequestPermissionsActivityBase {
    /**
     * Extra key, set to false on the MainActivity intent once this request has been answered.
     */
    public static final String IS_CHECK= "IS_CHECK";
    private static final String[] REQUESTED_PERMISSIONS = new String[]{
            permission.POST_NOTIFICATIONS
    };
    @NonNull
    @Override
    protected String[] getRequestedPermissions() {
        return REQUESTED_PERMISSIONS;
    }

    /**
     * 必要な権限が付与されているかチェックして、未付与な権限が存在する場合は、権限付与リクエストを行う画面を表示する。
     *
     * @return 権限付与リクエストを行う画面を表示した場合は true、それ以外の場合は false
     */
    public static boolean startRequestPermissionsActivity(@NonNull Activity activity) {
        return startRequestPermissionsActivity(activity, REQUESTED_PERMISSIONS, RequestLocationAndAudioPermissionsActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 権限付与リクエストの結果に関わらず、MainActivity 画面へ遷移する。
        finish();
        // The flag and overridePendingTransition(0, 0) together keep the switch to MainActivity
        // free of animation.
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(IS_CHECK,false);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
