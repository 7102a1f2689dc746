/*
 * Shows four device-setting buttons for Bluetooth, location, notifications and NFC, keeps each
 * one's status in step with the device, and on a tap leads the user through a runtime permission
 * request or a system settings screen. onAttach stores the host MainActivity, which onCreate needs
 * to register a receiver for Bluetooth, location provider and NFC adapter changes and to start a
 * Play services location settings check. onCreateView then inflates the binding for the requested
 * mode, creates the buttons and sets their first status, with the NFC status waiting on an
 * asynchronous Room query. Every status change goes through SettingButton.changeStatus with the
 * activity and the DAO. Static fields shared across instances remember the last location settings
 * result and whether each permission has been requested, and they steer later taps and button
 * states.
 */
package net.brivivan.mirror.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.TempobetsuApplication;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.consts.RequestCodes;
import net.brivivan.mirror.databinding.FragmentRecommendSettingBinding;
import net.brivivan.mirror.model.TemplateAuthority;
import net.brivivan.mirror.settings.model.SettingButton;
import net.brivivan.mirror.util.CheckPermission;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LaunchModeSelector;
import net.brivivan.mirror.util.Localize;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.WrapperShared;

/**
 * This class is recommend layer.
 *
 */
public class DeviceSettingFragment extends GATrackingFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /** 初期のときのmode  */
    public static final int MODE_INIT = 0;
    /** 再起動のときのmode  */
    public static final int MODE_RECMD_FROM_REBOOT_APP = 1;
    /** 設定のときのmode  */
    public static final int MODE_RECMD_FROM_SETTING = 2;
    /** mode  */
    private static final String SETTING_MODE = "setting_mode";
    /** 位置情報ボタンのID  */
    private static final int RES_ID_LOC = R.id.image_loc;
    /** BluetoothボタンのID  */
    private static final int RES_ID_BT = R.id.image_bt;
    /** 通知ボタンのID  */
    private static final int RES_ID_NOTIFY = R.id.image_notify;
    /** NFCボタンのID  */
    private static final int RES_ID_NFC = R.id.image_nfc;
    /** Bluetooth権限をリクエストしたかのフラグ  */
    private static boolean permissionRequestedBluetooth = false;
    /** 通知権限をリクエストしたかのフラグ  */
    private static boolean permissionRequestedNotification = false;

    /** ログタグ */
    private static final String TAG = "DeviceSettingFragment";

    /** 端末設定状態 */
    public static int mLocSettingStatus = -1;

    /** 親Activity */
    private MainActivity mActivity = null;
    /** ダイアログの二度と表示しない */
    private boolean isNeverShowAgain = false;
    /** Binding */
    private FragmentRecommendSettingBinding mBinding;
    /** Bluetooth ボタン */
    private SettingButton bluetoothButton;
    /** 位置情報ボタン */
    private SettingButton locationButton;
    /** 通知ボタン */
    private SettingButton notificationButton;
    /** nfc ボタン */
    private SettingButton nfcButton;
    /** Bluetooth有効化のリクエストコード */
    private int REQUEST_ENABLE_BT = 1;
    /** NFC設定パネルのリクエストコード */
    private int REQUEST_NFC_PANEL = 2;
    /** Room DAO */
    private DCRoomDao dcRoomDao;
    /**
     * Holds the Room subscription made in initNfcSettingButton; onDestroy disposes it so that a
     * query still running no longer delivers to this fragment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** NFCデータの読み込み済みフラグ */
    private boolean isRoomNfcDataLoaded = false;

    /** GoogleApiClient */
    protected GoogleApiClient mGoogleApiClient;

    /***************************************************
     * Fragment Base Methods
     ***************************************************/
    /**
     * インスタンスを生成します。
     * @param settingMode 設定モード
     * @return DeviceSettingFragment
     */
    public static DeviceSettingFragment newInstance(int settingMode) {
        // The mode travels in the arguments Bundle and is read back in onCreateView, with
        // MODE_INIT as the default. For example, newInstance(MODE_RECMD_FROM_SETTING) gives the
        // layout with the never-show-again controls hidden.
        Bundle bundle = new Bundle();
        bundle.putInt(SETTING_MODE, settingMode);

        DeviceSettingFragment fragment = new DeviceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * このフラグメントが生成されたときに呼び出されます。
     *
     * @param savedInstanceState このフラグメントが再初期化されたときに前回の状態を保持するデータを持つ Bundle オブジェクト
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        // Sets the name field inherited from GATrackingFragment to the log tag.
        name = TAG;

        // The DAO is fetched once here and then reused by the NFC query and by every changeStatus
        // call on the four buttons.
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        // Bluetooth通信の状態の変化 / GPS通信の状態の変化 / NFC通信の状態の変化
        IntentFilter filter = new IntentFilter();
        // One receiver listens for three actions; onReceive switches on the action string to
        // update the matching button.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // The receiver is registered on the activity rather than on the fragment's context, and
        // onDestroy unregisters it from the same activity, provided mActivity is still set at that
        // point.
        mActivity.registerReceiver(mBroadcastReceiver, filter);

        // Relies on onAttach having already set mActivity. The check runs asynchronously; its
        // callback later writes mLocSettingStatus, which initLocationSettingButton reads when the
        // view is built.
        checkLocSettingForMarshmallow();
    }

    /**
     * フラグメントのレイアウトを createView し、それを Fragment に返す
     *
     * @param inflater           LayoutInflater
     * @param container          あるなら、親の View。 フラグメントの UI は、このビューに添付されるようになります。フラグメントは、ビューを作成するときにアタッチしない場合は false のままです。
     * @param savedInstanceState このフラグメントが再初期化されたときに前回の状態を保持するデータを持つ Bundle オブジェクト
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView()");
        // Both modes inflate the same layout and differ only in which extra controls are shown.
        // mBinding and the four buttons are assigned only in these two cases.
        int settingMode = getArguments().getInt(SETTING_MODE, MODE_INIT);
        switch (settingMode) {
            case MODE_RECMD_FROM_REBOOT_APP:   // 再起動
                mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_setting, container, false);
                // Reboot mode shows the never-show-again checkbox, its label and the description,
                // and starts the checkbox in its unchecked image, matching isNeverShowAgain being
                // false.
                setAttributesForRecommendationFromRebootApp(mBinding);
                break;
            case MODE_RECMD_FROM_SETTING:   // 設定
                mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_setting, container, false);
                // Settings mode hides the never-show-again checkbox, label and description, so
                // isNeverShowAgain stays false and onClickTopCloseBtn stores nothing.
                setAttributesForRecommendationFromSetting(mBinding);
                break;
        }

        // Must run after the mode setup, because every init method reads mBinding and the button
        // fields assigned there.
        initParts();

        return mBinding.getRoot();
    }

    /**
     * 再起動モードの場合のプロパティの設定です。
     *
     * @param binding FragmentRecommendSettingBinding
     */
    private void setAttributesForRecommendationFromRebootApp(FragmentRecommendSettingBinding binding) {
        // Exposes this fragment to the layout as its devicesetting variable, alongside the four
        // button objects bound just below.
        binding.setDevicesetting(this);

        // 設定ボタン
        bluetoothButton = new SettingButton("AUTH_01");
        // Each SettingButton is built from a key string. The NFC button's key, AUTH_12, is the
        // same key that initNfcSettingButton passes to the Room query.
        locationButton = new SettingButton("AUTH_03");
        notificationButton = new SettingButton("AUTH_05");
        nfcButton = new SettingButton("AUTH_12");

        binding.setBluetoothbutton(bluetoothButton);
        binding.setLocationbutton(locationButton);
        binding.setNotificationbutton(notificationButton);
        binding.setNfcbutton(nfcButton);

        // 二度と表示しないチェックボックス
        binding.cbNeverShowAgain.setVisibility(View.VISIBLE);
        // The checkbox image is read from a file in the app's private files directory rather than
        // from resources; onClickNeverShowAgainBtn swaps between the off and on files.
        binding.cbNeverShowAgain.setImageDrawable(
                Drawable.createFromPath(mActivity.getFilesDir() + "/ini_checkbtn_off.png"));
        // 二度と表示しない文字
        binding.textNeverShowAgain.setVisibility(View.VISIBLE);
        binding.desc.setVisibility(View.VISIBLE);
    }

    /**
     * 設定モードの場合のプロパティの設定です。
     *
     * @param binding FragmentRecommendSettingBinding
     */
    private void setAttributesForRecommendationFromSetting(FragmentRecommendSettingBinding binding) {
        // Same setup as reboot mode, with the same button keys and bindings, except that the
        // never-show-again controls are set to GONE below.
        binding.setDevicesetting(this);

        // 設定ボタン
        bluetoothButton = new SettingButton("AUTH_01");
        locationButton = new SettingButton("AUTH_03");
        notificationButton = new SettingButton("AUTH_05");
        nfcButton = new SettingButton("AUTH_12");

        binding.setBluetoothbutton(bluetoothButton);
        binding.setLocationbutton(locationButton);
        binding.setNotificationbutton(notificationButton);
        binding.setNfcbutton(nfcButton);

        // 二度と表示しないチェックボックス
        binding.cbNeverShowAgain.setVisibility(View.GONE);
        // 二度と表示しない文字
        binding.textNeverShowAgain.setVisibility(View.GONE);
        binding.desc.setVisibility(View.GONE);
    }

    /**
     * フラグメントが再開されたときに呼び出されます。
     */
    @Override
    public void onResume() {
        // The resume logic waits for the NFC Room data. On the first load it is started from the
        // query's doFinally instead, so it runs once whether onResume or the query result comes
        // first.
        super.onResume();
        LogUtil.d(TAG, "onResume()");

        // If the NFC data is already loaded, proceed with the onResume logic
        if (isRoomNfcDataLoaded) {
            proceedWithOnResumeLogic();
        }
    }

    private void proceedWithOnResumeLogic() {
        LogUtil.d(TAG, "onResume logic executed after data load");

        // 初期利用言語が変更されていないかチェックする
        WrapperShared sharedInfo = new WrapperShared(mActivity);
        // The language check applies only while the stored init state is in the range 40 to 59
        // inclusive. For example, 40 and 59 are checked, while 39 and 60 skip straight to the
        // notification refresh.
        int nowState = sharedInfo.getInt("KEY_INIT_STATE", 0);
        if (40 <= nowState &&
                nowState < 60) {
            String lstSavedLanguage = sharedInfo.getString("KEY_CURRENT_LANGUAGE", "");
            String lstActiveLanguage = Localize.getLanguage();
            // チュートリアルのスクリーンショット取得時のみ停止
            boolean isFastlaneScreenShots = ((TempobetsuApplication) mActivity.getApplication()).getFastlaneScreenShots();
            // A restart happens only outside screenshot runs and when a saved language exists and
            // differs from the current one. An empty saved value means nothing to compare, so no
            // restart follows.
            if (!isFastlaneScreenShots && !TextUtils.isEmpty(lstSavedLanguage) && !lstSavedLanguage.equals(lstActiveLanguage)) {
                sharedInfo.saveString("KEY_CURRENT_LANGUAGE", lstActiveLanguage);
                sharedInfo.saveString("KEY_CURRENT_LANGUAGE_MESSAGE", lstActiveLanguage);
                // Popping with a null name and the inclusive flag clears the whole back stack
                // before the init process starts again.
                mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The init state is reset to 20 before goToInitProcess, and the return that
                // follows skips the notification refresh for this screen.
                sharedInfo.saveInt("KEY_INIT_STATE", 20);
                LaunchModeSelector.goToInitProcess(mActivity);
                return;
            }
        }

        // Notification Settingの状態
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        // Notifications count as on only when the system switch is on and, on API 33 or later,
        // POST_NOTIFICATIONS is granted. Below API 33 the permission value stays
        // PERMISSION_GRANTED, so only the switch matters.
        boolean isNotifyEnabled = notificationManager.areNotificationsEnabled();
        int postNotificationPermissionGranted = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS);
        }
        if (isNotifyEnabled && postNotificationPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            // The toast and the ENABLED change happen only when the button does not already report
            // enabled-or-ignored, so returning to an already enabled screen does not repeat the
            // toast.
            if (!notificationButton.isEnabledOrIgnored()) {
                changeNotificationSettingButtonStatus(SettingButton.Status.ENABLED);
                Toast.makeText(mActivity, R.string.enabled_notification, Toast.LENGTH_SHORT).show();
            }
        } else {
            changeNotificationSettingButtonStatus(SettingButton.Status.REQUIRE);
        }
    }
    
    /**
     * フラグメントが一時停止されたときに呼び出されます。
     */
    @Override
    public void onPause() {
        // Nothing is paused here beyond the base class; the receiver and the Play services client
        // live from onCreate to onDestroy.
        super.onPause();
    }

    /**
     * このフラグメントが、新しく Context に関連づいたときに呼び出されます。
     *
     * @param context 新しく関連づいた Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d(TAG, "onAttach()");

        if (context instanceof Activity) {
            // The host must be a MainActivity; any other Activity would fail this cast with a
            // ClassCastException.
            mActivity = (MainActivity)context;
        }
    }

    /**
     * アクティビティを切り離します。
     */
    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d(TAG, "onDetach()");

        // Fragments are destroyed before they are detached, so onDestroy still sees a non-null
        // mActivity when it unregisters the receiver.
        mActivity = null;
    }

    /**
     * フラグメントが破棄されるときに呼び出されます。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");

        if (mActivity != null) {
            // Dismisses any progress dialog on the activity before the receiver registered in
            // onCreate is removed.
            mActivity.dismissProgressDialog();
            mActivity.unregisterReceiver(mBroadcastReceiver);
        }

        // Disconnects the Play services client only if it is connected or connecting; otherwise
        // stopGoogleApiClient does nothing.
        stopGoogleApiClient();

        if (mBinding != null) {
            mBinding.unbind();
        }

        // Disposing ends the pending NFC query. If it had not finished, doFinally still runs, but
        // the loaded flag is false, so no resume logic starts.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // Each button releases its own subscriptions. This relies on onCreateView having created
        // all four buttons.
        bluetoothButton.clearDisposables();
        notificationButton.clearDisposables();
        locationButton.clearDisposables();
        nfcButton.clearDisposables();

        // LaunchModeSelector keeps subscriptions of its own, which are cleared here together with
        // this fragment's.
        LaunchModeSelector.clearDisposables();
    }

    /**
     * フラグメントの View がアクティビティから切り離されたときに呼び出されます。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG, "onDestroyView()");
    }

    /***************************************************
     * callbacks for GoogleApiClient
     ***************************************************/
    /**
     * 接続に成功した場合のメソッド
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; the location settings check is issued right after connect is called and does
        // not wait for this callback.
        LogUtil.d(TAG, "onConnected()");
    }

    /**
     * 接続が中断された場合のメソッド
     */
    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.d(TAG, "onConnectionSuspended()");
    }

    /**
     * 接続に失敗した場合のメソッド
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.d(TAG, "onConnectionFailed()");
        // A failed connection tears the client down; stopGoogleApiClient acts only if the client
        // is still connected or connecting.
        stopGoogleApiClient();
    }

    /***************************************************
     * Init setting button
     ***************************************************/
    /**
     * パーツの初期化を行います。
     */
    private void initParts() {
        // Runs the close, notification, location, Bluetooth and NFC setup in that order. The first
        // four set their status at once, while NFC only starts a background query.
        LogUtil.d(TAG, "initParts()");

        // 閉じるボタン
        initCloseButton();

        /** 通知設定状態 */
        initNotificationSettingButton();

        /** 位置情報設定状態 */
        initLocationSettingButton();

        //Bluetooth設定状態
        initBluetoothSettingButton();

        /** nfcボタン */
        initNfcSettingButton();
    }

    /**
     * 閉じるボタン初期化
     */
    private void initCloseButton() {
        LogUtil.d(TAG, "initCloseButton()");
        // The close icon, like the checkbox images, is loaded from a file in the app's files
        // directory.
        mBinding.topCloseSettings.setImageDrawable(
                Drawable.createFromPath(mActivity.getFilesDir() + "/ini_close.png"));
    }

    /**
     * 通知ボタン初期化
     */
    private void initNotificationSettingButton() {
        LogUtil.d(TAG, "initNotificationSettingButton()");

        // Set OnTouchListener for the image button
        mBinding.imageNotify.setOnTouchListener(onTouchListenerForImageButtons);

        // Android 13以上では通知権限が追加された。Notifyの処理を切り分ける
        // areNotificationsEnabled()にプラスして、permission許可済みの判定を行う
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        // Same two-part test as in the resume logic: the system switch, plus POST_NOTIFICATIONS on
        // API 33 or later.
        int postNotificationPermissionGranted = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS);
        }

        // ボタン状態
        if (notificationManager.areNotificationsEnabled() && postNotificationPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            changeNotificationSettingButtonStatus(SettingButton.Status.ENABLED);
        } else {
            changeNotificationSettingButtonStatus(SettingButton.Status.REQUIRE);
        }
    }

    /**
     * 位置情報ボタン初期化
     */
    private void initLocationSettingButton() {
        LogUtil.d(TAG, "initLocationSettingButton()");

        // Set OnTouchListener for the image button
        mBinding.imageLoc.setOnTouchListener(onTouchListenerForImageButtons);

        // 端末の位置情報設定が有効か
        boolean isNetwork = mLocSettingStatus == 1;

        // 位置情報の権限
        boolean isPermission = CheckPermission.isPermissionGranted(
                mActivity, Manifest.permission.ACCESS_FINE_LOCATION);

        // ボタン状態
        if (isNetwork && isPermission) {
            changeLocationSettingButtonStatus(SettingButton.Status.ENABLED);
        } else {
            changeLocationSettingButtonStatus(SettingButton.Status.REQUIRE);
        }
    }

    /**
     * Bluetooth設定ボタン初期化
     */
    private void initBluetoothSettingButton() {
        LogUtil.d(TAG, "initBluetoothSettingButton()");

        // A device with no Bluetooth adapter gets a GONE button and no touch listener.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            boolean isBluetoothDisabled = !bluetoothAdapter.isEnabled();
            int bluetoothPermissionGranted = PackageManager.PERMISSION_GRANTED;
            // On API 31 or later, BLUETOOTH_SCAN must also be granted. For example, an adapter
            // that is on but with the scan permission denied still shows REQUIRE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN);
            }

            if (isBluetoothDisabled || bluetoothPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                changeBluetoothSettingButtonStatus(SettingButton.Status.REQUIRE);
            } else {
                changeBluetoothSettingButtonStatus(SettingButton.Status.ENABLED);
            }

            // Set OnTouchListener for the image button
            mBinding.imageBt.setOnTouchListener(onTouchListenerForImageButtons);
        } else {
            // Bluetoothなし端末
            changeBluetoothSettingButtonStatus(SettingButton.Status.GONE);
        }
    }

    /**
     * NFCボタン初期化
     */
    public void initNfcSettingButton() {
        LogUtil.d(TAG, "initNfcSettingButton() : Fetch data");

        // Queries Room for the AUTH_12 rows on the io scheduler and delivers the result on the
        // main thread. On success, doOnSuccess sets the loaded flag first, then the subscriber
        // updates the button, then doFinally runs the resume logic. On an error the flag stays
        // false, the button becomes GONE, and onResume will not run the resume logic for this
        // instance.
        compositeDisposable.add(
                dcRoomDao.getAllTemplateAuthoritySingle("AUTH_12")
                        .subscribeOn(Schedulers.io()) // Perform on background thread
                        .observeOn(AndroidSchedulers.mainThread()) // Return result on main thread
                        .doOnSuccess(templateAuthority -> {
                            LogUtil.d(TAG, "initNfcSettingButton() : success loading data from Room");
                            // Data has been loaded successfully
                            LogUtil.d(TAG, "Data loaded successfully");
                            // This flag gates both onResume and triggerOnResumeLogicIfNeeded; it
                            // is never reset to false.
                            isRoomNfcDataLoaded = true;
                        })
                        .doFinally(() -> {
                            // This will be executed after onSuccess/onError, regardless of result
                            triggerOnResumeLogicIfNeeded();
                        })
                        .subscribe(
                                (List<TemplateAuthority> templateAuthority) -> {
                                    // Ensure the view is not null before accessing getContext()
                                    if (getView() != null) {
                                        initNfcSettingButton(templateAuthority);
                                    } else {
                                        // View is null, handle this scenario if necessary
                                        LogUtil.e(TAG, "View is null. Cannot update UI.");
                                    }
                                },
                                throwable -> {
                                    // Handle error during query
                                    LogUtil.e(TAG, "Error loading data from Room: " + throwable.getMessage());
                                    // A failed query hides the NFC button entirely.
                                    changeNfcSettingButtonStatus(SettingButton.Status.GONE);
                                }
                        )
        );

    }

    private void initNfcSettingButton(List<TemplateAuthority> templateAuthorityList) {
        LogUtil.d(TAG, "initNfcSettingButton() : ButtonStatus");

        // requireContext needs the fragment to be attached; the getView check in the caller means
        // a view still exists.
        NfcManager manager = (NfcManager) requireContext().getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = manager.getDefaultAdapter();
        LogUtil.d(TAG, "initNfcSettingButton() : nfcadapter == " + nfcAdapter);

        // A device with no NFC adapter gets a GONE button before the Room data is looked at.
        if (nfcAdapter == null) {
            // NFCなし端末
            changeNfcSettingButtonStatus(SettingButton.Status.GONE);
            return;
        }

        LogUtil.d(TAG, "initNfcSettingButton() : templateAuthorityList == " + templateAuthorityList);
        // Only a null list hides the button; an empty list passes this check, and the button then
        // shows ENABLED or REQUIRE.
        if (templateAuthorityList == null) {
            changeNfcSettingButtonStatus(SettingButton.Status.GONE);
            return;
        }

        // Set OnTouchListener for the image button
        mBinding.imageNfc.setOnTouchListener(onTouchListenerForImageButtons);

        // Update the button status based on the NFC setting
        boolean isNfcEnabled = nfcAdapter.isEnabled();
        LogUtil.d(TAG, "needNfcSettingBtn : " + isNfcEnabled);
        // ENABLED when the adapter is on, otherwise REQUIRE. From then on, the adapter state
        // broadcast keeps the button in step.
        if (isNfcEnabled) {
            changeNfcSettingButtonStatus(SettingButton.Status.ENABLED);
        } else {
            changeNfcSettingButtonStatus(SettingButton.Status.REQUIRE);
        }
    }

    private void triggerOnResumeLogicIfNeeded() {
        LogUtil.d(TAG, "triggerOnResumeLogicIfNeeded() : isNfcDataLoaded : " + isRoomNfcDataLoaded);
        // Shared by the Room query's doFinally; it does nothing until a successful load has set
        // the flag.
        if (isRoomNfcDataLoaded) {
            proceedWithOnResumeLogic();
        }
    }

    /**
     * 設定ボタンの状態の変更
     *
     */
    private void changeButtonStatus(int resId, SettingButton.Status status) {
        // Maps a view id to the matching setter, so the touch listener can work on any of the four
        // buttons. Ids other than the four buttons change nothing.
        switch (resId) {
            case RES_ID_BT:
                // Bluetooth設定ボタンの状態の変更
                changeBluetoothSettingButtonStatus(status);
                break;
            case RES_ID_LOC:
                // 位置情報設定ボタンの状態の変更
                changeLocationSettingButtonStatus(status);
                break;
            case RES_ID_NFC:
                // NFC設定ボタンの状態の変更
                changeNfcSettingButtonStatus(status);
                break;
            case RES_ID_NOTIFY:
                // 通知設定ボタンの状態の変更
                changeNotificationSettingButtonStatus(status);
                break;
        }
    }

    /**
     * 位置情報設定ボタンの状態の変更
     *
     */
    public void changeLocationSettingButtonStatus(SettingButton.Status status) {
        // All four setters delegate to SettingButton.changeStatus with the current activity and
        // the shared DAO.
        locationButton.changeStatus(mActivity, status, dcRoomDao);
    }

    /**
     * Bluetooth設定ボタンの状態の変更
     *
     */
    public void changeBluetoothSettingButtonStatus(SettingButton.Status status) {
        bluetoothButton.changeStatus(mActivity, status, dcRoomDao);
    }

    /**
     * 通知設定ボタンの状態の変更
     *
     */
    public void changeNotificationSettingButtonStatus(SettingButton.Status status) {
        notificationButton.changeStatus(mActivity, status, dcRoomDao);
    }

    /**
     * NFC設定ボタンの状態の変更
     *
     * @param status ボタンの状態
     */
    public void changeNfcSettingButtonStatus(SettingButton.Status status) {
        nfcButton.changeStatus(mActivity, status, dcRoomDao);
    }

    /**
     * Returns true only when the button for the given view id reports the tag "OFF". With no
     * binding, or an id that is not one of the four buttons, it returns false.
     */
    public boolean isBtnON(int resId) {
        LogUtil.d(TAG, "isBtnON() resId : " + resId);

        if (mBinding == null) {
            return false;
        }

        String tag = "";
        switch (resId) {
            case RES_ID_NOTIFY:
                tag = notificationButton.getTag();
                break;
            case RES_ID_NFC:
                tag = nfcButton.getTag();
                break;
            case RES_ID_BT:
                tag = bluetoothButton.getTag();
                break;
            case RES_ID_LOC:
                tag = locationButton.getTag();
                break;
            default:
                return false;
        }

        // The tag string comes from SettingButton.getTag. For example, a Bluetooth button whose
        // tag is "OFF" makes this true, and the touch listener then leaves that button's status
        // unchanged.
        if ("OFF".equals(tag)) {
            return true;
        } else {
            return false;
        }
    }

    /***************************************************
     * Location
     ***************************************************/
    /**
     * 位置情報設定の確認
     */
    public void checkLocSettingForMarshmallow() {
        LogUtil.d(TAG, "checkLocSettingForMarshmallow()");

        // A new client is built on every call and replaces the field; the permission check below
        // decides only whether a settings query is sent.
        buildGoogleApiClient();

        // Passes false, so a RESOLUTION_REQUIRED result only marks the button REQUIRE instead of
        // opening the system dialog.
        if (CheckPermission.isPermissionGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 位置情報設定の確認
            checkLocationPreference(false);
        }
    }

    /**
     * GoogleApiClient初期化
     */
    protected synchronized void buildGoogleApiClient() {
        LogUtil.d(TAG, "buildGoogleApiClient()");

        // Built on the application context, with this fragment as both the connection and the
        // failure callback. stopGoogleApiClient removes both callbacks again.
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity.getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        if (!mGoogleApiClient.isConnected()) {
            // connect starts an asynchronous connection and returns at once; a newly built client
            // is not yet connected at this point.
            mGoogleApiClient.connect();
        }
    }

    /**
     * SettingsApiによる位置情報設定確認を開始
     * @param isRequest ONにするかのリクエストフラッグ
     */
    public void checkLocationPreference(final boolean isRequest) {
        LogUtil.d(TAG, "checkLocationPreference()");

        // 位置情報リクエスト
        LocationRequest locationRequest = new LocationRequest()
                .setInterval(1000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // 位置情報設定ダイアログに対する動作設定
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(locationRequest);
        // The answer comes back asynchronously through the ResultCallback. It uses whatever client
        // is in the field now, even if that client is still connecting.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            /**
             * 位置情報設定を確認した結果のイベント
             * @param result 位置情報設定の確認結果
             */
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // SUCCESS
                    case LocationSettingsStatusCodes.SUCCESS:
                        LogUtil.d(TAG, "checkLocationPreference() onResult :SUCCESS");
                        // The static field is shared across instances; initLocationSettingButton
                        // on a later view reads this 1 to start the button as ENABLED.
                        mLocSettingStatus = 1;
                        // 設定ボタンの状態を変更する
                        changeLocationSettingButtonStatus(SettingButton.Status.ENABLED);
                        break;
                    // RESOLUTION_REQUIRED
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        LogUtil.d(TAG, "checkLocationPreference() onResult :RESOLUTION_REQUIRED");
                        mLocSettingStatus = 0;

                        // With isRequest, which the tap paths pass as true, the system resolution
                        // dialog opens through the activity under RequestCodes.LOCATION_SETTING.
                        // Its result goes to the activity, and this button then changes through
                        // the provider-change broadcast. A SendIntentException leaves the button
                        // as it was.
                        if (isRequest) {
                            try {
                                // システム設定画面を立ち上げる
                                status.startResolutionForResult(mActivity, RequestCodes.LOCATION_SETTING);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                        } else {
                            // 設定ボタンの状態を変更する
                            changeLocationSettingButtonStatus(SettingButton.Status.REQUIRE);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        LogUtil.d(TAG, "checkLocationPreference() onResult :SETTINGS_CHANGE_UNAVAILABLE");
                        // The status is set to 0, but the button is not changed in this case.
                        // Status codes other than these three change nothing.
                        mLocSettingStatus = 0;
                        break;
                }
            }
        });
    }



    /**
     * GoogleApiClientを停止する
     */
    private void stopGoogleApiClient() {
        LogUtil.d(TAG, "stopGoogleApiClient()");

        // Only a connected or still connecting client is unregistered, disconnected and cleared;
        // otherwise the field keeps its value.
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            // The callbacks are removed before disconnect, and the field is cleared, so a second
            // call finds null and does nothing.
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    /***************************************************
     * Event methods
     ***************************************************/
    /**
     * このフラグメントに含まれる通知ボタンが押されたときの処理を行います。
     *
     */
    public void onClickNotifyBtn(View v) {
        LogUtil.d(TAG, "onClickNotifyBtn()");

        // ポップアップ表示しない判定
        if (notificationButton.isEnabledOrIgnored()) {
            return;
        }

        // On API 33 or later the path depends on the permission state. First tap with no prior
        // request: not granted, no rationale, flag false, so the permission is requested. After
        // one denial the rationale is true, so it is requested again. After a later denial with no
        // rationale and the flag set, the dialog that points to app settings is shown. Below API
        // 33 only the system switch matters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ActivityResultLauncher
            int postNotificationPermissionGranted = PackageManager.PERMISSION_GRANTED;
            boolean shouldShowRequestRationaleFlag = ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity, Manifest.permission.POST_NOTIFICATIONS);

            postNotificationPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS);
            if (postNotificationPermissionGranted == PackageManager.PERMISSION_GRANTED) {
                // 許可されてる場合の動作
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : GRANTED  " + postNotificationPermissionGranted);
                activateNotify();
            } else if (shouldShowRequestRationaleFlag) {
                // 一回目の拒否で不許可にされている
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : DENY  " + postNotificationPermissionGranted);
                // launch here instead of onRequestPermissionsResult()
                requestPermissionLauncherNotification.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            } else if (postNotificationPermissionGranted == PackageManager.PERMISSION_DENIED && permissionRequestedNotification) {
                // 始めてだったら、２回目の通常フローが通るけど、再度パーミッションをしたときに設定を変えるダイアログ
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : DENY  " + postNotificationPermissionGranted + "  PermissionRequested  " + permissionRequestedNotification);
                // The shared "dialog" tag keeps this fragment from stacking a second dialog while
                // one is already showing.
                if (getFragmentManager().findFragmentByTag("dialog") == null) {
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                            getString(R.string.dlg_title_request_system_settings),
                            getString(R.string.dlg_msg_request_system_settings),
                            getString(R.string.dlg_ok),
                            "",
                            "OPEN_APP_SETTINGS");
                    // The dialog cannot be dismissed by back or by an outside tap; the user must
                    // press its button.
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(getFragmentManager(), "dialog");
                }
            } else if (postNotificationPermissionGranted == PackageManager.PERMISSION_DENIED) {
                // 通知の権限送りflow
                LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : request  " + postNotificationPermissionGranted);
                requestPermissionLauncherNotification.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            }
        } else {
            activateNotify();
        }
    }

    private void activateNotify() {
        try {
            // 通知が無効ならアプリの設定画面を開く
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(requireContext());
            // When the system switch is already on, nothing is opened. Otherwise the app's details
            // screen in system settings opens, where notifications can be turned on.
            if (notificationManager.areNotificationsEnabled()) {
                // Do nothing
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);

                startActivity(intent);
            }
        } catch (ActivityNotFoundException exception) {
            // A device with no app-details settings screen only logs the stack trace; the button
            // keeps its status.
            exception.printStackTrace();
        }
    }

    /**
     * このフラグメントに含まれるBluetooth設定ボタンが押されたときの処理を行います。
     *
     */
    public void onClickBlueToothBtn(View v) {
        LogUtil.d(TAG, "onClickBlueToothBtn()");

        // ポップアップ表示しない判定
        if (bluetoothButton.isEnabledOrIgnored()) {
            return;
        }

        // Same decision chain as notifications, keyed on BLUETOOTH_SCAN and
        // permissionRequestedBluetooth, but it requests SCAN and CONNECT together. Below API 31,
        // no runtime permission is asked and the enable request follows directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // ActivityResultLauncher
            int bluetoothPermissionGranted = PackageManager.PERMISSION_GRANTED;
            boolean shouldShowRequestRationaleFlag = ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity, Manifest.permission.BLUETOOTH_SCAN);

            bluetoothPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN);
            if (bluetoothPermissionGranted == PackageManager.PERMISSION_GRANTED) {
                // 許可されてる場合の動作
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : GRANTED  " + bluetoothPermissionGranted);
                activateBluetooth();
            } else if (shouldShowRequestRationaleFlag) {
                // 一回目の拒否で不許可にされている
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : DENY  " + bluetoothPermissionGranted);
                // launch here instead of onRequestPermissionsResult()
                requestPermissionLauncherBluetooth.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
            } else if (bluetoothPermissionGranted == PackageManager.PERMISSION_DENIED && permissionRequestedBluetooth) {
                // 始めてだったら、２回目の通常フローが通るけど、再度パーミッションをしたときに設定を変えるダイアログ
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : DENY  " + bluetoothPermissionGranted + "  PermissionRequested  " + permissionRequestedBluetooth);
                // The shared "dialog" tag stops a second dialog from stacking on one that is
                // already showing.
                if (getFragmentManager().findFragmentByTag("dialog") == null) {
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                            getString(R.string.dlg_title_request_system_settings),
                            getString(R.string.dlg_msg_request_system_settings),
                            getString(R.string.dlg_ok),
                            "",
                            "OPEN_APP_SETTINGS");
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(getFragmentManager(), "dialog");
                }
            } else if (bluetoothPermissionGranted == PackageManager.PERMISSION_DENIED) {
                // bluetoothの権限送りflow
                LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : request  " + bluetoothPermissionGranted);
                requestPermissionLauncherBluetooth.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
            }
        } else {
            activateBluetooth();
        }
    }

    /**
     * Registered during field setup, before the fragment is created, which
     * registerForActivityResult requires. The static flag set in the callback lasts for the
     * process, so a later instance goes straight to the settings dialog after a denial.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncherBluetooth =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                permissionRequestedBluetooth = true;
                // Only BLUETOOTH_SCAN decides the outcome; the CONNECT result is not read. A
                // dismissed request gives an empty map, which counts as not granted.
                if (Boolean.TRUE.equals(isGranted.get(Manifest.permission.BLUETOOTH_SCAN))) {
                    // PERMISSION GRANTED
                    LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : ActivityResultLauncher isGranted : " + isGranted);
                    activateBluetooth();
                } else {
                    // PERMISSION NOT GRANTED
                    LogUtil.d(TAG, "PERMISSION_BLUETOOTH_SCAN : ActivityResultLauncher notGranted : " + isGranted);
                    // On denial, a permission explanation dialog with OK and Cancel is shown,
                    // unless another dialog with the same tag is already up.
                    if (getFragmentManager().findFragmentByTag("dialog") == null) {
                        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                                getString(R.string.dlg_title_require_permission),
                                getString(R.string.dlg_msg_request_bluetooth_permission),
                                getString(R.string.dlg_ok),
                                getString(R.string.dlg_cancel),
                                "OK");
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getFragmentManager(), "dialog");
                    }
                }
            });

    /**
     * Like the Bluetooth launcher, but only POST_NOTIFICATIONS is requested and read. An empty
     * result map counts as not granted.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncherNotification =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                permissionRequestedNotification = true;
                if (Boolean.TRUE.equals(isGranted.get(Manifest.permission.POST_NOTIFICATIONS))) {
                    // PERMISSION GRANTED
                    LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : ActivityResultLauncher isGranted : " + isGranted);
                    activateNotify();
                } else {
                    // PERMISSION NOT GRANTED
                    LogUtil.d(TAG, "PERMISSION_POST_NOTIFICATIONS : ActivityResultLauncher notGranted : " + isGranted);
                    // On denial, the notification permission dialog is shown, using the same tag
                    // guard against duplicates.
                    if (getFragmentManager().findFragmentByTag("dialog") == null) {
                        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                                getString(R.string.dlg_title_require_permission),
                                getString(R.string.dlg_msg_request_notification_permission),
                                getString(R.string.dlg_ok),
                                getString(R.string.dlg_cancel),
                                "OK");
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getFragmentManager(), "dialog");
                    }
                }
            });

    private void activateBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Bluetooth利用が無効になっていればダイアログを表示
        if(!bluetoothAdapter.isEnabled()){
            Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetoothIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * 起動したアクティビティが結果を返したときに呼び出されます。
     *
     * @param requestCode startActivityForResult によって送信された値の元となったリクエスト コード
     * @param resultCode  startActivity から返される値
     * @param data        このフラグメントのアクティビティから返されたスターターへの追加のデータ。多くの場合は null
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult()");

        // Only results for REQUEST_ENABLE_BT update a button. The NFC settings panel has its own
        // request code; the NFC button follows the adapter state broadcast instead.
        if (requestCode == REQUEST_ENABLE_BT) {
            // RESULT_OK gives a toast and ENABLED, RESULT_CANCELED gives REQUIRE, and other result
            // codes change nothing. The state-change broadcast may also update the same button
            // when the adapter turns on.
            switch(resultCode){
                // Activity.RESULT_OK・・・「有効にする」を押したとき
                //Activity.RESULT_CANCELED・・・「無効にする」を押したまたは処理が中断されたとき
                case Activity.RESULT_OK:
                    LogUtil.i(TAG, "onPermitForBluetoothOnDevice 有効");
                    // 設定ボタンの状態を変更する
                    Toast.makeText(mActivity, R.string.enabled_bluetooth, Toast.LENGTH_SHORT).show();
                    changeBluetoothSettingButtonStatus(SettingButton.Status.ENABLED);
                    break;

                case Activity.RESULT_CANCELED:
                    LogUtil.i(TAG, "onPermitForBluetoothOnDevice 無効");
                    changeBluetoothSettingButtonStatus(SettingButton.Status.REQUIRE);
                    break;
            }

        }
    }

    /**
     * このフラグメントに含まれる位置情報設定ボタンが押されたときの処理を行います。
     *
     */
    public void onClickLocationBtn(View v) {
        LogUtil.d(TAG, "onClickLocationBtn()");

        // ポップアップ表示しない判定
        if (locationButton.isEnabledOrIgnored()) {
            return;
        }

        // A value of 4 or more, written by onRequestPermissionsResult after a denial with no
        // rationale, together with no rationale now, sends the user to app settings. Trace: a
        // denial sets 4, the next tap shows the dialog and resets the value to 0, and the tap
        // after that requests the permission again.
        final int permissionStatus = MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION;
        if (permissionStatus >= 4 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 許可されてない場合の動作
            if (getFragmentManager().findFragmentByTag("dialog") == null) {
                AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(
                        getString(R.string.dlg_title_request_system_settings),
                        getString(R.string.dlg_msg_request_system_settings),
                        getString(R.string.dlg_ok),
                        "", // no button
                        "OPEN_APP_SETTINGS");
                dialogFragment.setCancelable(false);
                dialogFragment.show(getFragmentManager(), "dialog");
                // Set to 0 only when the dialog is actually shown. If another dialog already holds
                // the tag, the value stays and the next tap tries again.
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0;
            }
        } else {
            // Not granted leads to the system permission prompt, whose answer arrives in
            // onRequestPermissionsResult. Granted leads to a settings check with isRequest true,
            // which can open the location resolution dialog.
            if (!CheckPermission.isPermissionGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 位置情報の許可ダイアログ表示
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        6);
            } else {
                // 許可されてる場合
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 0;
                // 位置情報設定の確認
                checkLocationPreference(true);
            }
        }
    }

    /**
     * 許可ダイアログの応答後に呼び出されるコールバックメソッドです。
     *
     * @param requestCode  許可ダイアログを出すときに指定した requestPermissions の requestCode
     * @param permissions  許可ダイアログを出すときに指定した requestPermissions の permissions
     * @param grantResults 許可ダイアログの結果
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        LogUtil.d(TAG, "onRequestPermissionsResult() requestCode : " + requestCode);
        // The request code is not inspected; only grantResults[0] decides. Granted stores 2 and
        // checks the location settings with prompting. Denied stores 3 when a rationale is still
        // allowed and 4 otherwise, and 4 is the value onClickLocationBtn treats as needing app
        // settings.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 許可されたときの動作
            MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 2;
            // 位置情報設定の確認
            checkLocationPreference(true);
        } else {
            // 許可されなかった場合
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 許可しない動作
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 3;
            } else {
                // 許可しない動作
                MainActivity.CURRENT_PERMISSION_ACCESS_FINE_LOCATION = 4;
            }
        }
    }

    /**
     * このフラグメントに含まれるNFC設定ボタンが押されたときの処理を行います。
     *
     */
    public void onClickNfcBtn(View v) {
        LogUtil.d(TAG, "onClickNfcBtn()");

        // ポップアップ表示しない判定
        if (nfcButton.isEnabledOrIgnored()) {
            return;
        }

        showDialogToGuideNfcSetting();
    }

    /**
     * NFCの設定画面を表示するダイアログを出します。
     */
    public void showDialogToGuideNfcSetting() {
        // Not cancelable, so the user must pick an option. The button state is not changed here;
        // the NFC adapter broadcast updates it once the user turns NFC on or off.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.dlg_msg_suggest_to_enable_nfc);
        builder.setPositiveButton(R.string.dlg_do_setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // API 29 and later get the NFC settings panel; older versions open the
                            // full NFC settings screen. If neither can be found, the airplane mode
                            // settings are tried, and if those are also missing nothing happens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Intent panelIntent = new Intent(Settings.Panel.ACTION_NFC);
                                startActivityForResult(panelIntent, REQUEST_NFC_PANEL);
                            } else {
                                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                            }
                        } catch (ActivityNotFoundException e) {
                            try {
                                startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                            } catch (ActivityNotFoundException e2) {
                                // 設定画面がない場合は何もしない
                            }
                        }
                    }
                });
        // The neutral button only closes the dialog, which the dialog does by default.
        builder.setNeutralButton(R.string.dlg_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /**
     * このフラグメントに含まれる閉じるボタンが押されたときの処理を行います。
     *
     */
    public void onClickTopCloseBtn(View v) {
        LogUtil.d(TAG, "onClickTopCloseBtn()");
        // 二度と表示しないチェック
        if (isNeverShowAgain) {
            // The version code is saved only when the never-show-again box is checked. It stays 0
            // if the package lookup fails.
            int versionCode = 0;
            try {
                PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28 and later the long version code is cast to int, which keeps its
                    // low 32 bits. For example, 42 is stored as 42.
                    versionCode = (int) packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            WrapperShared sharedInfo = new WrapperShared(getContext());
            sharedInfo.saveInt("KEY_DONT_SHOW_AGAIN_RECMD_SETTING", versionCode);
        }

        // Pops only this fragment's transaction; the version code, if any, is already saved.
        getFragmentManager().popBackStack();
    }

    /**
     * ダイアログの二度と表示しないボタンが押されたときの処理を行います。
     *
     */
    public void onClickNeverShowAgainBtn(View v) {
        LogUtil.d(TAG, "onClickNeverShowAgainBtn()");
        // The image is chosen from the old flag value, which is flipped afterwards. For example,
        // false shows the on image and then becomes true.
        if (isNeverShowAgain) {
            mBinding.cbNeverShowAgain.setImageDrawable(
                    Drawable.createFromPath(mActivity.getFilesDir() + "/ini_checkbtn_off.png"));
        } else {
            mBinding.cbNeverShowAgain.setImageDrawable(
                    Drawable.createFromPath(mActivity.getFilesDir() + "/ini_checkbtn_on.png"));
        }
        isNeverShowAgain = !isNeverShowAgain;
    }

    /***************************************************
     * ImageButton
     ***************************************************/
    // OnTouchListener for the image buttons
    private View.OnTouchListener onTouchListenerForImageButtons = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While isBtnON is true for the touched button, its status is left alone.
            final int resId = v.getId();
            if (isBtnON(resId)) {
                return false;
            }

            // Pressing shows PUSH and releasing goes back to REQUIRE; other actions, such as move
            // or cancel, leave the status as it is.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeButtonStatus(v.getId(), SettingButton.Status.PUSH);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                changeButtonStatus(v.getId(), SettingButton.Status.REQUIRE);
            }
            // Returning false lets the view go on handling the event, so its click handling still
            // runs after the status change.
            return false;
        }
    };

    /***************************************************
     * 通知等の受信
     ***************************************************/
    /** Bluetooth通信の状態の変化 / GPS通信の状態の変化 / NFC通信の状態の変化 の受信  */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Bluetooth and NFC read their state from the intent extras; the location case reads
            // LocationManager directly instead.
            final Bundle bundle = intent.getExtras();
            String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int btState = bundle.getInt(BluetoothAdapter.EXTRA_STATE);
                    LogUtil.d(TAG, "mBroadcastReceiver - onReceive() btState : " + btState);

                    int bluetoothPermissionGranted = PackageManager.PERMISSION_GRANTED;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        bluetoothPermissionGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN);
                    }

                    // STATE_OFF, or a missing BLUETOOTH_SCAN grant on API 31 or later, gives
                    // REQUIRE; STATE_ON with the permission gives ENABLED. Turning-on and
                    // turning-off states change nothing.
                    if (btState == BluetoothAdapter.STATE_OFF || bluetoothPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                        // 設定ボタンの状態を変更する
                        changeBluetoothSettingButtonStatus(SettingButton.Status.REQUIRE);
                    } else if (btState == BluetoothAdapter.STATE_ON && bluetoothPermissionGranted == PackageManager.PERMISSION_GRANTED) {
                        // 設定ボタンの状態を変更する
                        changeBluetoothSettingButtonStatus(SettingButton.Status.ENABLED);
                    }
                    break;

                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // 位置情報"端末のみ・高精度・省電力"の状態を含めたNETWORKの状態を確認
                    LocationManager locationManager = (LocationManager) context.getApplicationContext()
                            .getSystemService(Context.LOCATION_SERVICE);
                    // Only the network provider is checked, together with fine location
                    // permission. mLocSettingStatus is not updated here, so a later view built
                    // from initLocationSettingButton still uses the last settings check result.
                    boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    boolean hasPermission = CheckPermission.isPermissionGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
                    LogUtil.d(TAG, "mBroadcastReceiver - onReceive()"
                            + "isNetwork : " + isNetwork);
                    if (isNetwork && hasPermission) {
                        // 設定ボタンの状態を変更する
                        changeLocationSettingButtonStatus(SettingButton.Status.ENABLED);
                    } else {
                        // 設定ボタンの状態を変更する
                        changeLocationSettingButtonStatus(SettingButton.Status.REQUIRE);
                    }
                    break;

                case NfcAdapter.ACTION_ADAPTER_STATE_CHANGED:
                    int nfcState = bundle.getInt(NfcAdapter.EXTRA_ADAPTER_STATE);
                    LogUtil.d(TAG, "mBroadcastReceiver - onReceive() nfcState : " + nfcState);

                    // STATE_OFF gives REQUIRE and STATE_ON gives ENABLED; the transition states
                    // change nothing. This applies even when the Room lookup hid the NFC button.
                    if (nfcState == NfcAdapter.STATE_OFF) {
                        // 設定ボタンの状態を変更する
                        changeNfcSettingButtonStatus(SettingButton.Status.REQUIRE);
                    } else if (nfcState == NfcAdapter.STATE_ON) {
                        // 設定ボタンの状態を変更する
                        changeNfcSettingButtonStatus(SettingButton.Status.ENABLED);
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
