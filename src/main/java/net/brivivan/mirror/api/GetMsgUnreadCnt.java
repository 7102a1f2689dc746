/*
 * Fetches the unread message count for one shop, first loading the device id from the local Room
 * database and only then calling the server. connect subscribes to the Room query on an io thread.
 * When it yields at least one stored shop, the first row's device id is kept in mDeviceId and the
 * network request is subscribed to the caller's observer, with results on the main thread. The
 * Room subscription is tracked in a CompositeDisposable that dispose() releases.
 */
package net.brivivan.mirror.api;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.GetUnreadMsgCntResult;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetMsgUnreadCnt {
    final private String TAG = "GetMsgUnreadCnt";
    private final DCRoomDao dcRoomDao;
    /**
     * Holds only the Room lookup. The network subscription belongs to the caller's observer and is
     * disposed through it.
     */
    private final CompositeDisposable disposables;
    private Context mCtx;
    private String mDeviceId;
    private DisposableObserver<GetUnreadMsgCntResult> mDisposableObserver;
    private String mSelectedShopId;

    //Constructor
    public GetMsgUnreadCnt(Context ctx, DisposableObserver<GetUnreadMsgCntResult> subscriber, String shop_id) {
        this.mCtx = ctx;
        this.mSelectedShopId = shop_id;
        this.mDisposableObserver = subscriber;

        DCRoomDatabase dcRoomDb = DCRoomDatabase.Companion.getDatabase(mCtx);
        dcRoomDao = dcRoomDb.dcRoomDao();
        disposables = new CompositeDisposable();

        // Stays null until the Room lookup returns a row; getMsgUnreadData is only reached after
        // it is set.
        mDeviceId = null;
    }

    //Connect to get data
    public void connect(){
        // A new Retrofit is built on every call. apiInterface is captured by the Room callback and
        // used only once that lookup finishes.
        String baseUrl = mCtx.getResources().getString(R.string.BASE_URL);
        //Instantiate Retrofit
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mCtx))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //Initialize Interface
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        //Requesting with retrofit
        //Process the data in RxJava Observables
        Disposable disposable = dcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceInfoList -> {
                    // Runs on the main thread. The request is built here so that it sees the
                    // device id just loaded. With no shop stored yet there is no device id, and,
                    // as on a Room failure, the caller's observer receives nothing.
                    if (deviceInfoList.isEmpty()) {
                        return;
                    }
                    // Always the first stored row's device id, whichever shop mSelectedShopId
                    // names.
                    mDeviceId = deviceInfoList.get(0).getDevice_id();
                    getMsgUnreadData(apiInterface)
                            .subscribe(mDisposableObserver);
                },
                throwable -> {
                    LogUtil.e(TAG, "Error loading data from Room" +  throwable.getMessage());
                });

        // Tracking it lets dispose() cancel a lookup still in flight, so the network request never
        // starts if the caller disposes first.
        disposables.add(disposable);

    }


    //Getting unread message count from the API
    private Observable<GetUnreadMsgCntResult> getMsgUnreadData(final ApiInterface api){
        // Sends device_id and shop_id as form fields. The Observable runs on io and delivers to
        // the main thread.
        LogUtil.d(TAG, "getMsgUnreadData() shop_id : " + mSelectedShopId + ", device_id : " + mDeviceId);

        //Observable operations
        return api.getUnreadCnt(
                mCtx.getResources().getString(R.string.API_URL_GET_UNREAD_CNT),
                mDeviceId,
                mSelectedShopId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposing a CompositeDisposable is final: anything added later is disposed at once, so a
     * connect after dispose() has its Room lookup cancelled as it is added.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
