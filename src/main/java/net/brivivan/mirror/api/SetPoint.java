/*
 * Sends one check-in record to the server through Retrofit and RxJava. A constructor stores the
 * context, the result observer and the request fields. Then connect or connectWifi builds a
 * Retrofit client and subscribes the observer to the matching ApiInterface call. connect calls
 * setPoint without an SSID, while connectWifi calls setPointWifi and adds mSsid. The request runs
 * on the IO scheduler, and the observer gets its result or error on the Android main thread.
 */
package net.brivivan.mirror.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.SetPointDataResult;
import net.brivivan.mirror.util.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SetPoint {

    /**
     * Values meant for the stat argument; the shown code passes stat through unchanged and never
     * compares it with these.
     */
    public static final String KEY_STAT_BEACON = "beacon";
    public static final String KEY_STAT_WIFI = "ssid";
    public static final String KEY_STAT_NFC = "nfc";
    public static final String KEY_STAT_QR = "qr";

    private Context mCtx;
    private String mBeaconMajor;
    private String mBeaconMinor;
    private String mFelicasound_no;
    private String mDevice_id;
    private String mExt;
    private String mUrl;
    private String mSsid;
    private Integer mShop_id;
    private String mStat;
    private DisposableObserver<SetPointDataResult> mDisposableObserver;

    private final String TAG = "SetPoint";

    /**
     * Constructor for the connect path. mSsid is not set here and keeps its default of null.
     */
    public SetPoint(@NonNull Context ctx, @NonNull DisposableObserver<SetPointDataResult> subscriber,
            @NonNull String stat, @NonNull Integer shop_id, @Nullable String device_id,
            @Nullable String beaconMajor, @Nullable String beaconMinor, @Nullable String felicasound_no,
            @Nullable String ext, @Nullable String url) {
        this.mCtx = ctx;
        this.mBeaconMajor = beaconMajor;
        this.mBeaconMinor = beaconMinor;
        this.mFelicasound_no = felicasound_no;
        this.mDevice_id = device_id;
        this.mExt = ext;
        this.mUrl = url;
        this.mShop_id = shop_id;
        this.mStat = stat;
        this.mDisposableObserver = subscriber;
    }

    /**
     * Constructor for the SSID path: the beacon, sound number, ext and url fields are set to null,
     * so only device id, shop id, stat and ssid carry values.
     */
    public SetPoint(@NonNull Context ctx, @NonNull DisposableObserver<SetPointDataResult> subscriber,
            @NonNull String stat, @Nullable String device_id, Integer shop_id, String ssid) {
        this.mCtx = ctx;
        this.mBeaconMajor = null;
        this.mBeaconMinor = null;
        this.mFelicasound_no = null;
        this.mDevice_id = device_id;
        this.mExt = null;
        this.mUrl = null;
        this.mShop_id = shop_id;
        this.mStat = stat;
        this.mSsid = ssid;
        this.mDisposableObserver = subscriber;
    }

    public void connect() {
        LogUtil.d(TAG, "connect()");
        // Read from string resources on every call. Retrofit requires a base URL that ends in a
        // slash, or build() throws IllegalArgumentException.
        String BASE_URL = this.mCtx.getResources().getString(R.string.BASE_URL);

        // A new Retrofit instance is built on every call. The HTTP client comes from
        // OkHttpClientHelper, Gson parses the SetPointDataResult body, and the RxJava2 adapter
        // lets ApiInterface return an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mCtx))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // Subscribing is what starts the request. A DisposableObserver accepts only one
        // subscription, so each instance should be connected once; disposing the observer cancels
        // the call.
        setPointData(apiService).subscribe(mDisposableObserver);
    }

    private Observable<SetPointDataResult> setPointData(ApiInterface apiService) {

        LogUtil.d(TAG,
                "setPointData() , mCtx : " + mCtx +
                        ", mBeaconMajor : " + mBeaconMajor +
                        ", mBeaconMinor : " + mBeaconMinor +
                        ", mFelicasound_no : " + mFelicasound_no +
                        ", mDevice_id : " + mDevice_id +
                        ", mExt : " + mExt +
                        ", mUrl : " + mUrl +
                        ", mShop_id : " + mShop_id +
                        ", mStat : " + mStat);

        // The endpoint path is a string resource passed as the first argument, and unset fields go
        // through as null. subscribeOn puts the network call on the IO pool, and observeOn
        // delivers onNext, onError and onComplete on the main thread, so the observer may touch
        // views.
        return apiService.setPoint(
                mCtx.getString(R.string.API_URL_SET_POINT),
                mBeaconMajor,
                mBeaconMinor,
                mFelicasound_no,
                mDevice_id,
                mExt,
                mUrl,
                mShop_id,
                mStat
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same client setup as connect, but it subscribes to the request that also carries the SSID.
     */
    public void connectWifi() {
        LogUtil.d(TAG,"connectWifi()");
        String base_url = this.mCtx.getResources().getString(R.string.BASE_URL);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mCtx))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        setPointDataWifi(apiService).subscribe(this.mDisposableObserver);
    }

    private Observable<SetPointDataResult> setPointDataWifi(ApiInterface apiService) {

        LogUtil.d(TAG,
                "setPointDataWifi() , mCtx : " + mCtx +
                        ", mBeaconMajor : " + mBeaconMajor +
                        ", mBeaconMinor : " + mBeaconMinor +
                        ", mFelicasound_no : " + mFelicasound_no +
                        ", mDevice_id : " + mDevice_id +
                        ", mExt : " + mExt +
                        ", mUrl : " + mUrl +
                        ", mShop_id : " + mShop_id +
                        ", mStat : " + mStat +
                        ", mSsid : " + mSsid);

        // Same arguments in the same order as setPoint, with mSsid added last; threading is the
        // same as in setPointData.
        return apiService.setPointWifi(
                mCtx.getString(R.string.API_URL_SET_POINT),
                mBeaconMajor,
                mBeaconMinor,
                mFelicasound_no,
                mDevice_id,
                mExt,
                mUrl,
                mShop_id,
                mStat,
                mSsid
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
