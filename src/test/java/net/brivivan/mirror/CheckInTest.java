/*
 * Drives the check-in screens end to end against the local shop server. Each test reaches the
 * Check-in tab as a user would, then triggers a beacon, QR code, Wi-Fi network or NFC tag through
 * Phone and answers the alerts that follow. It then checks what the server recorded and which
 * fragments remain. lastCheckIn reads the server's newest check-in, step taps and then pumps, and
 * onShopWifi lets the Wi-Fi screen read a network name. Some tests reach into QRFragment,
 * CameraSource and the Room database by reflection or raw SQL, to set up states that the screens
 * cannot reach on their own.
 */
package net.brivivan.mirror;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.CameraSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import console.Phone;
import io.reactivex.plugins.RxJavaPlugins;
import net.brivivan.mirror.checkin.QRFragment;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Jobs 10-13: beacon, QR, Wi-Fi and NFC check-in, then SetPoint's answers as each check-in screen shows them. */
public class CheckInTest extends AppTestCase {

    /**
     * Gives an empty string when the server has recorded nothing, so assertEquals("",
     * lastCheckIn()) shows that no check-in got through.
     */
    static String lastCheckIn() {
        return server.checkins.isEmpty() ? "" : server.checkins.get(server.checkins.size() - 1);
    }

    /**
     * Each tap is followed by pump, so the screen that the tap opens is in place before the next
     * step.
     */
    static void step(Phone phone, String tap) throws Exception {
        phone.tap(tap);
        phone.pump();
    }

    /** The Wi-Fi screen may read the network's name: location was allowed in the system settings and is on. */
    static void onShopWifi(Phone phone, String ssid) {
        // The permission is granted on the shadow app directly, so no permission dialog appears
        // for this screen.
        shadowOf(phone.app).grantPermissions(ACCESS_FINE_LOCATION);
        phone.location(true);
        phone.ssid(ssid);
    }

    @Test
    public void beaconQrWifiAndNfcCheckIn() throws Exception {
        List<Intent> intents = watchIntents();
        Phone phone = openTab("Check-in");
        phone.bluetooth(true);  // the beacon scan started with the main screen runs while Bluetooth is on
        phone.pump();
        phone.beacon(1, 1);
        phone.pump();
        // Only the tail is compared, so whatever the server records before " shop 1 beacon" is not
        // checked, and the check-in string doubles as the failure message. With beacon(1, 1), the
        // line must end in 0001-0001.
        assertTrue(lastCheckIn(), lastCheckIn().endsWith(" shop 1 beacon 0001-0001"));

        step(phone, "checkin01_btn");  // QR code
        phone.answerPermissions("", true);  // the camera
        phone.pump();
        phone.qr("SHOP1-QR-CHECKIN");
        phone.pump();
        assertEquals("The code was read.", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);  // Check in
        assertTrue(lastCheckIn(), lastCheckIn().endsWith(" shop 1 qr SHOP1-QR-CHECKIN"));
        assertEquals("A coupon is waiting for you. (check-in 1)", alertMessage());
        assertEquals("Open coupon", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        pressAlert(phone, BUTTON_POSITIVE);
        // The coupon button starts a view intent, and the newest intent watched must carry the
        // coupon page for shop 1.
        assertEquals(BASE + "pages/coupon.html?var=5&shop_id=1", intents.get(intents.size() - 1).getDataString());
        assertFalse(phone.fragments().contains("QRFragment"));

        onShopWifi(phone, "ShopOne-Guest");
        step(phone, "checkin02_btn");
        assertEquals("Check in with the Wi-Fi network you are connected to?", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);
        assertTrue(lastCheckIn(), lastCheckIn().endsWith(" shop 1 ssid ShopOne-Guest"));
        assertEquals("Thanks for visiting Shop One. (check-in 1)", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);
        assertFalse(phone.fragments().contains("WifiDialogFragment"));

        step(phone, "checkin03_btn");
        phone.nfc("SHOP1-NFC-CHECKIN");
        phone.pump();
        pressAlert(phone, BUTTON_POSITIVE);
        assertTrue(lastCheckIn(), lastCheckIn().endsWith(" shop 1 nfc SHOP1-NFC-CHECKIN"));
        assertEquals("A coupon is waiting for you. (check-in 1)", alertMessage());
        pressAlert(phone, BUTTON_NEGATIVE);  // Close
        assertFalse(phone.fragments().contains("NfcScanFragment"));
        // Removing every non-word character turns "[CheckInFragment]" into the bare name, so any
        // other fragment still listed makes the string longer and fails the check.
        assertEquals("CheckInFragment", phone.fragments().replaceAll("\\W", ""));
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number, so this counts the live timers
     * across the whole JVM.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /**
     * The beacon scan runs as a foreground service with its notification, keeps one tick timer however often the main
     * screen starts it, and a beacon seen while no shop info is stored crashes nothing.
     */
    @Test
    public void beaconScanService() throws Exception {
        Phone phone = installToMainScreen();
        // Notification id 1 is read from the shadow manager; null would mean the scan service
        // posted nothing under that id.
        Notification scan = shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertTrue(scan != null && (scan.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        // The count taken before the restart is the baseline, because other timers may already be
        // running.
        long timers = timerThreads();
        restart(phone);  // the new main screen starts the scan again
        assertEquals(timers, timerThreads());

        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes the errors it cannot deliver to this handler, and collecting them turns a
        // swallowed crash into a failed assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Raw SQL empties the shop table under the app, which is the state the beacon handler must
        // survive.
        DCRoomDatabase.Companion.getDatabase(phone.app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ShopInfoTbl");
        phone.bluetooth(true);
        phone.pump();
        phone.beacon(1, 1);
        phone.pump();
        assertEquals(List.of(), crashes);
    }

    /** A refused check-in: the QR screen ignores it and stays open, NFC shows the server's message, Wi-Fi closes. */
    @Test
    public void refusedCheckInsAsEachScreenShowsThem() throws Exception {
        Phone phone = openTab("Check-in");
        step(phone, "checkin01_btn");
        phone.answerPermissions("", true);
        phone.pump();
        phone.qr("SHOP9-QR");
        phone.pump();
        pressAlert(phone, BUTTON_POSITIVE);
        // The closing bracket anchors the match, so QRFragment must be the last fragment listed.
        assertTrue(phone.fragments().endsWith("QRFragment]"));
        phone.back();
        phone.pump();

        step(phone, "checkin03_btn");
        phone.nfc("OTHER-TAG");
        phone.pump();
        // The first press confirms the scanned tag, and the server's refusal then arrives as a new
        // alert.
        pressAlert(phone, BUTTON_POSITIVE);
        assertEquals("This nfc check-in point is not registered: OTHER-TAG", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);
        assertFalse(phone.fragments().contains("NfcScanFragment"));

        onShopWifi(phone, "CafeNet");
        step(phone, "checkin02_btn");
        pressAlert(phone, BUTTON_POSITIVE);
        assertEquals("[CheckInFragment]", phone.fragments());
        // An empty result shows that none of the three refused attempts was recorded as a
        // check-in.
        assertEquals("", lastCheckIn());
    }

    /** No shop row is stored (its insert at the first start failed, which is only logged): a confirmed check-in closes its screen. */
    @Test
    public void noStoredShopRowClosesTheCheckInScreens() throws Exception {
        Phone phone = openTab("Check-in");
        // The shop rows are deleted after the tab has opened, so the screens start with data and
        // lose it just before the check-in.
        DCRoomDatabase.Companion.getDatabase(phone.app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ShopInfoTbl");
        onShopWifi(phone, "ShopOne-Guest");
        step(phone, "checkin02_btn");
        pressAlert(phone, BUTTON_POSITIVE);
        assertEquals("[CheckInFragment]", phone.fragments());

        step(phone, "checkin01_btn");
        phone.answerPermissions("", true);
        phone.pump();
        phone.qr("SHOP1-QR-CHECKIN");
        phone.pump();
        pressAlert(phone, BUTTON_POSITIVE);
        assertEquals("[CheckInFragment]", phone.fragments());

        step(phone, "checkin03_btn");
        phone.nfc("SHOP1-NFC-CHECKIN");
        phone.pump();
        pressAlert(phone, BUTTON_POSITIVE);
        assertEquals("[CheckInFragment]", phone.fragments());
        assertEquals("", lastCheckIn());
    }

    /** The QR screen's preview surface changes size (the phone turned) while its camera runs: that camera is released. */
    @Test
    public void aNewPreviewSizeReleasesTheRunningCamera() throws Exception {
        Phone phone = openTab("Check-in");
        step(phone, "checkin01_btn");
        phone.answerPermissions("", true);
        phone.pump();
        // The fragment is looked up by the tag QRFragment.class.toString(), which is "class "
        // followed by the full class name.
        QRFragment qr = (QRFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(QRFragment.class.toString());
        SurfaceView view = (SurfaceView) phone.find("surfaceview");
        // The fragment's callback is called directly with a portrait size here, and again below
        // with the swapped landscape size.
        qr.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        Field source = QRFragment.class.getDeclaredField("mCameraSource");
        source.setAccessible(true);
        Camera first = null;
        // The test finds the Camera field of CameraSource by its type rather than its name, and
        // the last field of that type wins.
        for (Field f : CameraSource.class.getDeclaredFields()) {
            if (f.getType() == Camera.class) {
                f.setAccessible(true);
                first = (Camera) f.get(source.get(qr));
            }
        }
        qr.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 1920, 1080);
        // The camera read before the second size change must have been released by that change.
        assertTrue(shadowOf(first).isReleased());
    }
}
