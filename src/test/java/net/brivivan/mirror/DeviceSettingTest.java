/*
 * Drives the app through console.Phone to the recommended-settings screen that appears at a later
 * start. It dismisses the newer-version alert and the pop-up ad on top, then works each button:
 * the Bluetooth permission request and enable request, location, and the NFC panel. It then checks
 * that "don't show again" keeps the screen away after a restart. A second test shows the message
 * when the Bluetooth permission dialog is dismissed.
 */
package net.brivivan.mirror;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import console.Phone;

/** Job 14: the recommended settings shown at a later start, their buttons and "don't show again". */
public class DeviceSettingTest extends AppTestCase {

    @Test
    public void recommendedSettingsButtonsAndDontShowAgain() throws Exception {
        // Each intent the app starts is recorded; the last one is the answer to the latest tap.
        List<Intent> intents = watchIntents();
        Phone phone = installToMainScreen();
        // Only a later start shows the settings, and the alert and the ad must be closed first.
        restart(phone);
        pressAlert(phone, BUTTON_NEGATIVE);  // not now to the newer version
        phone.tap("popup_close_btn");  // the pop-up ad over it
        phone.pump();
        assertTrue(phone.fragments(), phone.fragments().contains("DeviceSettingFragment"));
        assertEquals("Notifications on", shown(phone, "text_notify"));  // allowed at the first start
        assertEquals("Bluetooth", shown(phone, "text_bt"));

        phone.tap("image_bt");
        phone.pump();
        // Both Bluetooth permissions are requested together, in this order; assertArrayEquals also
        // checks the order.
        assertArrayEquals(new String[] {BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, shadowOf(phone.top()).getLastRequestedPermission().requestedPermissions);
        phone.answerPermissions("", true);
        phone.pump();
        // Once the permission is answered, the app asks the system to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, intents.get(intents.size() - 1).getAction());
        // The adapter is switched on before RESULT_OK is delivered, so the row reads "Bluetooth
        // on" when the result arrives.
        phone.bluetooth(true);  // the user lets the system turn it on
        shadowOf(phone.top()).receiveResult(intents.get(intents.size() - 1), Activity.RESULT_OK, null);
        phone.pump();
        assertEquals("Bluetooth on", shown(phone, "text_bt"));

        locationAnswers(phone, "image_loc", "text_loc", "Location on", "Location");

        phone.tap("image_nfc");
        phone.pump();
        // The NFC button first shows an alert; its positive button opens the system's NFC panel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();  // "Settings"
        phone.pump();
        assertEquals(Settings.Panel.ACTION_NFC, intents.get(intents.size() - 1).getAction());
        // A cancelled panel result leaves the other rows as they were; the Bluetooth row still
        // reads on.
        shadowOf(phone.top()).receiveResult(intents.get(intents.size() - 1), Activity.RESULT_CANCELED, null);  // the panel closed
        phone.pump();
        assertEquals("Bluetooth on", shown(phone, "text_bt"));

        // With the box ticked, closing the screen keeps it from coming back at the next start.
        phone.tap("cb_never_show_again");
        phone.tap("top_close_settings");
        phone.pump();
        assertFalse(phone.fragments().contains("DeviceSettingFragment"));
        restart(phone);
        assertFalse(phone.fragments(), phone.fragments().contains("DeviceSettingFragment"));
    }

    @Test
    public void dismissedPermissionDialogCountsAsNotGranted() throws Exception {
        Phone phone = installToMainScreen();
        restart(phone);
        pressAlert(phone, BUTTON_NEGATIVE);
        phone.tap("popup_close_btn");
        phone.pump();
        phone.tap("image_bt");
        phone.pump();
        // Empty permission results count as not granted, so the app asks again with its Bluetooth
        // permission message.
        phone.dismissPermissions();  // the system reports empty results
        phone.pump();
        assertEquals(phone.app.getString(R.string.dlg_msg_request_bluetooth_permission), alertMessage());
    }
}
