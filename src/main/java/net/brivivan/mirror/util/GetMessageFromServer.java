/*
 * Fetches new messages for this device from the server and mirrors them into the local Room
 * tables, returning the whole job as one Completable. The stored shop and message rows are loaded
 * first to find the device id and the highest stored message id, which go to the find-message API
 * with the selected shop id. Each result then clears the message table if the app language
 * changed, upserts the sending shop's details, is reported to a hand-built observer that handles
 * the progress dialog and the activity's fetch flag, and has its messages inserted. The observer
 * is never subscribed; the chain calls its methods directly.
 */
package net.brivivan.mirror.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.ApiInterface;
import net.brivivan.mirror.api.OkHttpClientHelper;
import net.brivivan.mirror.entity.GetMessageResult;
import net.brivivan.mirror.fragments.MessageListFragment;
import net.brivivan.mirror.model.Message;
import net.brivivan.mirror.model.MessageShopInfo;
import net.brivivan.mirror.model.ShopInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetMessageFromServer {

    private static final String TAG = "MessageListFragmentMain";

    private MainActivity mActivity;
    /**
     * Not subscribed to any source; the chain calls onNext, onError and onComplete on it by hand.
     * The field is replaced on every call, and the chain's lambdas read it when they run, so a
     * chain built by an earlier call reaches the newest observer.
     */
    private DisposableObserver<GetMessageResult> mSubsGetMsg;

    private DCRoomDao dcRoomDao;

    /**
     * Holds only the shop-info upserts; disposeDisposables cancels them, and once it is disposed
     * any upsert added later is cancelled at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public GetMessageFromServer(MainActivity activity) {
        this.mActivity = activity;
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(activity.getApplicationContext()).dcRoomDao();
    }

    /**
     * The flag is set and the observer is built as soon as this is called, but nothing is fetched
     * until the returned Completable is subscribed. The flag is cleared when the fetch ends.
     */
    public Completable getMessageFromServer() {
        LogUtil.d(TAG, "getMessageFromServer()");
        MainActivity.GET_MESSAGE_FROM_SERVER = true;

        // Retrofit クライアントの設定
        final String baseUrl = mActivity.getResources().getString(R.string.BASE_URL);
        // A fresh Retrofit client and API proxy are built on every call, from the base URL string
        // resource and the helper's OkHttp client.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiInterface ai = adapter.create(ApiInterface.class);

        mSubsGetMsg = new DisposableObserver<GetMessageResult>() {
            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getMessageFromServer() - onComplete() ");
                MainActivity.GET_MESSAGE_FROM_SERVER = false;
                // onComplete dismisses the dialog whichever screen is showing, unlike onError and
                // onNext.
                if (mActivity != null) {
                    LogUtil.d(TAG, "getMessageFromServer() - dismissProgressDialog");
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "getMessageFromServer() - onError() msg : " +  e.getMessage());
                e.printStackTrace();
                MainActivity.GET_MESSAGE_FROM_SERVER = false;

                // The dialog is dismissed here only while the main content fragment is the message
                // list.
                if (mActivity.obtainMainContentFragment() instanceof MessageListFragment) {
                    if (mActivity != null) {
                        LogUtil.d(TAG, "getMessageFromServer() - dismissProgressDialog");
                        mActivity.dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onNext(GetMessageResult getMessageResult) {

                try {
                    LogUtil.d(TAG, "getMessageFromServer() - onNext() result : " + getMessageResult);

                    // A false status returns before the dialog step only; the chain still upserts
                    // the shop and stores the messages, since it reads the result itself.
                    if (!getMessageResult.status) {
                        return;
                    }

                    LogUtil.d(TAG, "getMessageFromServer() - onNext() end : ");

                    if (mActivity.obtainMainContentFragment() instanceof MessageListFragment) {
                        if (mActivity != null) {
                            mActivity.dismissProgressDialog();
                        }
                    }
                } catch (Throwable e) {
                    // A failure inside onNext disposes this observer and is handed to onError, so
                    // nothing thrown here propagates into the chain.
                    dispose();
                    onError(e);
                }
            }
        };

        LogUtil.d(TAG, "getMessageFromServer(): SelectShopInfo & SelectMessage");
        // Both loads are subscribed on io, so zip runs them concurrently and continues only when
        // both lists have arrived.
        Single<List<ShopInfo>> shopListSingle = dcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io());

        Single<List<Message>> messageListSingle = dcRoomDao.getAllMessageSingle()
                .subscribeOn(Schedulers.io());

        // The Pair only carries the two lists into flatMapCompletable.
        return Single.zip(
                shopListSingle,
                messageListSingle,
                (shopInfoList, messageList) -> {
                    LogUtil.d(TAG, "getMessageFromServer(): Received result");
                    return new Pair<>(shopInfoList, messageList);
                }).flatMapCompletable(data -> {
                    // Each result the API observable emits runs the steps below, and the returned
                    // Completable finishes once the observable and those steps are done.
                    return getMessageData(ai, data.first, data.second).flatMapCompletable(getMessageResult -> {
                        LogUtil.d(TAG, "getMessageFromServer(): Received result");

                        WrapperShared shared = new WrapperShared(mActivity);

                        // This repeats the check getMessageData made when picking lastId: a
                        // changed language there fetched from id 1, so here the old rows are
                        // cleared before the new ones are stored.
                        String savedLang = shared.getString("KEY_CURRENT_LANGUAGE_MESSAGE", "");
                        String currentLang = Localize.getLanguage();

                        LogUtil.d(TAG, "getMessageFromServer() - onNext() savedLang : " + savedLang + " currentLang : " + currentLang);

                        Completable deleteTable = Completable.complete();

                        // An empty saved language never counts as a change, so nothing is deleted
                        // when no language has been stored; the save after completion has the same
                        // condition.
                        if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {

                            LogUtil.d(TAG, "getMessageFromServer() - onNext() savedLang : " + savedLang + " currentLang : " + currentLang);

                            LogUtil.d(TAG, "getMessageFromServer() - deleteFromMessageTbl() ");
                            //delete from MessageTbl
                            deleteTable =  dcRoomDao.deleteAllMessage()
                                    .subscribeOn(Schedulers.io())
                                    .doOnSuccess(integer -> {
                                        LogUtil.d(TAG, "Deleted rows: " + integer);
                                    })
                                    .doOnError(throwable -> {
                                        LogUtil.e(TAG, "Error deleting data from Room: " + throwable.getMessage());
                                    })
                                    .ignoreElement();
                        }

                        // andThen keeps the order delete, upsert, observer, store. The upsert step
                        // finishes as soon as its own subscription starts, so later steps do not
                        // wait for the row to be written, and its errors are only logged.
                        return deleteTable
                                .andThen(Completable.fromAction(() -> upsertMessageShopInfoTbl(
                                        getMessageResult.data.shop_id,
                                        getMessageResult.data.shop_name,
                                        getMessageResult.data.shps_domain_name,
                                        getMessageResult.data.shop_email,
                                        getMessageResult.data.shop_phoneno
                                )))
                                .andThen(Completable.defer(() -> {
                                    // The observer hears of the result before the messages are
                                    // stored, so the dialog can close while the insert is still
                                    // running.
                                    mSubsGetMsg.onNext(getMessageResult);
                                    // A null message_list stores nothing, but the chain still
                                    // completes and the language can still be saved.
                                    if (getMessageResult.data.message_list != null) {
                                        LogUtil.d(TAG, "storeMsgToDb() start");
                                        return storeMsgToDb(getMessageResult)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .andThen(Completable.fromAction(() -> {
                                                    LogUtil.d(TAG, "getMessageFromServer() - storeMsgToDb completed");
                                                }));
                                    }
                                    return Completable.complete();
                                }))
                                // The new language is saved only once its messages are stored, so
                                // a failed delete or store fetches from id 1 again on the next run.
                                .doOnComplete(() -> {
                                    if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {
                                        shared.saveString("KEY_CURRENT_LANGUAGE_MESSAGE", currentLang);
                                    }
                                });
                    }).doOnError(throwable -> {
                        // A failure of the fetch or of a later step, a delete or insert error too,
                        // reaches the observer's onError. An earlier one (a Room load, no shop row, a
                        // non-numeric id) does not; onComplete from doFinally clears the flag for both.
                        LogUtil.e(TAG, "Error in getMessageData: " + throwable.getMessage());
                        mSubsGetMsg.onError(throwable);
                    });
                }).doFinally(() -> {
                    // doFinally also runs when the subscriber disposes, so cancelling the
                    // Completable still clears the flag and dismisses the dialog.
                    mSubsGetMsg.onComplete();
                });
    }

    private Observable<GetMessageResult> getMessageData(@NonNull ApiInterface ai,
                                                @NonNull List<ShopInfo> shopInfoList,
                                                @NonNull List<Message> messageList) {

        WrapperShared shared = new WrapperShared(mActivity);
        // A shop id that was never saved reads as 0 and is sent as "0".
        String selectedShopId = String.valueOf(shared.getInt("KEY_SELECTED_SHOP_ID", 0));

        // MessageTbl から最大の message_id を取得
        int lastId = 1;

        // lastId is the highest stored message id and never below 1: ids "3", "12" and "7" give
        // 12, and an empty table gives 1.
        if (messageList.size() > 0) {
            int maxVal = 1;
            for (int i = 0 ; i < messageList.size() ; i++) {
                maxVal = Math.max(maxVal, Integer.valueOf(messageList.get(i).getMessage_id()));
            }
            lastId = maxVal;
        }

        String savedLang = shared.getString("KEY_CURRENT_LANGUAGE_MESSAGE", "");
        String currentLang = Localize.getLanguage();

        LogUtil.d(TAG, "getMessageFromServer() - getMessageData savedLang : " + savedLang + " currentLang : " + currentLang);
        // After a language change the old rows are about to be deleted, so the fetch restarts from
        // 1 instead of the stored maximum.
        if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {
            lastId = 1;
        }

        // Only the first shop row supplies the device id.
        LogUtil.d(TAG, "getMessageData(), device_id : " + shopInfoList.get(0).getDevice_id() + ", lastMessageID : " + lastId + ", selectedShopId : " + selectedShopId);
        return ai.findMessage(
                mActivity.getResources().getString(R.string.API_URL_FIND_MESSAGE),
                shopInfoList.get(0).getDevice_id(),
                String.valueOf(lastId),
                selectedShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Builds the shop row from the result's fields and starts its upsert outside the caller's
     * chain; the caller only starts the write and never sees its outcome.
     */
    private void upsertMessageShopInfoTbl(String shopId, String shopName, String shopDomainName, String shopEmail, String shopPhoneNo) {

        MessageShopInfo messageShopInfo = new MessageShopInfo(shopId, shopName, shopDomainName, shopEmail, shopPhoneNo);

        // データの挿入・更新
        Disposable disposable = dcRoomDao.upsertMessageShopInfoSingle(messageShopInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rowId -> {
                            LogUtil.d(TAG, "Inserted row ID: " + rowId);
                        },
                        throwable -> {
                            LogUtil.e(TAG, "Error during insert/update" + throwable.getMessage());
                        }
                );
        compositeDisposable.add(disposable);
    }

    private Completable storeMsgToDb(final GetMessageResult getMessageResult) {
        // defer builds the entity list at subscription time, so nothing is mapped until the chain
        // reaches this step.
        return Completable.defer(() -> {
            List<Message> messageEntities = new ArrayList<>();
            for (GetMessageResult.Message message : getMessageResult.data.message_list) {
                // Fields are copied one to one, in the order the Message constructor takes them.
                Message msg = new Message(
                        message.message_id,
                        message.message_subject,
                        message.message_body,
                        message.img_url,
                        message.coupon_flg,
                        message.coupon_url,
                        message.youtube_flg,
                        message.youtube_url,
                        message.read_flg,
                        message.send_time,
                        message.facebook_body,
                        message.facebook_url,
                        message.facebook_img,
                        message.intro_facebook,
                        message.twiter_body,
                        message.line_body,
                        message.mail_subject,
                        message.mail_body
                );
                messageEntities.add(msg);

            LogUtil.d(TAG, "storeMsgToDb()" +
                        " insert MessageTbl lastId2 : lastId2" +
                        ", message_id : " + message.message_id +
                        ", message_subject : " + message.message_subject +
                        ", message_body : " + message.message_body +
                        ", img_url : " + message.img_url +
                        ", coupon_flg : " + message.coupon_flg +
                        ", coupon_url : " + message.coupon_url +
                        ", youtube_flg : " + message.youtube_flg +
                        ", youtube_url : " + message.youtube_url +
                        ", read_flg : " + message.read_flg +
                        ", send_time : " + message.send_time +
                        ", facebook_body : " + message.facebook_body +
                        ", facebook_url : " + message.facebook_url +
                        ", facebook_img : " + message.facebook_img +
                        ", intro_facebook : " + message.intro_facebook +
                        ", twiter_body : " + message.twiter_body +
                        ", line_body : " + message.line_body +
                        ", mail_subject : " + message.mail_subject +
                        ", mail_body : " + message.mail_body
                );
            }
            // The whole batch goes in one DAO call, which is made even for an empty list; a
            // failure here reaches the observer through the caller's doOnError.
            return dcRoomDao.insertMessageAllList(messageEntities)
                    .subscribeOn(Schedulers.io())
                    .ignoreElement() // Non-Completable の呼び出しを無視
                    .doOnComplete(() -> {
                        LogUtil.d(TAG, "storeMsgToDb() completed");
                    })
                    .doOnError(throwable -> {
                        LogUtil.e(TAG, "storeMsgToDb() failed: " + throwable.getMessage());
                    });
        });
    }

    public void disposeDisposables() {
        // Unlike clear, dispose is final: the container cannot be reused and cancels anything
        // added to it afterwards.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public Boolean isDisposed() {
        return compositeDisposable.isDisposed();
    }
}
