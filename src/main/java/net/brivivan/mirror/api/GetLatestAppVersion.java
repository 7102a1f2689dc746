/*
 * Asks the server for the latest app version of one shop and passes the decoded result to an
 * observer supplied by the caller. The constructor only stores the context, observer and shop id.
 * connect builds the Retrofit client and subscribes, and the response is delivered on the Android
 * main thread.
 */
package net.brivivan.mirror.api;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.GetLatestAppResult;
import net.brivivan.mirror.util.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetLatestAppVersion {
    final private String TAG = "GetLatestAppVersion";
    private Context mCtx;
    /**
     * A DisposableObserver accepts one subscription. RxJava refuses a second connect with the same
     * observer and reports it to its global error handler.
     */
    private DisposableObserver<GetLatestAppResult> mDisposableObserver;
    private String mSelectedShopId;

    //Constructor
    public GetLatestAppVersion(Context ctx, DisposableObserver<GetLatestAppResult> subscriber, String shop_id) {
        this.mCtx = ctx;
        this.mSelectedShopId = shop_id;
        this.mDisposableObserver = subscriber;
    }

    //Connect to get data
    public void connect(){
        // Each connect builds a new Retrofit with the base URL from the BASE_URL resource and the
        // client from OkHttpClientHelper.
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
            // With a null or empty shop id nothing is subscribed, so the observer receives neither
            // a result nor an error.
            getLatestAppData(apiInterface)
                    .subscribe(mDisposableObserver);
        }
    }


    //Getting latest app version data from the API
    private Observable<GetLatestAppResult> getLatestAppData(final ApiInterface api){
        // Nothing is sent until subscribe. subscribeOn(io) runs the call off the caller's thread,
        // and observeOn moves the result to the main thread.
        LogUtil.d(TAG, "getLatestAppData() shop_id : " + mSelectedShopId);

        //Observable operations
        return api.getLatestAppVersion(
                mCtx.getResources().getString(R.string.API_URL_GET_LATEST_APP_VER),
                mSelectedShopId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
