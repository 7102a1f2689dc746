package net.brivivan.mirror.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager keeps the last focused view (and so its activity) after the activity is
 * destroyed. This clears that reference when the activity goes.
 */
public class IMMLeaks {

    private IMMLeaks() { }

    public static void setCleaner(final Application application, final Activity activity) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
                for (String name : new String[]{"mServedView", "mNextServedView"}) {
                    try {
                        Field field = InputMethodManager.class.getDeclaredField(name);
                        field.setAccessible(true);
                        View view = (View) field.get(imm);
                        // Only a view of this activity is let go; another activity may own it now.
                        if (view != null && view.getRootView() == activity.getWindow().peekDecorView()) {
                            field.set(imm, null);
                        }
                    } catch (Exception e) {
                        // The field is not there on this Android version.
                        LogUtil.d("IMMLeaks", "setCleaner() " + name + " : " + e);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity a) { }

            @Override
            public void onActivityResumed(Activity a) { }

            @Override
            public void onActivityPaused(Activity a) { }

            @Override
            public void onActivityStopped(Activity a) { }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
        });
    }
}
