/*
 * Runs as a foreground service that scans for Bluetooth LE beacon advertisements, keeps only those
 * whose 16-byte UUID matches the BEACON_UUID manifest value, and reports each newly seen
 * major/minor pair to the SetPoint API together with the selected shop and its device ID.
 * onStartCommand loads templates from Room and only then starts the scan, a one-second eviction
 * timer and a Bluetooth state receiver. The scan callback and the timer share majorMinor, which
 * maps each pair to its last-seen time: a pair is reported again only after the timer has evicted
 * it for being unseen longer than beaconReceiveThreshold seconds. A bound client can reach the
 * instance through the local binder.
 */
package net.brivivan.mirror.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brivivan.mirror.R;
import net.brivivan.mirror.api.SetPoint;
import net.brivivan.mirror.entity.SetPointDataResult;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.notification.NotificationChannelType;
import net.brivivan.mirror.util.BluetoothUtil;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.WrapperShared;

public class iBeaconReceiverService extends Service {
    static final String TAG = "iBeaconReceiverService";

    public static final String BROADCAST_ACTION = "iBeaconReceiverService Action";
    protected static final int REQUEST_CODE_MAIN_ACTIVITY = 1;

    protected static final int NOTIFICATION_ID = 1;

    /**
     * Matches an http or https scheme followed by any run of characters outside control, space,
     * parentheses, quote, angle brackets and 0x7F-0xFF, so the match ends at the first such
     * character.
     */
    private static final Pattern GREEDY_URL_MATCH_PATTERN = Pattern.compile("(http|https):([^\\x00-\\x20()\"<>\\x7F-\\xFF])*", Pattern.CASE_INSENSITIVE);
    BluetoothAdapter mBluetoothAdapter;
    String major = null;
    String minor = null;
    /**
     * Key is the 8 uppercase hex digits of major then minor; value is epoch seconds of the latest
     * packet. Being concurrent lets the timer remove entries while iterating.
     */
    ConcurrentHashMap<String, Integer> majorMinor = new ConcurrentHashMap<String, Integer>();
    private Boolean bindActivity = false;
    private int serviceStartId;
    /* リクエストThreshold ( 60s ) */
    private Integer beaconReceiveThreshold = 60;
    static public String mToken;
    private DisposableObserver<SetPointDataResult> mSubsSetPoint;

    /**
     * Read from manifest metadata in onCreate; while null, equalsIgnoreCase returns false, so
     * every advertisement is rejected.
     */
    private String IPMOBILE_Beacon_UUID_String = null;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DCRoomDao dcRoomDao;


    /**
     * Receives SetPoint responses; the results are only logged.
     */
    private class SetPointDisposableObserver extends DisposableObserver<SetPointDataResult> {

        @Override
        public void onComplete() {
            LogUtil.d(TAG, "onComplete()");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(TAG, "onError() msg : " + e.getCause());
        }

        @Override
        public void onNext(SetPointDataResult result) {
            // Any exception thrown while building the log line disposes this observer and is
            // handed to onError, which logs only its cause.
            try {
                LogUtil.d(TAG, "onNext() status : " + result.status + " , error_code : '" + result.error_code + "' , display_msg : '" + result.display_message + "' , responsed_at : " + result.responsed_at);
            } catch (Throwable e) {
                dispose();
                onError(e);
            }
        }
    }

    /**
     * Emptying the map means every beacon seen afterwards counts as new and is reported again.
     */
    public void clearReceiveHistory(){
        majorMinor.clear();
        mToken = null;
    }

    public String extract(Pattern pattern, String url) {
        Matcher matcher = pattern.matcher(url);
        String host = "";
        while (matcher.find()) {
            host = host + matcher.group();
        }
        return host;
    }

    /**
     * Any key that is null or not exactly 8 characters is dropped before any database or network
     * work.
     */
    private void setPointToServer(String ibeacon_shop_key) {
        LogUtil.d(TAG, "setPointToServer()");

        // The shop key is the 4 hex digits of major followed by the 4 hex digits of minor
        if ((null == ibeacon_shop_key) || (8 != ibeacon_shop_key.length())) {
            return;
        }

        String major = ibeacon_shop_key.substring(0, 4);
        String minor = ibeacon_shop_key.substring(4, 8);

        WrapperShared wrapperShared = new WrapperShared(this);
        // Falls back to 0 when no shop has been selected.
        int id = wrapperShared.getInt("KEY_SELECTED_SHOP_ID", 0);

        dcRoomDao = DCRoomDatabase.Companion.getDatabase(getApplicationContext()).dcRoomDao();
        // The Room query runs on the io scheduler and the callback on the main thread; the
        // subscription joins compositeDisposable so onDestroy cancels it.
        Disposable disposable = dcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopInfoList -> {
                            // Without the shop info there is no device ID to check in with.
                            if (shopInfoList.isEmpty()) return;
                            // Replaced on every report, so onDestroy disposes only the most recent
                            // observer.
                            mSubsSetPoint = new iBeaconReceiverService.SetPointDisposableObserver();
                            // Send request to SetPoint API
                            new SetPoint(getApplicationContext(), mSubsSetPoint, "beacon", id,
                                    shopInfoList.get(0).getDevice_id(), major, minor, null, null, null).connect();
                        },
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    /**
     * Uses only the low 8 bits, e.g. 171 gives (171>>4)&15 = 10 and 171&15 = 11, which become "ab"
     * and then "AB".
     */
    public String IntToHex2(int Value) {
        char[] buf = new char[2];

        buf[0] = Character.forDigit((Value >> 4) & 15, 16);
        buf[1] = Character.forDigit(Value & 15, 16);

        String ret = new String(buf);
        return ret.toUpperCase();
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A length above 30 guarantees that index 29, the last byte read, exists.
            if (scanRecord.length > 30) {
                // Bytes 5 to 8 must equal this fixed four-byte prefix; anything else is ignored.
                if ((scanRecord[5] == (byte) 0x4c) && (scanRecord[6] == (byte) 0x00) &&
                        (scanRecord[7] == (byte) 0x02) && (scanRecord[8] == (byte) 0x15)) {
                    // Bytes 9 to 24 become 32 uppercase hex characters, so the comparison with the
                    // manifest UUID works only if that value is written without dashes.
                    String uuid = IntToHex2(scanRecord[9] & 0xff) + IntToHex2(scanRecord[10] & 0xff)
                            + IntToHex2(scanRecord[11] & 0xff) + IntToHex2(scanRecord[12] & 0xff)
                            + IntToHex2(scanRecord[13] & 0xff) + IntToHex2(scanRecord[14] & 0xff)
                            + IntToHex2(scanRecord[15] & 0xff) + IntToHex2(scanRecord[16] & 0xff)
                            + IntToHex2(scanRecord[17] & 0xff) + IntToHex2(scanRecord[18] & 0xff)
                            + IntToHex2(scanRecord[19] & 0xff) + IntToHex2(scanRecord[20] & 0xff)
                            + IntToHex2(scanRecord[21] & 0xff) + IntToHex2(scanRecord[22] & 0xff)
                            + IntToHex2(scanRecord[23] & 0xff) + IntToHex2(scanRecord[24] & 0xff);

                    if (!uuid.equalsIgnoreCase(IPMOBILE_Beacon_UUID_String)) {
                        LogUtil.d(TAG, "UUID: " + uuid);
                        return;
                    }

                    // Stored in the fields as well, so they always hold the last matching packet's
                    // values.
                    major = IntToHex2(scanRecord[25] & 0xff) + IntToHex2(scanRecord[26] & 0xff);
                    minor = IntToHex2(scanRecord[27] & 0xff) + IntToHex2(scanRecord[28] & 0xff);

                    String majorminor = major + minor;

                    // Integer division applies, e.g. power 0 gives (59*10)/20 = 29 and a distance
                    // of 1 - 29 = -28.
                    Integer power = scanRecord[29] & 0xff;
                    // Rough distance estimate from the tx power byte, only logged
                    Integer distance = (1 - ((power + 59) * 10) / 20);

                    // Seconds since the epoch, matching the unit of
                    // beaconReceiveThreshold.
                    Integer timestamp = (int) (System.currentTimeMillis() / 1000);

                    // A pair already in the map is not reported again; only its timestamp is
                    // refreshed below.
                    if (majorMinor.containsKey(majorminor)) {
                        LogUtil.d(TAG, "onLeScan() have stil beacon info");
                    } else {
                        LogUtil.d(TAG, "UUID: " + uuid + ", NAJOR: " + major + ", MINOR: " + minor + ", distance: " + distance.toString());

                        setPointToServer(majorminor);
                    }
                    // Stored for both new and known pairs, so a beacon heard continuously is never
                    // evicted and is reported only once.
                    majorMinor.put(majorminor, timestamp);
                }
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // STATE_OFF clears the history so that beacons are reported again once scanning
            // resumes; STATE_ON restarts the scan, which the adapter does not resume by itself.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    LogUtil.d(TAG, "Bluetooth is disconnected");
                    clearReceiveHistory();
                    updateDetectingBeaconNotificationText(R.string.need_to_enable_bluetooth_for_detecting_beacon);
                } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    LogUtil.d(TAG, "Bluetooth is connected");
                    startBluetoothAdapter();
                    updateDetectingBeaconNotificationText(R.string.detecting_beacon);
                }
            }
        }
    };

    /**
     * Called from the start flow and again on every STATE_ON broadcast; stopping first means a
     * repeated call restarts the one scan tied to this callback. A RuntimeException such as a
     * SecurityException from a missing permission is only logged.
     */
    public void startBluetoothAdapter() {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
                if ((mBluetoothAdapter != null) && (mBluetoothAdapter.isEnabled()))
                {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.d(TAG, "RuntimeException: " + e.toString());
        }
    }

    /**
     * Nothing is stopped while Bluetooth is off or the adapter was never obtained.
     */
    public void stopBluetoothAdapter() {
        if ((mBluetoothAdapter != null) && (mBluetoothAdapter.isEnabled()))
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    /**
     * Created by startTickTimer; onDestroy treats a non-null timer as proof that the receiver was
     * registered too.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Created while the service is constructed on the main thread, so posted work runs there and
     * not on the timer thread.
     */
    final Handler handler = new Handler();

    public void startTickTimer() {
        // A repeated start command replaces the running timer instead of adding one.
        if (timer != null) timer.cancel();
        //Set the schedule function
        timer = new Timer(true);
        // A daemon timer fires every second but only posts the eviction pass to the handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Post a Runnable that will be run on the main(UI) thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Integer now = (int) (System.currentTimeMillis() / 1000);
                        Iterator<String> it = majorMinor.keySet().iterator();//取得Iterator其中有hasNext()與next()方法
                        while (it.hasNext())//透過while迴圈一一取出索引鍵
                        {
                            String key = it.next();//取得索引鍵
                            Integer prevReceive = majorMinor.get(key);
                            // With a threshold of 60 and now = 1071, an entry last seen at 1010 is
                            // below 1011 and is removed, while one seen at 1011 stays.
                            if (prevReceive < (now - beaconReceiveThreshold)) {
                                LogUtil.d(TAG, "prevReceive: " + prevReceive.toString());
                                majorMinor.remove(key);
                                mToken = null;
                            }
                        }
                    }
                });
            }
        };
        // Run every 1000ms, starting after 1000ms
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        bindActivity = true;
        LogUtil.i(TAG, "onBind: " + intent);

        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        bindActivity = true;
        LogUtil.d(TAG, "onRebind: " + intent);

        return;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind rather than onBind when a client binds
        // again later.
        bindActivity = false;
        LogUtil.d(TAG, "onUnbind: " + intent);

        return true;
    }

    /**
     * Gives clients in the same process direct access to this instance.
     */
    public class iBeaconReceiverServiceLocalBinder extends Binder {
        iBeaconReceiverService getService() {
            return iBeaconReceiverService.this;
        }
    }

    private final IBinder mBinder = new iBeaconReceiverServiceLocalBinder();

    @Override
    public void onCreate() {
        Context mContext = getApplicationContext();
        super.onCreate();
        LogUtil.d(TAG, "onCreate");

        /* stable foreground service */
        if ((Build.VERSION_CODES.O <= android.os.Build.VERSION.SDK_INT) && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            // The default text asks the user to enable Bluetooth; it is switched to the detecting
            // text only when Bluetooth is already on.
            int rid = R.string.need_to_enable_bluetooth_for_detecting_beacon;

            if (BluetoothUtil.isBluetoothEnabled(this)) {
                rid = R.string.detecting_beacon;
            }

            // From Android O up to, but not including, Q the service goes to the foreground
            // without a type; from Q on, the connected-device type is declared. Below O it stays
            // in the background.
            startForeground(NotificationChannelType.BEACON_DETECT.getFixedNotificationId(), buildDetectingBeaconNotification(rid));
        } else if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            int rid = R.string.need_to_enable_bluetooth_for_detecting_beacon;

            if (BluetoothUtil.isBluetoothEnabled(this)) {
                rid = R.string.detecting_beacon;
            }

            startForeground(NotificationChannelType.BEACON_DETECT.getFixedNotificationId(), buildDetectingBeaconNotification(rid), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }

        ApplicationInfo app = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in; on failure app stays null and
            // the UUID stays unset.
            app = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (app != null) {
            Bundle bundle = app.metaData;
            IPMOBILE_Beacon_UUID_String = bundle.getString("BEACON_UUID");
        }
    }

    /**
     * Called when the system's time limit for the foreground service type runs out; the
     * notification is removed and the service stops itself.
     */
    @Override
    public void onTimeout(int startId, int fgsType) {
        LogUtil.w(TAG, "Foreground service timed out after " + fgsType + "ms");
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Each start command repeats the template load and the whole start sequence; START_STICKY asks
     * the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand");
        serviceStartId = startId;

        dcRoomDao = DCRoomDatabase.Companion.getDatabase(getApplicationContext()).dcRoomDao();
        Disposable disposable = dcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::registerBluetoothBroadcastReceiver,
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage()));
        compositeDisposable.add(disposable);

        return START_STICKY;
    }

    /**
     * The send_interval of a template replaces the threshold only when exactly one template exists
     * and its value is not empty; a value that is not a number leaves the previous value, 60 by
     * default.
     */
    private void registerBluetoothBroadcastReceiver(List<Template> templateList) {
        if (templateList.size() == 1) {
            if (!TextUtils.isEmpty(templateList.get(0).getSend_interval())) {
                try {
                    beaconReceiveThreshold = Integer.valueOf(templateList.get(0).getSend_interval());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Scan, timer and receiver start only after the templates arrive, so the threshold is set
        // before any eviction pass runs.
        startBluetoothAdapter();

        startTickTimer();

        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d(TAG, "onDestroy");

        stopBluetoothAdapter();

        // Only the SetPoint observer created last is tracked here; the Room subscriptions are
        // disposed with compositeDisposable below.
        if (mSubsSetPoint != null && !mSubsSetPoint.isDisposed()) {
            mSubsSetPoint.dispose();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // The tick timer and the receiver are started together once the templates are loaded.
        if (timer != null) {
            timer.cancel();
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Uses the beacon channel and a big-text style so that the full message is shown.
     */
    private Notification buildDetectingBeaconNotification(int rid) {
        return new NotificationCompat.Builder(this, NotificationChannelType.BEACON_DETECT.getId())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(rid)))
                .setSmallIcon(R.drawable.notification_icon)
                .build();
    }

    /**
     * Posting under the same fixed ID as in onCreate replaces the foreground notification's text;
     * below Android O there is no such notification, so nothing is posted.
     */
    private void updateDetectingBeaconNotificationText(int rid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mgr.notify(NotificationChannelType.BEACON_DETECT.getFixedNotificationId(), buildDetectingBeaconNotification(rid));
        }
    }
}
