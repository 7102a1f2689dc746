/*
 * Base fragment that logs its lifecycle under the name field and offers a helper for checking
 * permission results. Subclasses can reassign name to change the log tag used in onCreate and
 * onResume.
 */
package net.brivivan.mirror.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import net.brivivan.mirror.util.LogUtil;

public class GATrackingFragment extends Fragment {

    protected Tracker mTracker;

    protected String name = "GATrackingFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d( name, "onCreate()" );
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d( name, "onResume()" );

        LogUtil.i(name, "Setting screen name: " + name);

    }

    /**
     * Returns true only when every entry equals PERMISSION_GRANTED. An empty array yields true
     * because the loop never runs, so a caller must not treat that case as a grant.
     */
    public boolean verifyPermissions(int... grantResults) {

        for ( int result : grantResults ) {
            if ( result != PackageManager.PERMISSION_GRANTED ) {
                return false;
            }
        }

        return true;
    }
}
