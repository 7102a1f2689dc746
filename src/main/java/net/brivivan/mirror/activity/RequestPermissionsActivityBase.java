/*
 * Shared flow for screens that ask for runtime permissions. A static check opens the subclass
 * screen only when some permission in its list is missing, and that screen then requests only the
 * missing ones. Subclasses supply the list through getRequestedPermissions and judge the answer in
 * onRequestPermissionsResult with isAllPermissionsGranted.
 */
package net.brivivan.mirror.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 権限取得リクエストを行う画面のベースクラス。
 */
public abstract class RequestPermissionsActivityBase extends AppCompatActivity {
    
    private static final String TAG = "RequestPermissionsActivityBase";
    
    /**
     * 権限リクエストコード。このコードが権限リクエスト画面の結果として返って来る事に用いる。
     */
    private static final int REQUEST_ALL_PERMISSIONS = 1;
    
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A saved state means the screen was recreated, for example after rotation, while a
        // request may already be showing, so asking again is skipped.
        if (savedInstanceState == null) {
            requestPermissions();
        }
    }
    
    @NonNull
    protected abstract String[] getRequestedPermissions();
    
    /**
     * 権限が付与されているかチェックして、未付与な権限が存在する場合は、権限付与リクエストを行う画面を表示する。
     * @return 権限付与リクエストを行う画面を表示した場合は true、それ以外の場合は false
     */
    protected static boolean startRequestPermissionsActivity(@NonNull Activity activity, String[] requestedPermissions, Class<?> requestPermissionsActivityClass) {
        // The caller is finished once the permission screen starts, so a true result tells it to
        // stop its own setup; on false nothing changes.
        if (!hasAllPermissions(activity, requestedPermissions)) {
            final Intent intent = new Intent(activity, requestPermissionsActivityClass);
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Stops at the first missing permission; an empty list counts as all granted.
     */
    private static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    
    private void requestPermissions() {
        final List<String> tobeRequestedPermissions = new ArrayList<>();
        
        // Example: with READ_PHONE_STATE already granted and READ_PHONE_NUMBERS not, the request
        // carries only READ_PHONE_NUMBERS.
        for (String permission : getRequestedPermissions()) {
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                tobeRequestedPermissions.add(permission);
            }
        }
        ActivityCompat.requestPermissions(this,
                                          tobeRequestedPermissions.toArray(new String[tobeRequestedPermissions.size()]),
                                          REQUEST_ALL_PERMISSIONS);
    }
    
    /**
     * 全ての権限付与がされているかチェック。
     * @return 全ての権限付与がされている場合は true、それ以外の場合は false
     */
    protected boolean isAllPermissionsGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        
        // Reads grantResults by the same index as permissions, so the two arrays must line up; an
        // empty permissions array returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (isRequestedPermission(permissions[i])) {
                    return false;
                }
            }
        }
        return true;
    }
    
    // 渡された権限自身だけを含むリストで判定するため、常に true を返す
    private boolean isRequestedPermission(final String permission) {
        return Arrays.asList(permission).contains(permission);
    }
}
