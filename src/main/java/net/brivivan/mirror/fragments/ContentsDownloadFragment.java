/*
 * Drives the app's first-run setup as a chain of stages, picked by the launch mode passed to
 * newInstance: 0 registers the device with the server, 10 opens a tracking URL, 20 clears stored
 * messages and fetches the template, and 30 downloads and unpacks the image zip. Each stage saves
 * the next value of KEY_INIT_STATE in WrapperShared when it finishes (10, 20, 30, then 40 or 60),
 * so a later launch can resume at that stage. Database and network work runs on the RxJava io
 * scheduler, and results come back on the main thread. Most subscriptions go into
 * compositeDisposable, which onDestroy disposes. The hosting MainActivity shows and closes the
 * progress dialog. While the fragment is resumed, a "CLOSE_APP" event on the bus finishes the
 * activity.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.ApiInterface;
import net.brivivan.mirror.api.GetTemplate;
import net.brivivan.mirror.api.OkHttpClientHelper;
import net.brivivan.mirror.databinding.FragmentContentsDownloadBinding;
import net.brivivan.mirror.entity.GetTemplateResult;
import net.brivivan.mirror.entity.InitializeResult;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.initialsetting.InitialSettingFragment;
import net.brivivan.mirror.util.CheckNetwork;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.Localize;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.ReplaceMemberManager;
import net.brivivan.mirror.util.Udid;
import net.brivivan.mirror.util.WrapperShared;
import net.brivivan.mirror.util.ZipUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the font download listener so that getTemplate.connect(this) can show a progress
 * dialog around a font download and close it again.
 */
public class ContentsDownloadFragment extends GATrackingFragment implements GetTemplate.FontDownloadListener {

    /**
     * The hosting activity may implement this. After the initialize result is stored, its
     * Completable must complete before tracking starts. Any error it emits ends the chain at the
     * insert error handler.
     */
    public interface OnInitializedListener {
        Completable onInitialized();
    }

    /**
     * Also copied into the inherited name field in onCreate.
     */
    private final String TAG = "ContentsDownloadFragment";
    /**
     * Bundle key for the stage number. onCreate reads it with getArguments(), so the fragment must
     * be created through newInstance.
     */
    private final static String KEY_LAUNCH_MODE_STATUS = "LaunchModeStatus";
    /**
     * Read from resources in onAttach. It prefixes the tracking URL and is removed from the
     * download URL to get a relative path.
     */
    private String mBaseURL = null;
    /**
     * Set in onAttach and set to null in onDetach. Asynchronous callbacks check it before touching
     * the UI.
     */
    private MainActivity mActivity = null;
    /**
     * Holds only the bus subscription. It is rebuilt in every onResume because onPause disposes
     * it, and a disposed CompositeDisposable disposes anything added to it later.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept in a field so onDestroy can dispose the initialize request.
     */
    private DisposableObserver<InitializeResult> mSubsInit;
    /**
     * Kept in a field so onDestroy can dispose the template request.
     */
    private DisposableObserver<GetTemplateResult> mSubsGetTemplate;
    /**
     * Collects database reads, store chains, the zip call's cancel action and the replace-member
     * check. It is disposed once, in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ContentsDownloadViewModel viewModel;
    /**
     * Created in onCreate. onDestroy disposes its own disposables, and the zip step asks it
     * whether to hand off to another app.
     */
    private ReplaceMemberManager replaceMemberManager;

    @Override
    public void onStartDownload() {
        mActivity.showProgressDialog("", getString(R.string.dlg_msg_font_download), false);
    }

    @Override
    public void onFinishDownload() {
        mActivity.dismissProgressDialog();
    }

    /**
     * Supported values are 0, 10, 20 and 30. Any other value passes the network check and setup
     * but starts no request.
     */
    public static ContentsDownloadFragment newInstance(int launchModeStatus) {

        Bundle args = new Bundle();

        args.putInt(KEY_LAUNCH_MODE_STATUS, launchModeStatus);

        ContentsDownloadFragment fragment = new ContentsDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // mActivity is already set here because onAttach runs before onCreate.
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        name = TAG;

        //ネットワークチェック
        if (!CheckNetwork.isOnline(mActivity)) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(getString(R.string.dlg_title_network_error), getString(R.string.dlg_msg_network_error), getString(R.string.dlg_ok), "", "CLOSE_APP");
            alertDialog.setCancelable(false);
            alertDialog.show(getFragmentManager(), "dialog");
            return;
        }

        if (mActivity != null) {
            mActivity.showProgressDialog("", "Loading...", true);
        }

        // The factory comes from the hosting MainActivity. The provider is scoped to the activity,
        // so the same ContentsDownloadViewModel instance is returned for the activity's lifetime.
        InitializeViewModelFactory factory = ((MainActivity)requireActivity()).getViewModelFactory();
        viewModel = new ViewModelProvider(requireActivity(), factory)
                .get(ContentsDownloadViewModel.class);

        replaceMemberManager = new ReplaceMemberManager(mActivity);

        int initStatus = getArguments().getInt(KEY_LAUNCH_MODE_STATUS);

        // Each case enters the chain at a different stage. Later stages are started from the
        // earlier ones' success callbacks, so case 0 can run through all four.
        switch (initStatus) {
            case 0:
                LogUtil.d(TAG, "onCreate() launch getInitDataFromServer()");
                getInitDataFromServer();
                break;
            case 10:
                LogUtil.d(TAG, "onCreate() launch trackingProcess()");
                trackingProcess();
                break;
            case 20:
                LogUtil.d(TAG, "onCreate() launch getTemplateFromServer()");
                // The template is fetched only after both message tables are cleared. If the clear
                // fails, the error is logged and nothing further runs.
                Disposable clearMsgDisposable = clearMsgTbl()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    LogUtil.d(TAG, "clearMsgTbl Total rows deleted: " + result);
                                    getTemplateFromServer();
                                },
                                error -> LogUtil.e(TAG, "clearMsgTbl Error: " + error.getMessage())
                        );
                compositeDisposable.add(clearMsgDisposable);
                break;
            case 30:
                LogUtil.d(TAG, "onCreate() launch downloadZipFile()");
                downloadZipFile();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is added in onResume and disposed in onPause, so close requests are
        // handled only while the fragment is in the foreground.
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBusProvider.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        LogUtil.d(TAG, "CompositeDisposable call() o : " + o);
                        // Every bus event is cast to Bundle, so this consumer expects only Bundles
                        // to be posted. Bundles without DIALOG_TYPE are ignored.
                        Bundle bundle = (Bundle)o;
                        String dialogType = bundle.getString("DIALOG_TYPE");
                        if (dialogType == null) {
                            return;
                        }
                        if (dialogType.equals("CLOSE_APP")) {
                            mActivity.finish();
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resources are read here because they are reachable once the fragment is attached.
        mBaseURL = getResources().getString(R.string.BASE_URL);
        if (context instanceof Activity) {
            // Any Activity host is cast to MainActivity, so this fragment must be hosted by
            // MainActivity.
            mActivity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that callbacks arriving after detach skip their dialog and finish calls.
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentContentsDownloadBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_contents_download, container, false);

        // Exposes this fragment to the layout as the contentsdl binding variable.
        binding.setContentsdl(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");

        // Disposes both request observers, the shared composite and the manager's disposables, so
        // late results do not run against a destroyed fragment.
        if (mSubsInit != null && !mSubsInit.isDisposed()) {
            mSubsInit.dispose();
        }
        if (mSubsGetTemplate != null && !mSubsGetTemplate.isDisposed()) {
            mSubsGetTemplate.dispose();
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (replaceMemberManager != null && !replaceMemberManager.isDisposed()) {
            replaceMemberManager.disposeDisposables();
        }
    }

    /**
     * Deletes the shop-info rows and the message rows, then emits the total. For example, 2 shop
     * rows plus 9 messages gives 11. The Single fails if either delete fails.
     */
    private Single<Integer> clearMsgTbl() {
        DCRoomDao dao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        // zip subscribes to both deletes and combines them only when both succeed. The caller's
        // subscribeOn puts the work on io.
        return Single.zip(
                dao.deleteAllMessageShopInfo(),
                dao.deleteAllMessage(),
                (t1, t2) -> t1 + t2
        );
    }

    /**
     * Builds a Retrofit client with a Gson converter and an RxJava2 adapter, then subscribes
     * mSubsInit to the initialize call. Because getInitData observes on io, the observer's
     * callbacks run on an io thread.
     */
    private void getInitDataFromServer() {
        LogUtil.d(TAG, "Start getInitDataFromServer()");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseURL)
                // Gson
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);

        mSubsInit = new DisposableObserver<InitializeResult>() {
            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getInitDataFromServer - onComplete() ");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtil.d(TAG, "getInitDataFromServer - onError() msg : " + e.getLocalizedMessage() + ",cause : " + e.getCause());

                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }
                // Only an error whose message is exactly "timeout" shows the close-app dialog. Any
                // other error only closes the progress dialog.
                if ("timeout".equals(e.getMessage())) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(getString(R.string.dlg_title_error), getString(R.string.dlg_msg_error_timeout), getString(R.string.dlg_ok), "", "CLOSE_APP");
                    alertDialog.setCancelable(false);
                    alertDialog.show(getFragmentManager(), "dialog");
                }
            }

            @Override
            public void onNext(InitializeResult initializeResult) {
                try {
                    LogUtil.d(TAG, "getInitDataFromServer - onNext() status : " + initializeResult.status + ",error_code : " + initializeResult.error_code + ",display_message : " + initializeResult.display_message);

                    // When status is true the steps run in order: store the result, save
                    // KEY_INIT_STATE 10, run the activity's onInitialized(), then
                    // trackingProcess(). If any step fails, the later steps are skipped, the
                    // progress dialog is closed and the error is logged.
                    if (initializeResult.status) {

                        compositeDisposable.add(
                                viewModel.insertInitializeResultAsCompletable(initializeResult)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .andThen(Completable.defer(() -> {
                                            WrapperShared shared = new WrapperShared(getContext());
                                            shared.saveInt("KEY_INIT_STATE", 10);
                                            LogUtil.d(TAG, "getInitDataFromServer - onNext() status : viewModel.insertInitializeResult END2");

                                            // getActivity() returns null after detach. null
                                            // instanceof gives false, so a detached fragment skips
                                            // this step and goes on with an empty Completable.
                                            if (getActivity() instanceof OnInitializedListener) {
                                                return ((OnInitializedListener) getActivity()).onInitialized();
                                            } else {
                                                return Completable.complete();
                                            }
                                        }))
                                        .andThen(Completable.fromAction(() -> {
                                            LogUtil.d(TAG, "getInitDataFromServer - onNext() status : viewModel.insertInitializeResult END3");
                                            trackingProcess();
                                        }))
                                        .subscribeWith(new DisposableCompletableObserver() {
                                            @Override
                                            public void onComplete() {
                                                LogUtil.d(TAG, "getInitDataFromServer() - onNext() : Insert completed");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                LogUtil.d(TAG, "getInitDataFromServer() - onNext() : Insert error");
                                                if (mActivity != null) {
                                                    mActivity.dismissProgressDialog();
                                                }
                                            }
                                        })
                        );
                    } else {
                        // The server refused initialization. Its display_message is shown in a
                        // dialog tagged "CLOSE_APP", so dismissing the dialog ends the app through
                        // the bus.
                        if (mActivity != null) {
                            mActivity.dismissProgressDialog();
                        }
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance("", initializeResult.display_message, getString(R.string.dlg_ok), "", "CLOSE_APP");
                        alertDialog.setCancelable(false);
                        alertDialog.show(getFragmentManager(), "dialog");
                    }
                } catch (Throwable throwable) {
                    LogUtil.d(TAG, "getInitDataFromServer - onNext() status : viewModel.insertInitializeResult onError");
                    // Disposing first stops any further events from reaching this observer. The
                    // failure then takes the same path as a network error.
                    dispose();
                    onError(throwable);
                }
            }
        };

        getInitData(service).subscribe(mSubsInit);
    }

    /**
     * Collects the app and device fields sent to the initialize endpoint. If the package lookup
     * fails, versionName stays empty.
     */
    private Observable<InitializeResult> getInitData(ApiInterface service) {

        String versionName = "";
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String application_id = mActivity.getPackageName();
        String app_name = getResources().getString(R.string.app_name);                        // アプリ名
        String app_version = versionName;                       // アプリバージョン名
        String app_updated_at = "";                             // アプリ更新日時
        String device_id = Udid.getDeviceId(mActivity);         // デバイスID
        String device_name = Build.MODEL;                       // デバイス名(Android固有)
        String device_model = Build.PRODUCT;                    // デバイス機種(Android固有)
        String device_version = Build.VERSION.RELEASE;          // デバイス基本ソフトバージョン
        // The notification flag is always sent as 1, and app_updated_at is always sent empty.
        int device_notification = 1;                            // デバイス通知許可設定

        LogUtil.d(TAG, "Start getInitData()" + " application_id : " + application_id + ", app_name : " + app_name + ", app_version : " + app_version + ", app_updated_at : " + app_updated_at + ", device_id : " + device_id + ", device_name : " + device_name + ", device_model : " + device_model + ", device_version : " + device_version + ", device_notification : " + device_notification);

        // Both subscribing and observing happen on io. Any main-thread switch must be done by the
        // subscriber's own chain, as the insert chain in onNext does.
        return service.initialize(getResources().getString(R.string.API_URL_INITIALIZE), application_id, app_name, app_version, app_updated_at, device_id, device_name, device_model, device_version, device_notification)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * トラッキングURLを開く
     */
    private void trackingProcess() {

        // Closes the loading dialog first, then reads the stored shop info and shop ids.
        LogUtil.d(TAG, "Start trackingProcess()");

        if (mActivity != null) {
            mActivity.dismissProgressDialog();
        }
        final String apiURL = mBaseURL + getResources().getString(R.string.API_URL_TRACKING);

        DCRoomDao dao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        // 両方のSingleを組み合わせて一度に処理
        Disposable disposable = Single.zip(
                dao.getAllShopInfoSingle(),
                dao.getShopIdMultiShopOrderByShopIdASCSingle(),
                (shopInfos, shopIds) -> {
            // 両方の非同期処理が完了したら呼び出される
            int memberId = shopInfos.get(0).getMember_id();
            int shopId = shopIds.get(0);
            return new Pair<>(memberId, shopId);
        })
                .subscribeOn(Schedulers.io())  // 非同期処理をバックグラウンドスレッドで実行
                .observeOn(AndroidSchedulers.mainThread())  // 結果をUIスレッドで受け取る
                .subscribe(
                        entity -> {
                            // trackingProcessOpenURLを呼び出す
                            trackingProcessOpenURL(entity.first, entity.second, apiURL);
                        },
                        error -> {
                            // エラーハンドリング
                            LogUtil.e(TAG, "Error in retrieving data: " + error.getMessage());
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the tracking URL from the query parameters. For example, shopId 5 and memberId 42
     * give apiURL followed by ?shop_id=5&member_id=42. The URL opens in whatever app handles
     * ACTION_VIEW, and then the activity finishes.
     */
    private void trackingProcessOpenURL(int memberId, int shopId, String apiURL) {

        WrapperShared shared = new WrapperShared(getContext());
        // getTemplateFromServer(String) reads this value back on the next stage.
        shared.saveInt("KEY_SELECTED_SHOP_ID", shopId);
        // Tracking is done once: the next start goes on with the template.
        shared.saveInt("KEY_INIT_STATE", 20);

        StringBuilder openURL = new StringBuilder();
        openURL.append(apiURL).append("?").append("shop_id").append("=");
        openURL.append(shopId).append("&").append("member_id").append("=");
        openURL.append(memberId);

        LogUtil.d(TAG, "trackingProcess() openURL: " + openURL);

        // The intent must start before finish(), because the fragment's context is used to launch
        // it.
        Uri uri = Uri.parse(openURL.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        mActivity.finish();

    }

    /**
     * テンプレート情報を取得
     */
    private void getTemplateFromServer() {
        LogUtil.d(TAG, "Start getTemplateFromServer()");

        DCRoomDatabase database = DCRoomDatabase.Companion.getDatabase(requireContext());
        DCRoomDao dao = database.dcRoomDao();

        Disposable disposable = dao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())  // 非同期処理をバックグラウンドスレッドで実行
                .observeOn(AndroidSchedulers.mainThread())  // 結果をUIスレッドで受け取る
                .subscribe(
                        entity -> {
                            String deviceId = entity.get(0).getDevice_id();
                            getTemplateFromServer(deviceId );
                        },
                        error -> {
                            // エラーハンドリング
                            LogUtil.e(TAG, "Error loading data from Room" + error.getMessage());
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * The selected shop id is stored as an int and sent as a string. If it was never saved, the
     * default 0 is sent as "0". GetTemplate receives the observer for its result and this fragment
     * as its font listener.
     */
    private void getTemplateFromServer(String deviceId) {

        WrapperShared shared = new WrapperShared(mActivity);
        String shopId = String.valueOf(shared.getInt("KEY_SELECTED_SHOP_ID", 0));
        mSubsGetTemplate = new GetTemplateDisposableObserver();
        GetTemplate getTemplate = new GetTemplate(mActivity.getApplicationContext(), mSubsGetTemplate, shopId, deviceId);
        getTemplate.connect(this);
    }

    /**
     * An inner, non-static class, so its callbacks reach the fragment's mActivity, viewModel and
     * compositeDisposable.
     */
    private class GetTemplateDisposableObserver extends DisposableObserver<GetTemplateResult> {
        @Override
        public void onComplete() {
            LogUtil.d(TAG, "getTemplateFromServer() - onComplete() ");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(TAG, "getTemplateFromServer() - onError() msg : " + e.getMessage());
            e.printStackTrace();

            if (mActivity != null) {
                mActivity.dismissProgressDialog();
            }
            // Uses the same rule as the initialize error: only a message equal to "timeout" shows
            // the close-app dialog.
            if ("timeout".equals(e.getMessage())) {
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(getString(R.string.dlg_title_error), getString(R.string.dlg_msg_error_timeout), getString(R.string.dlg_ok), "", "CLOSE_APP");
                alertDialog.setCancelable(false);
                alertDialog.show(getFragmentManager(), "dialog");
            }
        }

        @Override
        public void onNext(GetTemplateResult getTemplateResult) {

            try {
                LogUtil.d(TAG, "getTemplateFromServer() - onNext() result : " + getTemplateResult);

                // A result with status false ends here with no dialog and no stored template.
                if (!getTemplateResult.status) {
                    return;
                }
                LogUtil.d(TAG, "getTemplateFromServer - onNext() service_stop_state : " + getTemplateResult.data.service_stop_state + ", service_stop_url : " + getTemplateResult.data.service_stop_url + ", is_txt_update : " + getTemplateResult.data.is_txt_update + ", is_img_update : " + getTemplateResult.data.is_img_update + ", txt_version : " + getTemplateResult.data.txt_version + ", img_version : " + getTemplateResult.data.img_version + ", h_logo_type : " + getTemplateResult.data.h_logo_type + ", h_logo_text : " + getTemplateResult.data.h_logo_text + ", h_logo_text_color_code : " + getTemplateResult.data.h_logo_text_color_code + ", h_bg_type : " + getTemplateResult.data.h_bg_type + ", h_bg_code : " + getTemplateResult.data.h_bg_code + ", hbg_bg_code : " + getTemplateResult.data.hbg_bg_code + ", hbg_txt_code : " + getTemplateResult.data.hbg_txt_code + ", t_bg_type : " + getTemplateResult.data.t_bg_type + ", t_bg_code : " + getTemplateResult.data.t_bg_code + ", message_banner_bg_code : " + getTemplateResult.data.message_banner_bg_code + ", download_url : " + getTemplateResult.data.download_url + ", init_regist_url : " + getTemplateResult.data.init_regist_url + ", setting_url : " + getTemplateResult.data.setting_url + ", use_wifi_flg : " + getTemplateResult.data.use_wifi_flg + ", send_interval : " + getTemplateResult.data.send_interval + ", lang_change_flag : " + getTemplateResult.data.lang_change_flag + ", is_show_message_list_img : " + getTemplateResult.data.is_show_message_list_img + ", message_detail_color : " + getTemplateResult.data.message_detail_color + ", enetown_kick_scheme" + getTemplateResult.data.enetown_kick_scheme);

                // A service_stop_state of "1" means the service is stopped. The stop URL is shown
                // full screen in a WebViewFragment, and the method returns before the template is
                // stored, so KEY_INIT_STATE stays at its previous value.
                if (!TextUtils.isEmpty(getTemplateResult.data.service_stop_state) && getTemplateResult.data.service_stop_state.equals("1")) {
                    // サービス停止URLをWebViewで開いて終了
                    if (mActivity != null) {
                        mActivity.dismissProgressDialog();
                    }
                    Fragment fragment = WebViewFragment.newInstance(getTemplateResult.data.service_stop_url, WebViewFragment.MODE_NO_HEADER_MAINT_MODE, true);
                    String backStateName = fragment.getClass().toString();

                    FragmentManager manager = mActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The back-stack entry and the fragment tag both use the fragment's class
                    // string. That lets back navigation pop this overlay.
                    transaction.addToBackStack(backStateName);

                    transaction.setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout);
                    transaction.add(android.R.id.content, fragment, backStateName).commit();
                    return;
                }

                // The template is replaced first. KEY_INIT_STATE 30 is saved and the zip download
                // starts only after the store completes; a store error closes the progress dialog.
                compositeDisposable.add(
                        viewModel.deleteAndInsertTemplateAsCompletable(getTemplateResult)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Completable.fromAction(() -> {
                                    WrapperShared shared = new WrapperShared(getContext());
                                    shared.saveInt("KEY_INIT_STATE", 30);
                                    downloadZipFile();
                                }))
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        LogUtil.d(TAG, "getTemplateFromServer() - onNext() : Insert completed");

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtil.d(TAG, "getTemplateFromServer() - onNext() : Insert error");
                                        if (mActivity != null) {
                                            mActivity.dismissProgressDialog();
                                        }
                                    }
                                })
                );
            } catch (Throwable throwable) {
                // Disposing stops further emissions. The failure then goes through the same dialog
                // handling as a request error.
                dispose();
                onError(throwable);
            }
        }
    }

    /**
     * サーバーからzipを取得
     */
    private void downloadZipFile() {
        LogUtil.d(TAG, "Start downloadZipFile()");

        DCRoomDatabase database = DCRoomDatabase.Companion.getDatabase(requireContext());
        DCRoomDao dao = database.dcRoomDao();

        Disposable disposable = dao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())  // 非同期処理をバックグラウンドスレッドで実行
                .observeOn(AndroidSchedulers.mainThread())  // 結果をUIスレッドで受け取る
                .subscribe(
                        entity -> {
                            String downloadUrl = entity.get(0).getDownload_url();
                            downloadZipFile(downloadUrl);
                        },
                        error -> {
                            // エラーハンドリング
                            LogUtil.e(TAG, "Error loading data from Room" + error.getMessage());
                        }
                );
        compositeDisposable.add(disposable);
    }

    private void downloadZipFile(String downloadUrl) {
        // DL画像を削除
        ZipUtil.deleteDLImages(mActivity);

        // No converter factory is added. Retrofit's built-in converters handle ResponseBody, which
        // is the only return type this call needs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseURL)
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);

        // Turns an absolute download URL into a path relative to the base. For example, a base of
        // B/ and a download URL of B/zip/a.zip give zip/a.zip. replace removes every occurrence of
        // the base, and a URL equal to the base leaves an empty path.
        String apiUrl = downloadUrl.replace(mBaseURL, "");
        LogUtil.d(TAG, "downloadZipFile() apiUrl : " + apiUrl);

        // An empty path means there is nothing to download. A dialog tagged "CLOSE_APP" is shown,
        // and no call is made.
        if (TextUtils.isEmpty(apiUrl)) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance("", getString(R.string.dlg_msg_error_no_dl_url), getString(R.string.dlg_ok), "", "CLOSE_APP");
            alertDialog.setCancelable(false);
            alertDialog.show(getFragmentManager(), "dialog");
            return;
        }

        Call<ResponseBody> call = service.getZipFile(apiUrl);
        // Cancelled in onDestroy with the other work: a cancelled call reports onFailure, never
        // onResponse.
        compositeDisposable.add(Disposables.fromAction(call::cancel));

        // Retrofit on Android delivers enqueue callbacks on the main thread, so these callbacks
        // can update the UI directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.d(TAG, "downloadZipFile() - onResponse() ");

                // WrapperSharedにバージョン, 言語を保存
                WrapperShared shared = new WrapperShared(getContext());
                // The version code and language are saved before the body is checked, so they are
                // stored even when the download yields nothing.
                shared.saveInt("KEY_VERSION_CODE", getVersionCode());
                shared.saveString("KEY_CURRENT_LANGUAGE", Localize.getLanguage());

                File tmpFile = null;

                // Retrofit gives a null body for an unsuccessful HTTP status. Such a response
                // closes the dialog and stops here, with KEY_INIT_STATE still at 30.
                if (response == null || response.body() == null) {
                    LogUtil.d(TAG, "downloadZipFile() - onResponse() response or body is null");
                    if (mActivity != null) {
                        mActivity.dismissProgressDialog();
                    }
                    return;
                }

                try {

                    // Zipファイルを端末に保存して展開
                    ResponseBody responseBody = response.body();

                    // The whole body is read into memory with bytes() and written to a uniquely
                    // named temp file in the cache directory. ZipUtil then extracts from that file
                    // path.
                    tmpFile = File.createTempFile("img", ".zip", mActivity.getCacheDir());
                    try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                        fos.write(responseBody.bytes());
                    }

                    LogUtil.d(TAG, "downloadZipFile() - onResponse() path : " + tmpFile.getPath());

                    List<String> fileNameList = ZipUtil.extract(mActivity.getApplicationContext(), tmpFile.getPath());

                    // Zipファイルを展開できた場合
                    if (fileNameList != null && !fileNameList.isEmpty()) {

                        WrapperShared shopShared = new WrapperShared(getContext());
                        String savedShopId = shopShared.getString("KEY_CHANGING_SHOP_ID", "");

                        // No pending shop change means this is the first setup. The state moves to
                        // 40, and the replace-member check decides between finishing the activity
                        // and showing the initial settings screen.
                        if (TextUtils.isEmpty(savedShopId)) {
                            shopShared.saveInt("KEY_INIT_STATE", 40);

                            Disposable disposable = replaceMemberManager.shouldLaunchEnetownApp()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            result -> {
                                                if (result) {
                                                    mActivity.finish();
                                                } else {
                                                    InitialSettingFragment fragment = new InitialSettingFragment();
                                                    String backStateName = fragment.getClass().toString();

                                                    FragmentManager manager = mActivity.getSupportFragmentManager();
                                                    FragmentTransaction transaction = manager.beginTransaction();

                                                    transaction.addToBackStack(backStateName);
                                                    // commitAllowingStateLoss is used because this
                                                    // result arrives asynchronously and may come after
                                                    // the activity has saved its state.
                                                    transaction.add(android.R.id.content, fragment, backStateName).commitAllowingStateLoss();
                                                }
                                            },
                                            error -> LogUtil.e(TAG, "ReplaceMemberManager Error: " + error.getMessage())
                                    );
                            compositeDisposable.add(disposable);
                        } else {
                            // 店舗切り替え
                            shopShared.saveInt("KEY_INIT_STATE", 60);

                            shopShared.deleteKey("KEY_CHANGING_SHOP_ID");
                            shopShared.deleteKey("KEY_CHANGING_SHOP_TXT_V");
                            shopShared.deleteKey("KEY_CHANGING_SHOP_IMG_V");
                            // savedShopId was written as a string and is parsed back to an int
                            // here. It must hold a decimal integer.
                            shopShared.saveInt("KEY_SELECTED_SHOP_ID", Integer.valueOf(savedShopId));

                            if (mActivity != null) {
                                mActivity.finish();
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(intent);
                            }
                        }
                    } else {
                        LogUtil.d(TAG, "downloadZipFile() - failed to extract zip file ");
                    }

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    if (mActivity != null) {
                        mActivity.dismissProgressDialog();
                    }
                    if (tmpFile != null) {
                        if (tmpFile.exists()) {
                            boolean deleteResult = tmpFile.delete();
                            LogUtil.d(TAG, "downloadZipFile() - onResponse() deleteResult : " + deleteResult);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.d(TAG, "downloadZipFile() - onFailure() msg : " + t.getMessage());
                t.printStackTrace();

                if (mActivity != null) {
                    mActivity.dismissProgressDialog();
                }
                // A call cancelled from onDestroy also arrives here. Only a message equal to
                // "timeout" brings up the close-app dialog.
                if ("timeout".equals(t.getMessage())) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(getString(R.string.dlg_title_error), getString(R.string.dlg_msg_error_timeout), getString(R.string.dlg_ok), "", "CLOSE_APP");
                    alertDialog.setCancelable(false);
                    alertDialog.show(getFragmentManager(), "dialog");
                }
            }
        });
    }

    /**
     * Returns the installed version code, or 0 if the package lookup fails. On API 28 and later,
     * the long code is cast to int, which keeps only its low 32 bits.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
