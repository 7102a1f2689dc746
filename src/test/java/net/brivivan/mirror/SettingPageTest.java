/*
 * Opens the settings page from a home page link and drives its JavaScript dialogs. It then follows
 * the recommended settings link and the link back home. settingsPage is static and takes the test
 * so the shop change test can start from the same page. confirm calls the page's chrome client the
 * way a confirm() in the page would, and hands back the JsResult so the test can read the user's
 * answer.
 */
package net.brivivan.mirror;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URLEncoder;

import org.junit.Test;

import console.Phone;

/** Job 15: the settings page's JS alert and confirm dialogs, its recommended settings link and the way home. */
public class SettingPageTest extends AppTestCase {
    /**
     * var=5 is the same value the intro and coupon pages carry in the other tests.
     */
    static final String SETTINGS = BASE + "pages/setting.html?var=5&shop_id=1";

    static Phone settingsPage(AppTestCase test) throws Exception {
        Phone phone = test.installToMainScreen();
        phone.back();  // the pop-up ad
        phone.pump();
        // The settings URL goes URL-encoded as the url parameter of the showSetting link.
        phone.link(BASE + "root/showSetting?url=" + URLEncoder.encode(SETTINGS, "UTF-8"));  // the home page's link
        phone.pump();
        return phone;
    }

    /** The page calls confirm(): the web view asks the app, and the page gets the answer back. */
    static JsResult confirm(Phone phone, String message) throws Exception {
        WebView page = phone.shownWebView();
        // The result's receiver does nothing; whether it was confirmed or cancelled is read
        // afterwards from the result and its shadow.
        JsResult answer = new JsResult(r -> { });
        // Called directly on the client the web view holds. The app must show a dialog whose
        // message is the confirm text, which the next line checks.
        shadowOf(page).getWebChromeClient().onJsConfirm(page, SETTINGS, message, answer);
        phone.pump();
        assertEquals(message, alertMessage());
        return answer;
    }

    @Test
    public void settingsPageDialogsRecommendedSettingsAndHome() throws Exception {
        Phone phone = settingsPage(this);
        assertTrue(phone.fragments(), phone.fragments().contains("SettingFragment"));
        assertEquals(SETTINGS, shadowOf(phone.shownWebView()).getLastLoadedUrl());

        phone.js("alert <title>Notice</title>Your settings are saved.");
        phone.pump();
        assertEquals("Notice", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Your settings are saved.", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);
        JsResult answer = confirm(phone, "Reset the settings?");
        pressAlert(phone, BUTTON_NEGATIVE);
        // The negative button must cancel the page's confirm, and on the second ask the positive
        // button must confirm it.
        assertTrue(shadowOf(answer).wasCancelled());
        answer = confirm(phone, "Reset the settings?");
        pressAlert(phone, BUTTON_POSITIVE);
        assertTrue(answer.getResult());

        phone.link(BASE + "root/recommendSetting");
        phone.pump();
        assertTrue(phone.fragments(), phone.fragments().contains("DeviceSettingFragment"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.cb_never_show_again).getVisibility());  // only at a start
        phone.tap("top_close_settings");
        phone.pump();
        assertFalse(phone.fragments().contains("DeviceSettingFragment"));

        phone.link(BASE + "root/ReturnToHome");
        phone.pump();
        // The fragment list must be exactly the one web view, with the settings fragments gone.
        assertEquals("[WebViewFragment]", phone.fragments());
        assertEquals(BASE + "pages/home.html?var=0&shop_id=1", shadowOf(phone.shownWebView()).getLastLoadedUrl());
    }
}
