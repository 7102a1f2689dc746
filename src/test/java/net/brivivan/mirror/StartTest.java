/*
 * Walks a fresh install through the start: the phone permission gate, the notification gate, the
 * tracking page, the template and image download, the four permission pages, the registration page
 * and the main screen. Progress is read from the KEY_INIT_STATE preference, which these tests see
 * at 0, 20, 40, 50 and 60 in that order. Each step after the first relaunches the phone and
 * answers the permission requests. The stored member id ties the tracking and registration URLs to
 * the install. B is the local server's address, which the other tests build on.
 */
package net.brivivan.mirror;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.WrapperShared;

/** Jobs 1-4: the first start, from the permission gates to the main screen. */
public class StartTest extends AppTestCase {
    /**
     * The loopback server on Phone.PORT that the app talks to in every test.
     */
    static final String B = "http://127.0.0.1:" + Phone.PORT + "/";

    /**
     * Read with a default of 0, which is also the value checked before any step has finished.
     */
    static int state(Phone phone) {
        return new WrapperShared(phone.app).getInt("KEY_INIT_STATE", 0);
    }

    /**
     * The permissions in the top activity's most recent request, as Robolectric's shadow recorded
     * them.
     */
    static String[] requested(Phone phone) {
        return shadowOf(phone.top()).getLastRequestedPermission().requestedPermissions;
    }

    /** Job 1: the phone gate comes first and a refusal stops the start; the notification gate lets it go on either way. */
    @Test
    public void phoneGateThenNotificationGate() throws Exception {
        List<Intent> intents = watchIntents();
        Phone phone = new Phone(false);
        assertEquals("RequestInitializePermissionsActivity", phone.top().getClass().getSimpleName());
        assertArrayEquals(new String[] {READ_PHONE_STATE, READ_PHONE_NUMBERS}, requested(phone));
        phone.answerPermissions("", false);
        phone.pump();
        // The refusal dialog's positive button is the app settings button; the click sends the
        // details settings intent for this app's package.
        assertEquals(phone.app.getString(R.string.dlg_app_settings), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pump();
        Intent settings = intents.get(intents.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + phone.app.getPackageName(), settings.getDataString());
        // The state stays at 0, so nothing after the gate ran.
        assertEquals(0, state(phone));

        // On a relaunch the phone gate asks again, and this time it is granted.
        phone.launch();
        assertArrayEquals(new String[] {READ_PHONE_STATE, READ_PHONE_NUMBERS}, requested(phone));
        phone.answerPermissions("", true);
        phone.pump();
        assertEquals("RequestLocationAndAudioPermissionsActivity", phone.top().getClass().getSimpleName());
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, requested(phone));
        phone.answerPermissions("", false);
        phone.pump();
        assertEquals(20, state(phone));  // registered with the server and on to the tracking page
    }

    /** Job 2: initialize, the tracking page in the browser, then the template, fonts and images on the next start. */
    @Test
    public void firstLaunchDownloadsTheShopsLook() throws Exception {
        List<Intent> intents = watchIntents();
        Phone phone = new Phone(false);
        // Two grants pass the phone gate and then the notification gate, leaving the app at state
        // 20.
        phone.answerPermissions("", true);
        phone.pump();
        phone.answerPermissions("", true);
        phone.pump();
        DCRoomDao dao = DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao();
        // The member id the server gave at registration; both the tracking URL and the
        // registration URL carry it.
        int member = dao.getAllShopInfoSingle().subscribeOn(Schedulers.io()).blockingGet().get(0).getMember_id();
        Intent tracking = intents.get(intents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, tracking.getAction());
        assertEquals(B + "api/tracking?shop_id=1&member_id=" + member, tracking.getDataString());
        assertEquals(20, state(phone));

        // Only the next start moves the state from 20 to 40; it downloads the look and shows the
        // initial setting pages.
        phone.launch();
        assertEquals(40, state(phone));
        assertTrue(phone.fragments(), phone.fragments().contains("InitialSettingFragment"));
        assertEquals(B + "pages/regist.html?var=0&shop_id=1&member_id=" + member,
                dao.getAllTemplateSingle().subscribeOn(Schedulers.io()).blockingGet().get(0).getInit_regist_url());
        assertEquals(7, dao.getAllTemplateHgMenuSingle().subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(5, dao.getAllTemplateHeaderListSingle().subscribeOn(Schedulers.io()).blockingGet().size());
        // Each file the local server offers as an image must be copied into the app's files folder
        // under the same name.
        for (File image : new File("stubs/server/data/images").listFiles()) {
            assertTrue(image.getName(), new File(phone.app.getFilesDir(), image.getName()).isFile());
        }
        assertTrue(new File(phone.app.getFilesDir(), "font").list().length > 0);
    }

    /** Job 3: the permission pages one by one (a page's button asks for its authority), then the registration page. */
    @Test
    public void initialSettingPagesEndOnTheRegistrationPage() throws Exception {
        List<Intent> intents = watchIntents();
        Phone phone = new Phone(false);
        phone.answerPermissions("", true);
        phone.pump();
        phone.answerPermissions("", true);
        phone.pump();
        phone.launch();
        String[] titles = {"Notifications", "Location", "Bluetooth", "NFC"};
        // The four pages in order, each with its 1-based page number. The state stays at 40 on
        // every page and turns to 50 only after the last skip.
        for (int page = 0; page < 4; page++) {
            assertEquals(titles[page], ((TextView) phone.find("title")).getText().toString());
            assertEquals(String.valueOf(page + 1), ((TextView) phone.find("textViewNumerator")).getText().toString());
            if (titles[page].equals("Bluetooth")) {
                phone.tap("buttonPermit");
                phone.pump();
                // On the Bluetooth page the permit button asks for scan and connect together. Once
                // granted, the app asks the system to turn Bluetooth on.
                assertArrayEquals(new String[] {BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, requested(phone));
                phone.answerPermissions("", true);
                phone.pump();
                assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, intents.get(intents.size() - 1).getAction());
            }
            if (titles[page].equals("Location")) {
                locationAnswers(phone, "buttonPermit", "textViewOnPermitButton", "Allowed", "Allow");
            }
            assertEquals(40, state(phone));
            phone.tap("buttonSkip");
            phone.pump();
        }
        assertEquals(50, state(phone));
        String member = String.valueOf(DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao()
                .getAllShopInfoSingle().subscribeOn(Schedulers.io()).blockingGet().get(0).getMember_id());
        // The registration page is loaded with this install's member id.
        assertEquals(B + "pages/regist.html?var=0&shop_id=1&member_id=" + member, shadowOf(phone.shownWebView()).getLastLoadedUrl());
    }

    /**
     * Job 3: Allow tapped again while the system still asks; the framework cancels the second request with an empty
     * answer, which the notification and Bluetooth pages take as a refusal.
     */
    @Test
    public void allowTappedTwiceOnThePermissionPages() throws Exception {
        Phone phone = new Phone(false);
        phone.answerPermissions("", true);
        phone.pump();
        // With notifications refused at the gate, the notification page is among the initial
        // setting pages after the relaunch.
        phone.answerPermissions("", false);  // notifications refused at the gate
        phone.pump();
        phone.launch();
        phone.answerPermissions("", false);  // the gate asks again
        phone.pump();
        int[] messages = {R.string.dlg_msg_request_notification_permission, R.string.dlg_msg_request_bluetooth_permission};
        for (int page = 0; page < 2; page++) {
            // Both taps come before pump, so the second request is made while the first one is
            // still open.
            phone.tap("buttonPermit");
            phone.tap("buttonPermit");
            phone.pump();
            assertEquals(phone.app.getString(messages[page]), alertMessage());
            phone.answerPermissions("", false);  // the first request's answer, a refusal: its message is already shown
            phone.pump();
            pressAlert(phone, DialogInterface.BUTTON_NEGATIVE);
            // Two skips on the first page (notifications, then location) bring the second pass to
            // the Bluetooth page.
            for (int skip = 0; page == 0 && skip < 2; skip++) {  // on to the Bluetooth page
                phone.tap("buttonSkip");
                phone.pump();
            }
        }
    }

    /** Job 4: the registration page's finish link gives state 60 with the header, tabs, menu, beacon scan, pop-up ad and home page. */
    @Test
    public void registrationFinishOpensTheMainScreen() throws Exception {
        Phone phone = installToMainScreen();
        assertEquals(60, state(phone));
        assertTrue(phone.find("toolbar_logo").isShown());
        assertTrue(phone.find("header_leftbtn").isShown());
        // Five tabs and seven menu rows, the counts the template stored at the first start.
        assertEquals(5, ((ViewGroup) phone.find("tab_bar")).getChildCount());
        assertEquals(7, ((ListView) phone.top().findViewById(R.id.header_hg_list)).getCount());
        BluetoothAdapter bt = ((BluetoothManager) phone.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        phone.bluetooth(true);  // the beacon scan waits for Bluetooth
        phone.pump();
        // Exactly one LE scan callback is registered once Bluetooth is on, so the scan is started
        // once.
        assertEquals(1, shadowOf(bt).getLeScanCallbacks().size());
        assertEquals("Spring sale", ((TextView) phone.find("popup_title")).getText().toString());
        phone.back();
        phone.pump();
        // Back closes the pop-up ad and leaves the home page of shop 1 loaded.
        assertEquals(B + "pages/home.html?var=0&shop_id=1", shadowOf(phone.shownWebView()).getLastLoadedUrl());
    }
}
