/*
 * Shows the locally stored messages in a list and keeps them in step with the server. On view
 * creation it reads template settings from Room and sets the background. Unless MainActivity's
 * static flag says a fetch is already running, it then loads shop info and stored messages, asks
 * the API for newer messages, stores them, and only after that fills the list and wires item
 * clicks. Tapping a row, or a pending push message id found after a fetch, opens a detail fragment
 * on the back stack; when that stack empties and the static update flag is set, the list is
 * reloaded from Room. Rx subscriptions made here are collected in one CompositeDisposable that
 * onDestroy disposes.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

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
import net.brivivan.mirror.TempobetsuApplication;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.ApiInterface;
import net.brivivan.mirror.api.OkHttpClientHelper;
import net.brivivan.mirror.databinding.FragmentMsgListBinding;
import net.brivivan.mirror.databinding.ListItemMsgListBinding;
import net.brivivan.mirror.entity.GetMessageResult;
import net.brivivan.mirror.model.Message;
import net.brivivan.mirror.model.MessageShopInfo;
import net.brivivan.mirror.model.ShopInfo;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.Localize;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.WrapperShared;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Must be hosted by a MainActivity: onAttach casts the context to it, and the progress dialog,
 * files dir, application and fragment manager are all taken from that activity.
 */
public class MessageListFragment extends GATrackingFragment {

    private static final String TAG = "MessageListFragment";
    /**
     * Set in onAttach and set back to null in onDetach, so async callbacks that may finish after
     * detaching test it before use.
     */
    private MainActivity mActivity;

    /**
     * Static, so it is shared by every instance of this fragment. When it is true and the back
     * stack empties, the list is reloaded from Room; it is cleared only after that reload
     * succeeds, so a failed reload is tried again on the next empty-stack event.
     */
    public static boolean mNeedUpdateMsgList = false;

    /**
     * Never subscribed to any source: getMessageFromServer calls its onNext, onError and
     * onComplete by hand to reset the running flag and hide the progress dialog.
     */
    private DisposableObserver<GetMessageResult> mSubsGetMsg;
    private FragmentMsgListBinding mBinding;
    private DCRoomDao dcRoomDao;
    /**
     * Stays false unless exactly one template row is loaded; read by the adapter for every row to
     * decide whether thumbnails are shown.
     */
    private boolean isShowMsgListImg = false;

    /**
     * Final and never replaced, so once onDestroy disposes it, any later add disposes the new
     * subscription at once instead of keeping it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Registered only between onResume and onPause. Detail fragments are added with
     * addToBackStack, so the stack count going back to 0 means the last detail screen was closed.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    FragmentManager fragManager = mActivity.getSupportFragmentManager();
                    if (fragManager != null) {
                        int stackCount = fragManager.getBackStackEntryCount();
                        // Counts above 0 mean a detail fragment is still showing; for example
                        // closing the only open detail takes the count from 1 to 0 and lets the
                        // reload run.
                        if (stackCount == 0) {
                            LogUtil.d(TAG, "onBackStackChanged() getBackStackEntryCount : " +
                                    stackCount + " ,mNeedUpdateMsgList : " + mNeedUpdateMsgList);

                            if (mNeedUpdateMsgList) {
                                Disposable disposable = updateMessageListCompletable()
                                        .andThen(Completable.fromAction(() -> {
                                            LogUtil.d(TAG, "onBackStackChanged() : updateMessageListCompletable()");
                                            // Runs only after the Room reload and adapter swap
                                            // completed, so an error leaves the flag set.
                                            mNeedUpdateMsgList = false;
                                        }))
                                        .subscribe(
                                                () -> LogUtil.d(TAG, "onBackStackChanged() : Completed"),
                                                throwable -> LogUtil.e(TAG, "onBackStackChanged() : Error : " + throwable.getMessage())
                                        );
                                compositeDisposable.add(disposable);
                            }
                        }
                    }
                }
            };

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");
        name = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");

        // Taken fresh on each view creation; every later query in this fragment uses it.
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_msg_list, container, false);

        // Exposes this fragment to the layout's data binding variable.
        mBinding.setMsglist(this);

        View rootView = mBinding.getRoot();

        // Template rows are read on the io thread and handled on the main thread. A Room error is
        // logged and then skips executePostTemplateActions, ending in the error handler of
        // subscribe; on success the post-template steps run next.
        Disposable disposable = dcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(templates -> {
                    LogUtil.d(TAG, "onCreateView() - doOnSuccess()");
                    processTemplateData(templates);
                })
                .doOnError(e -> LogUtil.e(TAG, "Error loading data from Room: " + e.getMessage()))
                .ignoreElement()
                .andThen(executePostTemplateActions())
                .subscribe(
                        () -> LogUtil.d(TAG, "onCreateView() - All processes completed successfully."),
                        e -> LogUtil.e(TAG, "onCreateView() - Error during processing: " + e.getMessage())
                );

        compositeDisposable.add(disposable);

        return rootView;
    }

    private void processTemplateData(@NonNull final List<Template> entity) {
        // Zero or several template rows leave isShowMsgListImg unchanged.
        if (entity.size() == 1) {
            Template template = entity.get(0);
            isShowMsgListImg = template.is_show_message_list_img();
        }
    }

    private Completable executePostTemplateActions() {
        return Completable.create(emitter -> {
            // Reads background.png from the app's files directory; Drawable.createFromPath returns
            // null when the file can't be decoded, and setBackground(null) then removes the
            // background.
            mBinding.getRoot().setBackground(Drawable.createFromPath(mActivity.getFilesDir() + "/background.png"));

            LogUtil.d(TAG, "getMessageFromServer() - GET_MESSAGE_FROM_SERVER = " +
                    MainActivity.GET_MESSAGE_FROM_SERVER);

            // With no fetch flagged as running, the server fetch, storing and list build are
            // chained and their result forwarded to this emitter.
            if (!MainActivity.GET_MESSAGE_FROM_SERVER) {

                Completable getMsgFromServerEndCompletable = getMessageFromServer();

                // The list is built only after the server fetch and local store finish. An error
                // from either is passed to the outer emitter, so the onCreateView chain ends in
                // its error handler. Disposing the outer chain (onDestroy) disposes this one too.
                emitter.setDisposable(getMsgFromServerEndCompletable.andThen(initDisplayParts())
                .subscribe(
                        () -> {
                            LogUtil.d(TAG, "executePostTemplateActions() - All tasks completed");

                            emitter.onComplete();
                        },
                        throwable -> {
                            LogUtil.e(TAG, "executePostTemplateActions() - Error occurred: " + throwable.getMessage());

                            emitter.onError(throwable);
                        }
                ));
            } else {
                // A fetch is already flagged as running: the dialog is shown and this step
                // completes without fetching or building the list.
                if (mActivity != null) {
                    LogUtil.d(TAG, "getMessageFromServer() - showProgressDialog");
                    mActivity.showProgressDialog("", "Loading...", false);
                }

                emitter.onComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d(TAG, "onResume()");

        // Paired with the removal in onPause so the listener is never added twice and never fires
        // while this fragment is paused.
        mActivity.getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.d(TAG, "onPause()");

        mActivity.getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d(TAG, "onDestroy()");

        // mSubsGetMsg is only driven by hand, so disposing it just marks it disposed.
        if (mSubsGetMsg != null && !mSubsGetMsg.isDisposed()) {
            mSubsGetMsg.dispose();
        }

        // Ends the onCreateView chain and any pending Room reads, writes and click lookups added
        // to the composite.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // Releases the binding's hold on the root view and the fragment variable set in
        // onCreateView.
        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        LogUtil.d(TAG, "onAttach()");

        // Any Activity passes this check and is cast to MainActivity, so a different activity
        // class throws ClassCastException here.
        if (context instanceof Activity){
            mActivity = ((MainActivity)context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtil.d(TAG, "onDetach()");

        mActivity = null;
    }

    /**
     * Lazy: the query runs on the io thread each time the returned Completable is subscribed, and
     * the adapter is replaced on the main thread. A Room error is logged and passed on to the
     * subscriber.
     */
    public Completable updateMessageListCompletable() {
        LogUtil.d(TAG, "updateMessageListCompletable()");

        return dcRoomDao.getAllMessageOrderByReadFlgSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(messages -> {
                    LogUtil.d(TAG, "updateMessageListCompletable() : getAllMessageOrderByReadFlgSingle()");
                    updateMessageList(messages);
                })
                .doOnError(throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage()))
                .ignoreElement();
    }

    /**
     * Must run on the main thread because it touches the ListView. A new adapter replaces the old
     * one each call instead of updating it, and invalidateViews makes visible rows redraw from the
     * new data.
     */
    public void updateMessageList(List<Message> messageList) {
        LogUtil.d(TAG, "updateMessageList()");

        MsgItemAdapter adapter = new MsgItemAdapter(
                (LayoutInflater) mActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        adapter.setMessages(messageList);

        mBinding.listview.setAdapter(adapter);
        mBinding.listview.invalidateViews();
    }

    public Completable getMessageFromServer() {
        LogUtil.d(TAG, "getMessageFromServer()");
        // Set when this method is called, not when the returned Completable is subscribed; it is
        // cleared once a server result arrives and again by mSubsGetMsg.onError or onComplete.
        MainActivity.GET_MESSAGE_FROM_SERVER = true;

        if (mActivity != null) {
            LogUtil.d(TAG, "getMessageFromServer() - showProgressDialog");
            mActivity.showProgressDialog("", "Loading...", false);
        }

        // A new Retrofit client with Gson conversion and RxJava2 call adapters is built for each
        // fetch, using the base URL resource and the OkHttp client from OkHttpClientHelper.
        String apiBaseUrl = getResources().getString(R.string.BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        mSubsGetMsg = new DisposableObserver<GetMessageResult>() {
            @Override
            public void onNext(@NonNull GetMessageResult result) {
                try {
                    LogUtil.d(TAG, "getMessageFromServer() - onNext() result : " + result);
                    // A false status returns early; this callback only logs in either case and
                    // writes nothing.
                    if (!result.status) return;

                    LogUtil.d(TAG, "getMessageFromServer() - onNext() end : ");
                } catch (Throwable e) {
                    // Any exception while logging disposes the observer and routes to onError,
                    // which resets the flag and hides the dialog.
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.d(TAG, "getMessageFromServer() - onError() msg : " + e.getMessage());
                e.printStackTrace();

                // Cleared here so a later onCreateView can start a new fetch after this one
                // failed.
                MainActivity.GET_MESSAGE_FROM_SERVER = false;

                if (mActivity != null) {
                    LogUtil.d(TAG, "getMessageFromServer() - dismissProgressDialog");
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getMessageFromServer() - onComplete() ");

                MainActivity.GET_MESSAGE_FROM_SERVER = false;

                if (mActivity != null) {
                    LogUtil.d(TAG, "getMessageFromServer() - dismissProgressDialog");
                    mActivity.dismissProgressDialog();
                }
            }
        };

        LogUtil.d(TAG, "getMessageFromServer(): SelectShopInfo & SelectMessage");

        // Both Room reads run in parallel on io threads; zip waits for both and pairs shop rows
        // with stored messages for getMessageData.
        return Single.zip(
                dcRoomDao.getAllShopInfoSingle().subscribeOn(Schedulers.io()),
                dcRoomDao.getAllMessageSingle().subscribeOn(Schedulers.io()),
                (shopInfos, messages) -> {
                    LogUtil.d(TAG, "getMessageFromServer(): Received result");
                    return new Pair<>(shopInfos, messages);
                })
                .flatMapCompletable(data ->
                        getMessageData(apiInterface, data.first, data.second)
                                .flatMapCompletable(result -> {
                                    LogUtil.d(TAG, "getMessageFromServer(): Received result");

                                    // Runs on the io thread used by getMessageData's observeOn.
                                    MainActivity.GET_MESSAGE_FROM_SERVER = false;
                                    // A false status brings no data: nothing is deleted or stored.
                                    if (!result.status) return Completable.complete();

                                    WrapperShared wrapperShared = new WrapperShared(mActivity);
                                    // Same key and default that getMessageData reads, so both
                                    // decide the language change the same way; an empty saved
                                    // value counts as no change and is never replaced here.
                                    String savedLang = wrapperShared.getString("KEY_CURRENT_LANGUAGE_MESSAGE", "");
                                    String currentLang = Localize.getLanguage();

                                    LogUtil.d(TAG, "getMessageFromServer() - onNext() savedLang : " + savedLang +
                                            " currentLang : " + currentLang);

                                    Completable deleteCompletable = Completable.complete();
                                    if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {
                                        LogUtil.d(TAG, "getMessageFromServer() - onNext() savedLang : " + savedLang +
                                                " currentLang : " + currentLang);

                                        LogUtil.d(TAG, "getMessageFromServer() - deleteFromMessageTbl() ");
                                        // On a language change every stored message is deleted
                                        // before the new ones are stored, since getMessageData
                                        // asked for all messages from id 1.
                                        deleteCompletable = dcRoomDao.deleteAllMessage()
                                                .subscribeOn(Schedulers.io())
                                                .doOnSuccess(rowsDeleted -> LogUtil.d(TAG, "Deleted rows: " + rowsDeleted))
                                                .doOnError(e -> LogUtil.e(TAG, "Error deleting data from Room: " + e.getMessage()))
                                                .ignoreElement();
                                    }

                                    return deleteCompletable.andThen(
                                            Completable.fromAction(() -> upsertMessageShopInfoTbl(
                                                    result.data.shop_id, result.data.shop_name,
                                                    result.data.shps_domain_name, result.data.shop_email, result.data.shop_phoneno)
                                            )
                                    ).andThen(
                                            Completable.defer(() -> {
                                                // mSubsGetMsg is never subscribed to a source; its
                                                // callbacks are called by hand. A false status has
                                                // already returned above.
                                                mSubsGetMsg.onNext(result);

                                                // A null message_list completes without storing; the
                                                // list is still rebuilt afterwards by
                                                // initDisplayParts.
                                                if (result.data.message_list != null) {
                                                    LogUtil.d(TAG, "storeMsgToDb() start");
                                                    return storeMsgToDb(result)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .andThen(Completable.fromAction(() -> {
                                                                LogUtil.d(TAG, "getMessageFromServer() - storeMsgToDb completed");

                                                                if (mActivity != null) {
                                                                    TempobetsuApplication application =
                                                                            (TempobetsuApplication) mActivity.getApplication();
                                                                    // A push message id kept on the application object
                                                                    // is opened once the new messages are in Room, then
                                                                    // cleared so it is not opened again.
                                                                    String pushMsgId = application.getPushMsgId();
                                                                    if (!TextUtils.isEmpty(pushMsgId)) {
                                                                        showMsgDetail(pushMsgId);
                                                                        application.setPushMsgId(null);
                                                                    }
                                                                }
                                                            }));
                                                }
                                                return Completable.complete();
                                            })
                                    // The new language is saved only once its messages are stored,
                                    // so a failed delete or store fetches from id 1 again next time.
                                    ).doOnComplete(() -> {
                                        if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {
                                            wrapperShared.saveString("KEY_CURRENT_LANGUAGE_MESSAGE", currentLang);
                                        }
                                    });
                                })
                                .doOnError(e -> {
                                    LogUtil.e(TAG, "Error in getMessageData: " + e.getMessage());
                                    mSubsGetMsg.onError(e);
                                })
                )
                .doFinally(() -> mSubsGetMsg.onComplete());
    }

    /**
     * Builds the findMessage request: device id from the first shop row, the highest stored
     * message id, and the selected shop id. Runs inside the zip's flatMapCompletable, so an
     * exception thrown here fails the outer Completable.
     */
    private Observable<GetMessageResult> getMessageData(
            ApiInterface apiInterface, @NonNull List<ShopInfo> shopInfoList, @NonNull List<Message> messageList) {

        WrapperShared wrapperShared = new WrapperShared(mActivity);
        // An unset key gives 0, sent as "0".
        String selectedShopId = String.valueOf(wrapperShared.getInt("KEY_SELECTED_SHOP_ID", 0));
        String lastMessageId;

        if (messageList.size() > 0) {
            // Starts at 1 so the id sent is never below 1. For stored ids "3", "12" and "7" the
            // loop gives 12 and "12" is sent; an empty table sends "1". A non-numeric id makes
            // Integer.parseInt throw NumberFormatException.
            int latestMsgId = 1;
            for (int i = 0; i < messageList.size(); i++) {
                int msgId = Integer.parseInt(messageList.get(i).getMessage_id());
                latestMsgId = Math.max(latestMsgId, msgId);
            }
            lastMessageId = String.valueOf(latestMsgId);
        } else {
            lastMessageId = "1";
        }

        String savedLang = wrapperShared.getString("KEY_CURRENT_LANGUAGE_MESSAGE", "");
        String currentLang = Localize.getLanguage();

        LogUtil.d(TAG, "getMessageFromServer() - getMessageData savedLang : " + savedLang +
                " currentLang : " + currentLang);

        // A language change requests all messages again.
        if (!TextUtils.isEmpty(savedLang) && !savedLang.equals(currentLang)) {
            lastMessageId = "1";
        }

        // Requires at least one shop info row; an empty list throws IndexOutOfBoundsException here
        // and in the request below.
        LogUtil.d(TAG, "getMessageData(), device_id : " + shopInfoList.get(0).getDevice_id() +
                ", lastMessageID : " + lastMessageId + ", selectedShopId : " + selectedShopId);

        // Subscribes and observes on io, so the result handling in getMessageFromServer runs on an
        // io thread until storeMsgToDb switches to main.
        return apiInterface.findMessage(getResources().getString(R.string.API_URL_FIND_MESSAGE), shopInfoList.get(0).getDevice_id(), lastMessageId, selectedShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Writes one shop row built from the server's shop fields; the result is only logged, and the
     * subscription is kept in the composite so onDestroy can cancel it.
     */
    private void upsertMessageShopInfoTbl(String shop_id, String shop_name, String shps_domain_name, String shop_email, String shop_phoneno) {
        MessageShopInfo messageShopInfo = new MessageShopInfo(shop_id, shop_name, shps_domain_name, shop_email, shop_phoneno);

        Disposable disposable = dcRoomDao.upsertMessageShopInfoSingle(messageShopInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rowId -> LogUtil.d(TAG, "Inserted row ID: " + rowId), // Handle success with inserted row ID
                        throwable -> LogUtil.e(TAG, "Error during insert/update" + throwable.getMessage()) // Handle errors
                );

        compositeDisposable.add(disposable);
    }

    /**
     * Defer builds the entity list only when subscribed, after the delete and shop upsert steps,
     * and each subscription rebuilds it from the same result. Fields are copied in Message's
     * constructor order; an empty message_list inserts an empty list.
     */
    private Completable storeMsgToDb(final GetMessageResult getMessageResult) {
        return Completable.defer(() -> {
            List<Message> listDbMessage = new ArrayList<>();

            for (GetMessageResult.Message message : getMessageResult.data.message_list) {
                Message dbMessage = new Message(
                        message.message_id, message.message_subject,
                        message.message_body, message.img_url,
                        message.coupon_flg, message.coupon_url,
                        message.youtube_flg, message.youtube_url,
                        message.read_flg, message.send_time,
                        message.facebook_body, message.facebook_url,
                        message.facebook_img, message.intro_facebook,
                        message.twiter_body, message.line_body,
                        message.mail_subject, message.mail_body
                );

                LogUtil.d(TAG, "storeMsgToDb() insert MessageTbl lastId2 : lastId2" +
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
                        ", mail_body : " + message.mail_body);

                listDbMessage.add(dbMessage);
            }

            // Inserts all rows in one DAO call on the io thread; the Single's value is dropped and
            // only completion or error is passed on.
            return dcRoomDao.insertMessageAllList(listDbMessage)
                    .subscribeOn(Schedulers.io())
                    .ignoreElement()
                    .doOnComplete(() -> LogUtil.d(TAG, "storeMsgToDb() completed"))
                    .doOnError(e -> LogUtil.e(TAG, "storeMsgToDb() failed: " + e.getMessage()));
        });
    }

    /**
     * Lazy like updateMessageListCompletable; the click listener is set only after the list reload
     * succeeds, so a failed reload leaves rows without a click handler.
     */
    public Completable initDisplayParts() {
        LogUtil.d(TAG, "initDisplayParts()");

        return updateMessageListCompletable()
                .andThen(Completable.fromAction(() -> {
                    LogUtil.d(TAG, "initDisplayParts() : updateMessageListCompletable()");

                    setupListViewClickListener();
                }))
                .doOnComplete(() -> LogUtil.d(TAG, "initDisplayParts() : All initialization completed"))
                .doOnError(throwable -> LogUtil.e(TAG, "initDisplayParts() : Error initializing display parts: " + throwable.getMessage()));
    }

    private void setupListViewClickListener() {
        LogUtil.d(TAG, "initDisplayParts() : setupListViewClickListener()");

        // Each tap reads the shop info table again, then takes the tapped row from the adapter on
        // the main thread.
        mBinding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
                LogUtil.d(TAG, "Message list onItemClick() pos : " + pos + ", id : " + id);
                Disposable disposable = dcRoomDao.getAllMessageShopInfoSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                messageShopInfoList -> {
                                    LogUtil.d(TAG, "initDisplayParts() : setupListViewClickListener() : getAllMessageShopInfoSingle Complete");

                                    // parent is the ListView this listener is set on, and
                                    // getItemAtPosition returns the adapter's Message for pos.
                                    ListView list = (ListView) parent;
                                    Message message = (Message) list.getItemAtPosition(pos);
                                    openMsgDetail(messageShopInfoList, message);
                                },
                                throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())
                        );
                compositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Inner class so getView can read isShowMsgListImg from the fragment. Rows reuse recycled
     * views through a binding stored in the view tag.
     */
    private class MsgItemAdapter extends BaseAdapter {
        /**
         * Holds the item for the row being bound; it is overwritten on every getView call.
         */
        Message message = null;
        List<Message> messages;
        LayoutInflater layoutInflater;
        ListItemMsgListBinding listItemMsgListBinding;

        private MsgItemAdapter(LayoutInflater il) {
            layoutInflater = il;
        }

        private void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            // setMessages must be called before the adapter is attached, as updateMessageList
            // does.
            return this.messages.size();
        }

        @Override
        public Message getItem(int index) {
            return this.messages.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so onItemClick's id argument does not identify a message;
            // the click handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtil.d(TAG, "getView() position : " + position);
            message = getItem(position);
            // A new row inflates a binding and stores it in the view tag; a recycled row takes its
            // binding back from the tag.
            if (convertView == null) {
                listItemMsgListBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.list_item_msg_list, parent, false);

                convertView = listItemMsgListBinding.getRoot();

                convertView.setTag(listItemMsgListBinding);
            } else {
                listItemMsgListBinding = (ListItemMsgListBinding) convertView.getTag();
            }

            // Read flag "0" gets the unread background; any other value gets the read one.
            if (getItem(position).getRead_flg().equals("0")) {
                listItemMsgListBinding.msglistLayout.setBackgroundResource(R.drawable.bg_message_list);
            } else
                listItemMsgListBinding.msglistLayout.setBackgroundResource(R.drawable.bg_message_list_already);

            listItemMsgListBinding.title.setText(message.getMessage_subject());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Newlines become <br> so Html.fromHtml keeps line breaks; toString then drops any
                // styling and leaves plain text. Before Android N the one-argument fromHtml is
                // used.
                listItemMsgListBinding.body.setText(Html.fromHtml(message.getMessage_body().replaceAll("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                listItemMsgListBinding.body.setText(Html.fromHtml(message.getMessage_body().replaceAll("\n", "<br>")).toString());
            }

            listItemMsgListBinding.date.setText(message.getSend_time());

            // Set in both cases so a recycled first row does not carry its divider to other
            // positions.
            listItemMsgListBinding.firstItemTopFakeDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // Each branch below sets the thumbnail's visibility, so a recycled row never keeps the
            // previous row's image state.
            if (!isShowMsgListImg) {
                listItemMsgListBinding.imgThumbnail.setVisibility(View.GONE);
            } else {

                if (message.getYoutube_flg() != null && message.getYoutube_flg().equals("1") && message.getYoutube_url() != null) {
                    // load youtube image.
                    listItemMsgListBinding.imgThumbnail.setVisibility(View.VISIBLE);
                    String youtubeImageUrl =
                            "https://img.youtube.com/vi/" + message.getYoutube_url() + "/mqdefault.jpg";

                    ImageLoader.getInstance().displayImage(youtubeImageUrl, listItemMsgListBinding.imgThumbnail);

                    // Loads the same URL again with a listener; only this request swaps in the
                    // img_intro drawable when loading fails.
                    ImageLoader.getInstance().displayImage(
                            youtubeImageUrl, listItemMsgListBinding.imgThumbnail,
                            new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    String drawableUri = "drawable://" + R.drawable.img_intro;
                                    ImageLoader.getInstance().displayImage(drawableUri, (ImageView) view);
                                }
                            }
                    );

                } else if (!TextUtils.isEmpty(message.getImg_url())) {
                    //load thumbnail image.
                    listItemMsgListBinding.imgThumbnail.setVisibility(View.VISIBLE);
                    // Only used when the row is not a YouTube item and img_url is non-empty.
                    ImageLoader.getInstance().displayImage(message.getImg_url(), listItemMsgListBinding.imgThumbnail);
                } else {
                    listItemMsgListBinding.imgThumbnail.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * Looks up shop info and the message with pushMsgId together on the io thread, then opens its
     * detail on the main thread.
     */
    private void showMsgDetail(final String pushMsgId) {
        LogUtil.d(TAG, "showMsgDetail() pushMsgId : " + pushMsgId);

        Disposable disposable = Single.zip(
                dcRoomDao.getAllMessageShopInfoSingle(),
                dcRoomDao.getMessageWhereMessageIdSingle(pushMsgId),
                (messageShopInfoList, messageList) -> new Pair<>(messageShopInfoList, messageList)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            List<MessageShopInfo> messageShopInfoList = result.first;
                            List<Message> messageList = result.second;

                            // Opens the detail only when exactly one stored message has that id;
                            // none or several do nothing.
                            if (messageList.size() == 1) {
                                openMsgDetail(messageShopInfoList, messageList.get(0));
                            }
                        },
                        throwable -> LogUtil.e(TAG, "Error in retrieving data: " + throwable.getMessage())
                );

        compositeDisposable.add(disposable);
    }

    /**
     * Takes shop details from the first MessageShopInfo row, so the list must not be empty, and
     * passes every message field to the detail fragment.
     */
    private void openMsgDetail(@NonNull List<MessageShopInfo> messageShopInfoList, @NonNull Message message) {
        MessageDetailFragment messageDetailFragment = MessageDetailFragment.newInstance(
                messageShopInfoList.get(0).getShop_id(),
                messageShopInfoList.get(0).getShop_name(),
                messageShopInfoList.get(0).getShps_domain_name(),
                messageShopInfoList.get(0).getShop_email(),
                messageShopInfoList.get(0).getShop_phoneno(),
                message.getMessage_id(),
                message.getMessage_subject(),
                message.getMessage_body(),
                message.getImg_url(),
                message.getCoupon_flg(),
                message.getCoupon_url(),
                message.getYoutube_flg(),
                message.getYoutube_url(),
                message.getRead_flg(),
                message.getSend_time(),
                message.getFacebook_body(),
                message.getFacebook_url(),
                message.getFacebook_img(),
                message.getIntro_facebook(),
                message.getTwiter_body(),
                message.getLine_body(),
                message.getMail_subject(),
                message.getMail_body()
        );

        // Class.toString gives "class " plus the full class name, here "class
        // net.brivivan.mirror.fragments.MessageDetailFragment", used as both the back stack name
        // and the fragment tag.
        String backStateName = messageDetailFragment.getClass().toString();
        // The detail is added over android.R.id.content rather than replacing this fragment, so
        // this list stays underneath; its back stack entry is what later empties and triggers
        // backStackChangedListener.
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(backStateName)
                .add(android.R.id.content, messageDetailFragment, backStateName)
                .commit();
    }
}
