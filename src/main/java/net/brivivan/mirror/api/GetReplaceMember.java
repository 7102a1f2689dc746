package net.brivivan.mirror.api;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.brivivan.mirror.R;
import net.brivivan.mirror.entity.GetReplaceMemberResult;
import net.brivivan.mirror.util.LogUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the server to replace the provisional member with the full one, and delivers the result
 * (the new init_regist_url) on the main thread. The api path comes from the link's url query.
 */
public class GetReplaceMember {
    final private String TAG = "GetReplaceMember";
    private Context mCtx;
    private DisposableObserver<GetReplaceMemberResult> mDisposableObserver;
    private String mDeviceId;
    private String mSelectedShopId;
    private String mApiUrl;
    private String mReplaceCode;

    //Constructor
    public GetReplaceMember(Context ctx, DisposableObserver<GetReplaceMemberResult> subscriber, String device_id, String shop_id, String url, String replaceCode) {
        this.mCtx = ctx;
        this.mDisposableObserver = subscriber;
        this.mDeviceId = device_id;
        this.mSelectedShopId = shop_id;
        this.mApiUrl = url;
        this.mReplaceCode = replaceCode;
    }

    //Connect to get data
    public void connect(){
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
            getReplaceMemberData(apiInterface)
                    .subscribe(mDisposableObserver);
        }
    }

    //Getting the replaced member data from the API
    private Observable<GetReplaceMemberResult> getReplaceMemberData(final ApiInterface api){
        LogUtil.d(TAG, "getReplaceMemberData() url : " + mApiUrl + " ,shop_id : " + mSelectedShopId + " ,device id : " + mDeviceId);

        //Observable operations
        return api.getReplaceMember(
                mApiUrl,
                mDeviceId,
                mSelectedShopId,
                mReplaceCode
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
