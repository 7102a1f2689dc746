/*
 * Requests the shop's display template from the server and, when the response carries font data,
 * makes sure that font is recorded in Room and downloaded before the template reaches the caller's
 * observer. One constructor marks an initial load, whose shop id and text and image versions come
 * from shared preferences. The other is a refresh that sends the versions passed in. connect fills
 * in the OS version, API level and design version fields both request builders read, builds the
 * request for the chosen mode and chains each template through handleFontDownload with concatMap.
 * Results are observed on an io thread, not the main thread.
 */
package net.brivivan.mirror.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.GetTemplateResult;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.FontManager;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.WrapperShared;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetTemplate {

    private final String TAG = "GetTemplate";
    /**
     * Log tag for the font steps in handleFontDownload, kept apart from TAG.
     */
    private final String TAGFONTMANAGER = "FontManager";
    private final String DEVICE_INFO = "android";
    /**
     * Fallback text and image versions for an initial load. For example, an empty
     * KEY_CHANGING_SHOP_TXT_V is sent as 0.00.
     */
    private final String INIT_TEXT_VER = "0.00";
    private final String INIT_IMG_VER = "0.00";
    private Context mCtx;
    private DisposableObserver<GetTemplateResult> mDisposableObserver;
    private String mDevice_id;
    /**
     * True only for the four-argument constructor. In connect it selects getInitTemplateData over
     * getTemplateData.
     */
    private boolean mIsInit;
    private String mImg_version;
    private String mTxt_version;
    private String mShop_id;
    private String mApp_version;
    /**
     * design_version, api_level and os_version are assigned only in connect. A request builder run
     * before that would send 0, 0 and null.
     */
    private int design_version;
    private int api_level;
    private String os_version;

    /**
     * For an initial load. The shop_id stored here is not what the request sends, because
     * getInitTemplateData picks the shop from shared preferences.
     */
    public GetTemplate(Context ctx, DisposableObserver<GetTemplateResult> subscriber, String shop_id, String device_id){
        this.mCtx = ctx;
        this.mShop_id = shop_id;
        this.mDisposableObserver = subscriber;
        this.mIsInit = true;
        this.mTxt_version = null;
        this.mImg_version = null;
        this.mDevice_id = device_id;
        getAppVersion(mCtx);
    }

    /**
     * For a refresh: shop_id, rw_txt_version and rw_img_version go into the request unchanged.
     */
    public GetTemplate(Context ctx, DisposableObserver<GetTemplateResult> subscriber, String shop_id, String rw_txt_version, String rw_img_version, String device_id){
        this.mCtx = ctx;
        this.mShop_id = shop_id;
        this.mDisposableObserver = subscriber;
        this.mIsInit = false;
        this.mTxt_version = rw_txt_version;
        this.mImg_version = rw_img_version;
        this.mDevice_id = device_id;
        getAppVersion(mCtx);
    }

    private void getAppVersion(Context context) {
        try {
            PackageInfo version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mApp_version = version.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, mApp_version stays null and Retrofit drops the app_version
            // query parameter.
            e.printStackTrace();
        }
    }

    public void connect(final FontDownloadListener listener){
        String baseUrl = mCtx.getResources().getString(R.string.BASE_URL);
        //Instantiate Retrofit
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mCtx))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //Initialize Interface
        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // Initialize the FontManager instance
        final FontManager fontManager = new FontManager(mCtx.getApplicationContext());

        // These are assigned before the builders below run, because the builders read the fields
        // while creating the call.
        this.os_version = Build.VERSION.RELEASE;
        // targetSdkVersion is the app's declared target, not the device's SDK level. The device's
        // release string goes in os_version instead.
        this.api_level = mCtx.getApplicationInfo().targetSdkVersion;
        this.design_version = 2;

        //Requesting with retrofit
        //Process the data in RxJava Observables
        if (mIsInit == true) {
            // The two branches differ only in the request builder and in the init flag, which
            // decides whether the listener is told about a download. concatMap handles templates
            // one at a time in arrival order, and getTemplate emits a single body.
            getInitTemplateData(apiInterface)
                    .concatMap(new Function<GetTemplateResult, Observable<GetTemplateResult>>() {
                        @Override
                        public Observable<GetTemplateResult> apply(final GetTemplateResult getTemplateResult) {
                            return handleFontDownload(getTemplateResult, fontManager, listener, mCtx, true);
                        }
                    }).subscribe(mDisposableObserver);
        } else {
            getTemplateData(apiInterface)
                    .concatMap(new Function<GetTemplateResult, Observable<GetTemplateResult>>() {
                        @Override
                        public Observable<GetTemplateResult> apply(final GetTemplateResult getTemplateResult) {
                            return handleFontDownload(getTemplateResult, fontManager, listener, mCtx, false);
                        }
                    }).subscribe(mDisposableObserver);
        }
    }

    /**
     * Expects getTemplateResult.data to be non-null. Without font_data the template passes
     * straight through. When isSameFont emits false, the font info is saved, then the file is
     * downloaded, and each download emission is mapped back to the same template. When it emits
     * true, the template passes on unchanged.
     */
    public Observable<GetTemplateResult> handleFontDownload(
            GetTemplateResult getTemplateResult,
            final FontManager fontManager,
            final FontDownloadListener listener,
            Context context,
            Boolean init
    ) {
        // A null data throws here inside the concatMap function, and the observer receives it as
        // onError.
        GetTemplateResult.FontData font_data =  getTemplateResult.data.font_data;
        // The same DAO is passed to each FontManager call below.
        DCRoomDao dao =  DCRoomDatabase.Companion.getDatabase(context).dcRoomDao();

        if (font_data != null) {
            // isSameFont yields one Boolean, and flatMapObservable turns it into the Observable
            // that concatMap expects.
            return  fontManager.isSameFont(font_data, dao)
                    .flatMapObservable(isSameFont -> {
                        if (!isSameFont) {
                            // Save the font info, then download the font file
                            return fontManager.saveFontFileToDatabase(font_data, dao).flatMapObservable(saveSuccess -> {
                                if (saveSuccess) {
                                    return fontManager.downloadFontFile(font_data, dao);
                                } else {
                                    // This error, like any download error, reaches the caller's
                                    // observer through onError, and the template is not delivered.
                                    return Observable.error(new RuntimeException("Failed to save font files to database."));
                                }
                            })
                                    .doOnSubscribe(disposable -> {
                                        // The listener is called only on non-initial loads: start
                                        // here, finish when the download ends.
                                        if (init == false) {
                                            // listener is dereferenced only when init is false, so
                                            // the initial-load path may pass null.
                                            listener.onStartDownload();
                                        }
                                        LogUtil.d(TAGFONTMANAGER, "doOnSubscribe()");
                                    })
                                    .doOnNext(fontData -> {
                                        LogUtil.d(TAGFONTMANAGER, "Download completed successfully.");
                                    })
                                    .doOnError(throwable -> {
                                        LogUtil.e(TAGFONTMANAGER, "Error during download: " + throwable.getMessage());
                                    })
                                    .doFinally(() -> {
                                        // doFinally also runs on error or disposal, so
                                        // onFinishDownload follows onStartDownload even when the
                                        // download fails.
                                        if (init == false) {
                                            listener.onFinishDownload();
                                        }
                                    })
                                    .map(ignored -> getTemplateResult);
                        } else {
                            // The font matches the stored one, so nothing is saved or downloaded
                            // and the listener is not called.
                            return Observable.just(getTemplateResult);
                        }

                    });
        } else {
            // If font_data is null, return the base template result directly
            return Observable.just(getTemplateResult);
        }
    }

    //Getting template data from the API
    private Observable<GetTemplateResult> getTemplateData(final ApiInterface api) {

        // Sends the refresh constructor's values as they are, and Retrofit leaves null ones out of
        // the query.
        LogUtil.d(TAG, "Start getTemplateData() "
                +" os_version : " + os_version
                +", api_level : " + api_level
                +", design_version : " + design_version
                +", shop_id : " + mShop_id
                +", txt_version : " + mTxt_version
                +", img_version : " + mImg_version
                +", device_id : " + mDevice_id
                +", app_version : " + mApp_version
        );

        //Observable operations
        return api.getTemplate(
                mCtx.getResources().getString(R.string.API_URL_GET_TEMPLATE),
                os_version,
                api_level,
                design_version,
                mShop_id,
                mTxt_version,
                mImg_version,
                DEVICE_INFO,
                mDevice_id,
                mApp_version
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Reads shared preferences when connect calls this, not at subscription. Example: with no
     * KEY_CHANGING_SHOP_ID, KEY_SELECTED_SHOP_ID 12 and no saved versions, it sends shop_id 12,
     * txt_version 0.00 and img_version 0.00. With no selected shop either, shop_id is 0.
     * KEY_TEMP_SHOP_ID is deleted only on that fallback.
     */
    private Observable<GetTemplateResult> getInitTemplateData(final ApiInterface api) {
        WrapperShared share = new WrapperShared(mCtx);
        String changing_shop_id = share.getString("KEY_CHANGING_SHOP_ID", "");
        String changing_shop_txt_v = share.getString("KEY_CHANGING_SHOP_TXT_V", "");
        String changing_shop_img_v = share.getString("KEY_CHANGING_SHOP_IMG_V", "");
        // The changing-shop versions are used even when the shop id falls back to the selected
        // shop.
        if (TextUtils.isEmpty(changing_shop_txt_v)) {
            changing_shop_txt_v = INIT_TEXT_VER;
        }
        if (TextUtils.isEmpty(changing_shop_img_v)) {
            changing_shop_img_v = INIT_IMG_VER;
        }
        // If the changing shop id is not set, retrieve current shop data.
        if (TextUtils.isEmpty(changing_shop_id)) {
            // Get current shop info
            changing_shop_id = String.valueOf(share.getInt("KEY_SELECTED_SHOP_ID", 0));
            //Delete unused temp share value
            share.deleteKey("KEY_TEMP_SHOP_ID");
        }

        LogUtil.d(TAG, "Start getInitTemplateData() "
                +" os_version : " + os_version
                +", api_level : " + api_level
                +", design_version : " + design_version
                +", shop_id : " + changing_shop_id
                +", txt_version : " + changing_shop_txt_v
                +", img_version : " + changing_shop_img_v
                +", device_id : " + mDevice_id
                +", app_version : " + mApp_version
        );

        //Observable operation
        return api.getTemplate(
                mCtx.getResources().getString(R.string.API_URL_GET_TEMPLATE),
                os_version,
                api_level,
                design_version,
                changing_shop_id,
                changing_shop_txt_v,
                changing_shop_img_v,
                DEVICE_INFO,
                mDevice_id,
                mApp_version
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Notified about font downloads on non-initial loads only: start when the download subscribes,
     * finish when it ends.
     */
    public interface FontDownloadListener {
        void onStartDownload();
        void onFinishDownload();
    }
}
