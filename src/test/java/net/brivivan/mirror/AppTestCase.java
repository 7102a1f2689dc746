package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import console.Phone;
import net.brivivan.mirror.fragments.DeviceSettingFragment;
import shopserver.ShopServer;

/**
 * Base of the tests that run the app: Robolectric is the phone (console.Phone does the device's part) and the shop
 * server stand-in answers on BASE_URL's loopback port. Robolectric gives each test a new app data folder; the app's
 * static state outlives a test, so it is put back as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    protected static ShopServer server;

    @Before
    public void newProcess() throws Exception {
        if (server == null) {
            try (ServerSocket probe = new ServerSocket(Phone.PORT)) {
                probe.close();
            }
            server = ShopServer.start(Phone.PORT, Paths.get("stubs/server/data"));
        }
        setStatic("net.brivivan.mirror.util.DCRoomDatabase", "INSTANCE", null);
        setStatic("net.brivivan.mirror.activity.MainActivity", "GET_MESSAGE_FROM_SERVER", false);
        setStatic("net.brivivan.mirror.activity.MainActivity", "CURRENT_PERMISSION_ACCESS_FINE_LOCATION", 0);
        setStatic("net.brivivan.mirror.checkin.CheckInFragment", "mHasOpenNFCFragment", false);
        setStatic("net.brivivan.mirror.checkin.CheckInFragment", "mHasOpenWIFIFragment", false);
        setStatic("net.brivivan.mirror.checkin.CheckInFragment", "mHasOpenQRFragment", false);
        setStatic("net.brivivan.mirror.fragments.MessageListFragment", "mNeedUpdateMsgList", false);
        setStatic("net.brivivan.mirror.fragments.DeviceSettingFragment", "mLocSettingStatus", -1);
        setStatic("net.brivivan.mirror.fragments.ProgressDialogFragment", "progressDialog", null);
        for (String counter : new String[] {"resumed", "paused", "started", "stopped"}) {
            setStatic("net.brivivan.mirror.util.MyLifecycleHandler", counter, 0);
        }
        net.brivivan.mirror.util.LaunchModeSelector.clearDisposables();
        setStatic("net.brivivan.mirror.eventbus.RxBusProvider", "mBus", null);
        setStatic("net.brivivan.mirror.checkin.CheckInFragment", "permissionRequested", false);
        setStatic("net.brivivan.mirror.fragments.DeviceSettingFragment", "permissionRequestedBluetooth", false);
        setStatic("net.brivivan.mirror.fragments.DeviceSettingFragment", "permissionRequestedNotification", false);
    }

    /**
     * Robolectric deletes the app's data folder after each test: the app's process is ended and its database closed
     * first (a connection left open on a deleted file took the test JVM down natively).
     */
    @After
    public void endProcess() throws Exception {
        Phone.endProcess();
        closeDatabase();
    }

    static void closeDatabase() throws Exception {
        Field f = Class.forName("net.brivivan.mirror.util.DCRoomDatabase").getDeclaredField("INSTANCE");
        f.setAccessible(true);
        if (f.get(null) != null) ((androidx.room.RoomDatabase) f.get(null)).close();
        f.set(null, null);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Every intent the app starts from now on (Phone runs the app's own and drops the others, so they are seen here). */
    protected static List<Intent> watchIntents() {
        List<Intent> seen = new ArrayList<>();
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                seen.add(intent);
                return null;
            }
        });
        return seen;
    }

    /** The newest alert shown (under the tests' legacy graphics Phone.find does not reach dialog windows). */
    protected static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no alert is shown");
    }

    /** The first start as a user makes it: both permission gates, the download, the tutorial and the registration page. */
    protected Phone installToMainScreen() throws Exception {
        Phone phone = new Phone(false);
        phone.answerPermissions("", true);   // phone state
        phone.pump();
        phone.answerPermissions("", true);   // notifications
        phone.pump();
        phone.launch();                       // back from the tracking page in the browser
        for (String page : new String[] {"Next", "Next", "Next", "Done"}) {
            phone.tap(page);
            phone.pump();
        }
        phone.link("http://127.0.0.1:" + Phone.PORT + "/root/firstInstallFinish");
        phone.pump();
        return phone;
    }

    /** The main screen as a user reaches it, the pop-up ad closed and one of its tabs opened. */
    protected Phone openTab(String tab) throws Exception {
        Phone phone = installToMainScreen();
        phone.back();  // the pop-up ad
        phone.pump();
        phone.tap(tab);
        phone.pump();
        return phone;
    }

    protected static final String BASE = "http://127.0.0.1:" + Phone.PORT + "/";

    /** The text of a view in the top window, by id name. */
    protected static String shown(Phone phone, String id) throws Exception {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The message of the newest alert. */
    protected static String alertMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The user taps a button of the newest alert (DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE). */
    protected static void pressAlert(Phone phone, int button) throws Exception {
        dialog().getButton(button).performClick();
        phone.pump();
    }

    /**
     * A Location button answered by Play services (jobs 3 and 14): with location on and the permission granted, the
     * label reads on; with location off it reads off, and a tap shows the system's request, answered yes.
     */
    protected static void locationAnswers(Phone phone, String button, String label, String on, String off) throws Exception {
        phone.location(true);
        phone.tap(button);
        phone.pump();
        phone.answerPermissions("", true);  // the screen resumes from the dialog and reads the grant
        phone.pump();
        assertEquals(on, shown(phone, label));
        phone.location(false);
        phone.pump();
        assertEquals(off, shown(phone, label));
        phone.tap(button);  // Play services answers that location must be turned on
        phone.pump();
        phone.answerPermissions("", true);  // yes to the system's request
        phone.pump();
        assertEquals(on, shown(phone, label));
        assertEquals(1, DeviceSettingFragment.mLocSettingStatus);  // RESULT_OK reached MainActivity
    }

    /** The template every shop's answer starts from, in the running server stand-in (a test that changes it puts it back). */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> serverTemplate() throws Exception {
        Field f = ShopServer.class.getDeclaredField("data");
        f.setAccessible(true);
        return (Map<String, Object>) ((Map<String, Object>) f.get(server)).get("template");
    }

    /** Idles the main thread until the condition holds (at most 5 s), without waiting for the server. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The user closes the app and taps its icon again: a new MainActivity in the same process. */
    protected static void restart(Phone phone) throws Exception {
        phone.top().finish();
        phone.pump();
        phone.launch();
    }
}
