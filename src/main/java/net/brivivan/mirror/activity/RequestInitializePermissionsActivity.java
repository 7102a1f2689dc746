/*
 * Asks for the phone-state permissions, adding READ_PHONE_NUMBERS from Android O on, and routes
 * the user by the outcome. The static launcher opens this screen only when a permission is
 * missing, and the base class issues the request in onCreate. A full grant goes on to
 * MainActivity. A denial shows a toast or, when the system will no longer prompt, a dialog leading
 * to the app's settings page.
 */
package net.brivivan.mirror.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import net.brivivan.mirror.R;

/**
 * 電話関連の権限取得リクエストを行う画面。
 */
public class RequestInitializePermissionsActivity extends RequestPermissionsActivityBase {
    
    /**
     * Built once at class load to match the device's SDK level, and shared by the static launcher
     * and the instance request.
     */
    private static final String[] REQUESTED_PERMISSIONS = RequestedPermissions();
    
    @NonNull
    private static String[] RequestedPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // READ_PHONE_NUMBERS, READ_PHONE_STATE をリクエストする。
            
            return new String[] {
                    permission.READ_PHONE_STATE,
                    permission.READ_PHONE_NUMBERS,
            };
        } else {
            // READ_PHONE_STATE のみをリクエストする。
            return new String[] {
                    permission.READ_PHONE_STATE,
            };
        }
    }
    
    @NonNull
    @Override
    protected String[] getRequestedPermissions() {
        return REQUESTED_PERMISSIONS;
    }
    
    /**
     * 必要な権限が付与されているかチェックして、未付与な権限が存在する場合は、権限付与リクエストを行う画面を表示する。
     * @return 権限付与リクエストを行う画面を表示した場合は true、それ以外の場合は false
     */
    public static boolean startRequestPermissionsActivity(@NonNull Activity activity) {
        return startRequestPermissionsActivity(activity, REQUESTED_PERMISSIONS, RequestInitializePermissionsActivity.class);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array, which the platform delivers when the request is cancelled,
        // fails this test and falls through to the denial branch.
        if (permissions != null
                && permissions.length > 0
                && isAllPermissionsGranted(permissions, grantResults)) {
            
            // 全ての権限付与がなされた場合は、MainActivity 画面へ遷移する。
            finish();
            // finish() above only schedules this screen to close, so MainActivity still starts.
            // The flag and the zero transition together suppress the switch animation.
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            
        } else {
            
            final boolean showPhoneStateRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_PHONE_STATE);
            // Before O only READ_PHONE_STATE is requested, so this side is forced to true and the
            // choice rests on READ_PHONE_STATE alone.
            final boolean showPhoneNumbersRationale = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                               ?
                                               ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_PHONE_NUMBERS)
                                               :
                                               true);
            // shouldShowRequestPermissionRationale returns false once the user has chosen not to
            // be asked again, so if either flag is false the settings dialog is the only route
            // left. Example: on O with READ_PHONE_NUMBERS permanently denied, the second flag is
            // false and the dialog appears.
            if (showPhoneStateRationale && showPhoneNumbersRationale) {
                // 権限付与リクエスト画面を表示可能な場合
                
                // 権限の説明を表示。
                Toast.makeText(this, R.string.toast_msg_denied_phone_permission, Toast.LENGTH_SHORT).show();
                finish();
                
            } else {
                // 権限付与設定の無理やり設定画面に送る処理
                
                new AlertDialog.Builder(this)
                        .setMessage(R.string.dlg_msg_goto_app_settings)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dlg_app_settings,
                                           new DialogInterface.OnClickListener() {
                                               // The dialog cannot be cancelled and has only this
                                               // button, so the user leaves it only by going to
                                               // settings, and this screen closes behind them.
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   // 権限付与設定の無理やり設定画面に送る
                                                   openApplicationDetailSettings();
                                                   finish();
                                               }
                                           })
                        .create()
                        .show();
            }
        }
    }
    
    /**
     * 権限付与設定の無理やり設定画面に送る
     */
    private void openApplicationDetailSettings() {
        // Opens the system page for this package, where the user can grant the permissions by
        // hand.
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
