/*
 * Sets up process-wide services when the app starts: MultiDex first, then preference upkeep, a
 * notification channel, a shared ImageLoader and activity lifecycle callbacks. It stores the
 * device language when none is saved yet. It also keeps a push message id and a screenshot flag in
 * memory for other components.
 */
package net.brivivan.mirror;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import net.brivivan.mirror.util.Localize;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MyLifecycleHandler;
import net.brivivan.mirror.util.NotificationUtil;
import net.brivivan.mirror.util.WrapperShared;

/**
 * Global Application Class
 */
public class TempobetsuApplication extends MultiDexApplication {

    //Debug
    private final String TAG = "TempobetsuApplication";
    // Push Message Id
    private String pushMsgId = null;


    private final String TRACKING_ID = "UA-XXXXXXXX-X";
    private Tracker mTracker;

    /**
     * Kept only in memory; each new process starts with false.
     */
    private boolean fastlane_screenshots = false;

    /**
     * attachBaseContext runs before onCreate, so installing MultiDex here lets classes in
     * secondary dex files load during onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDexを使えるようにする
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        LogUtil.d(TAG, "onCreate()");

        // Make the code cache directory read-only
        getCodeCacheDir().setReadOnly();

        WrapperShared wrapperShared = new WrapperShared(this);
        wrapperShared.maintain();

        // Notification Channel 作成
        NotificationUtil.initNotificationChannel(getApplicationContext());

        // ImageLoader setting
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(200))
                .build();

        // 2 * 1024 * 1024 is 2,097,152 bytes, used both as the LRU cache limit and as the memory
        // cache size. The disk cache is capped at 50 files, and images fade in over 200
        // milliseconds.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .defaultDisplayImageOptions(defaultOptions)
                .diskCacheFileCount(50).build();

        // Runs once per process in onCreate, so the loader is configured before any activity asks
        // it for an image.
        ImageLoader.getInstance().init(config);

        registerActivityLifecycleCallbacks(new MyLifecycleHandler(this));

        // 初回起動の時のみ現在の言語を保存する
        String currentLanguage = wrapperShared.getString("KEY_CURRENT_LANGUAGE", "");
        // TextUtils.isEmpty is true for both null and the empty default, so a stored empty string
        // also rewrites both keys. Once they are set, later changes of device language are not
        // recorded here.
        if (TextUtils.isEmpty(currentLanguage)) {
            wrapperShared.saveString("KEY_CURRENT_LANGUAGE", Localize.getLanguage());
            // プッシュメッセージの言語
            wrapperShared.saveString("KEY_CURRENT_LANGUAGE_MESSAGE", Localize.getLanguage());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        LogUtil.d(TAG, "onTerminate()");
    }

    /**
     * @return pushMsgId
     */
    public String getPushMsgId() {
        // Null until setPushMsgId is called; the value is lost when the process ends.
        return pushMsgId;
    }

    /**
     * @param pushMsgId pushMsgId
     */
    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public void setFastlaneScreenShots(boolean flag){
        fastlane_screenshots = flag;
    }

    public boolean getFastlaneScreenShots(){
        return fastlane_screenshots;
    }
}
