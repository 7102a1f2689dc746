/*
 * Fetches pop-up ad information for a shop and device and passes the decoded result to the
 * caller's observer on the main thread. The constructor stores the context, observer and both ids.
 * connect builds the Retrofit client and sends the GET only when a shop id is present.
 */
package net.brivivan.mirror.api;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.GetPopUpAdResult;
import net.brivivan.mirror.util.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetPopUpAdInfo {
    final private String TAG = "GetPopUpAdInfo";
    private Context mCtx;
    private DisposableObserver<GetPopUpAdResult> mDisposableObserver;
    /**
     * Taken from the caller unchecked. If it is null, Retrofit omits the device_id query
     * parameter.
     */
    private String mDeviceId;
    private String mSelectedShopId;

    //Constructor
    public GetPopUpAdInfo(Context ctx, DisposableObserver<GetPopUpAdResult> subscriber, String device_id, String shop_id) {
        this.mCtx = ctx;
        this.mDeviceId = device_id;
        this.mSelectedShopId = shop_id;
        this.mDisposableObserver = subscriber;
    }

    //Connect to get data
    public void connect(){
        // Each connect creates a new Retrofit with the BASE_URL resource and the client from
        // OkHttpClientHelper.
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
        if (!TextUtils.isEmpty(mSelectedShopId)) {
            // Only the shop id guards the request. When it is null or empty the observer stays
            // unsubscribed and gets no callback.
            getPopUpAdData(apiInterface)
                    .subscribe(mDisposableObserver);
        }
    }


    //Getting pop up ad data from the API
    private Observable<GetPopUpAdResult> getPopUpAdData(final ApiInterface api){
        // The endpoint path comes from a string resource. subscribeOn(io) keeps the call off the
        // caller's thread, and observeOn(mainThread) runs the observer's callbacks on the main
        // thread.
        LogUtil.d(TAG, "getPopUpAdData() shop_id : " + mSelectedShopId + " ,device id : " + mDeviceId);

        //Observable operations
        return api.getPopUpAdInfo(
                mCtx.getResources().getString(R.string.API_URL_GET_POPUP_INFO),
                mDeviceId,
                mSelectedShopId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
