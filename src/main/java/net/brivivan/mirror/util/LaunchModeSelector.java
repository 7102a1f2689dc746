/*
 * Reads the initialization state stored under KEY_INIT_STATE, picks the setup screen to open over
 * the activity's content area, and tells the caller whether setup is still pending. Most states
 * add a fragment at once through addFragment. State 50 first loads the stored templates from the
 * Room database on an I/O thread, then adds the web view on the main thread. The subscription for
 * that load goes into one static CompositeDisposable shared by every caller, which the clear and
 * dispose methods release.
 */
package net.brivivan.mirror.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.fragments.ContentsDownloadFragment;
import net.brivivan.mirror.fragments.WebViewFragment;
import net.brivivan.mirror.initialsetting.InitialSettingFragment;

/**
 * Initialization Interface.
 */
public class LaunchModeSelector {

    private static final String TAG = "LaunchModeSelector";

    /**
     * Static, so a pending load outlives any one activity until clearDisposables or
     * disposeDisposables runs; after dispose, any new load added here is disposed at once.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // 初期化処理状態別処理
    public static boolean goToInitProcess(FragmentActivity ctx) {

        WrapperShared wrapperShared = new WrapperShared(ctx);
        int initState;
        initState = wrapperShared.getInt("KEY_INIT_STATE", 0);

        LogUtil.d(TAG, "goToInitProcess() initState : " + initState);

        // Only state 60 returns false; every other value returns true, including unknown values,
        // which add nothing.
        switch (initState) {
            case 0: // 初回起動(未実行)
                addFragment(ctx, ContentsDownloadFragment.newInstance(initState));
                return true;

            case 10: // 配布する
            case 20: // 初期設定
            case 30: // 端末情報通信
                addFragment(ctx, ContentsDownloadFragment.newInstance(initState));
                return true;

            case 40: // ジオフェンスのみ
                addFragment(ctx, InitialSettingFragment.Companion.newInstance());
                return true;

            case 50: // 初回起動(ジオフェンスなし)

                // Returns true before the fragment exists, because the query finishes later; the
                // first template's init_regist_url is decoded and shown with a header.
                Disposable disposable = DCRoomDatabase.Companion.getDatabase(ctx.getApplicationContext())
                        .dcRoomDao()
                        .getAllTemplateSingle()
                        // バックグランドで実施
                        .subscribeOn(Schedulers.io()) // subscribe on background thread (I/O thread)
                        // UIに関わるため、以下はメインスレッドで実行
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                        list -> addFragment(ctx, WebViewFragment.newInstance(UrlDecoder.getDecodedUrl(list.get(0).getInit_regist_url()), WebViewFragment.MODE_SHOW_HEADER)),
                        throwable -> LogUtil.e(TAG, "Error loading data from Room: " + throwable.getMessage())
                        )
                        ;
                compositeDisposable.add(disposable);
                return true;

            case 60: // 通常起動
                return false;

            default:
                return true;
        }

    }

    /**
     * 指定のフラグメントを置き換える
     *
     * @param fr 置き換え対象のフラグメント
     */
    private static void replaceFragment(FragmentActivity ctx, Fragment fr) {

        final String fragmentTag = fr.getClass().toString();

        // Swaps whatever fills the content area, without a back-stack entry.
        ctx.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fr, fragmentTag)
                .commit();
    }

    /**
     * 指定のフラグメントを追加する
     *
     * @param fr 追加対象のフラグメント
     */
    private static void addFragment(FragmentActivity ctx, Fragment fr) {

        // The back-stack entry lets Back remove the added screen; the tag is the class string, so
        // all fragments of one class share a tag.
        final String fragmentTag = fr.getClass().toString();

        ctx.getSupportFragmentManager().beginTransaction()
                .addToBackStack(fragmentTag)
                .add(android.R.id.content, fr, fragmentTag)
                .commit();
    }

    /**
     * Cancels pending loads but leaves the container usable for later ones.
     */
    public static void clearDisposables() {
        compositeDisposable.clear();
    }

    public static void disposeDisposables() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public static boolean isDisposed() {
        return compositeDisposable.isDisposed();
    }

}
