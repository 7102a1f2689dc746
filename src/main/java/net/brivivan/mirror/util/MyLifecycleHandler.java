/*
 * Registered as an activity lifecycle listener, it attaches the IMMLeaks cleaner to each new
 * activity. It counts start, stop, resume and pause events in static counters shared by every
 * instance. Visibility and foreground status come from comparing those counts, while an instance
 * flag records whether the latest event was a resume or a pause.
 */
package net.brivivan.mirror.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * アプリケーションのライフサイクル監視.
 * <ul>
 *     <li>InputMethodManagerのリークを回避する</li>
 *     <li>アプリがバックグランドかフォアグランドを検出する</li>
 * </ul>
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "MyLifecycleHandler";

    // application usage lifecycle counters
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    /**
     * Passed to IMMLeaks for each created activity.
     */
    private Application mApplication;

    public MyLifecycleHandler(Application application){
        mApplication = application;
    }

    /**
     * ActivityLifeCycle 対応
     *
     * @param activity Activity
     * @param savedInstanceState instance
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onActivityCreated()");

        // InputMethodManagerのリステ問題～MEMORY LEAKの対応用
        IMMLeaks.setCleaner(mApplication, activity);
    }

    /**
     * ActivityLifeCycle 対応
     *
     * @param activity Activity
     */
    @Override
    public void onActivityDestroyed (Activity activity) {
        LogUtil.d(TAG, "onActivityDestroyed()");
    }

    /**
     * ActivityLifeCycle 対応
     *
     * @param activity Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d(TAG, "onActivityResumed()");
        ++resumed;
        isForeground = true;
    }

    /**
     * ActivityLifeCycle 対応
     *
     * @param activity Activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d(TAG, "onActivityPaused()");
        ++paused;
        isForeground = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
    }

    /**
     * True while more activities have started than stopped; for example, A starts, B starts, then
     * A stops gives 2 > 1.
     */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    /**
     * Compares resumes against pauses the same way; the counters only grow, so only their
     * difference matters.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Belongs to each instance, unlike the counters, and reflects only the most recent resume or
     * pause.
     */
    private boolean isForeground = false;

    public boolean isForeground() {
        return isForeground;
    }
}
