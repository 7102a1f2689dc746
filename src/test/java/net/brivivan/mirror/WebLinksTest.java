package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import console.Phone;

/** Job 6 and the URL schemes of WebViewFragment: which page, screen or other app each link gives. */
public class WebLinksTest extends AppTestCase {
    static final String B = StartTest.B, P = MainScreenTest.P;

    static String enc(String url) {
        return URLEncoder.encode(url, StandardCharsets.UTF_8);
    }

    static String last(List<Intent> intents) {
        Intent i = intents.get(intents.size() - 1);
        return i.getAction() + " " + i.getDataString() + (i.getComponent() != null ? " " + i.getComponent().getPackageName() : "");
    }

    static String top(Phone phone) {
        Fragment f = ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        return f == null ? "" : f.getClass().getSimpleName();
    }

    static void follow(Phone phone, String url) throws Exception {
        phone.link(url);
        phone.pump();
    }

    /** Job 6: the links of the shop's pages, followed as a user does from the home page. */
    @Test
    public void shopPagesLinksDriveTheApp() throws Exception {
        Phone phone = installToMainScreen();
        List<Intent> intents = watchIntents();
        phone.back();  // the pop-up ad
        phone.pump();
        follow(phone, B + "home/loadUrl?url=" + enc(P + "access.html?var=3&shop_id=1"));  // "Access (same page)"
        assertEquals(P + "access.html?var=3&shop_id=1", MainScreenTest.page(phone));
        follow(phone, B + "shopmap/loadUrl?url=" + enc(P + "map.html?var=3&shop_id=1"));  // "Shop map"
        assertEquals(P + "map.html?var=3&shop_id=1", MainScreenTest.page(phone));
        follow(phone, B + "shopmap/startMapsApp?shop_location=35.6812,139.7671");  // "Walk there"
        assertEquals("android.intent.action.VIEW http://maps.google.com/maps?daddr=35.6812,139.7671&dirflg=w com.google.android.apps.maps", last(intents));
        follow(phone, B + "root/ReturnToHome");  // "Back to home"
        assertEquals(P + "home.html?var=0&shop_id=1", MainScreenTest.page(phone));
        follow(phone, B + "root/openLaunch?url=" + enc(P + "coupon.html?var=5&shop_id=1"));  // "Today's coupon": a page over the screen
        assertEquals("WebViewFragment", top(phone));
        assertEquals(P + "coupon.html?var=5&shop_id=1", MainScreenTest.page(phone));
        phone.back();
        phone.pump();
        follow(phone, B + "root/showSetting?url=" + enc(P + "setting.html?var=5&shop_id=1"));  // "Settings"
        assertEquals("SettingFragment", top(phone));
    }

    /** Each scheme's outcome, grouped: a page in place, another app, a screen of the app, or the page itself. */
    @Test
    public void schemesGiveTheirPageScreenOrApp() throws Exception {
        Phone phone = installToMainScreen();
        List<Intent> intents = watchIntents();
        phone.back();
        phone.pump();
        // in place, and only for a web address
        follow(phone, B + "mypage/loadUrl?url=" + enc(P + "coupon.html?var=3&shop_id=1"));
        assertEquals(P + "coupon.html?var=3&shop_id=1", MainScreenTest.page(phone));
        follow(phone, B + "home/loadUrl?url=" + enc("file:///data/secret.html"));
        assertEquals(P + "coupon.html?var=3&shop_id=1", MainScreenTest.page(phone));

        // other apps: the browser, the share apps' store pages (none installed), a launcher, the phone after a confirmation
        follow(phone, B + "appDelegate/openBrower?url=" + enc(P + "intro.html?shop_id=1"));
        assertEquals("android.intent.action.VIEW " + P + "intro.html?shop_id=1", last(intents));
        String[][] shares = {{"lineShare?post_contents=Hi", "jp.naver.line.android"}, {"twShare?post_contents=Hi", "com.twitter.android"},
                {"igShare", "com.instagram.android"}};
        for (String[] share : shares) {
            follow(phone, B + "root/" + share[0]);
            assertEquals("android.intent.action.VIEW market://details?id=" + share[1], last(intents));
        }
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(phone.app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(phone.app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        follow(phone, B + "launchApp?app_id=com.example.other");
        assertEquals(other, intents.get(intents.size() - 1).getComponent());
        follow(phone, "tel:0312345678");
        assertEquals("Phone: 0312345678", ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pump();
        assertEquals("android.intent.action.VIEW tel:0312345678", last(intents));

        // screens of the app: over the screen (one page per link, not two), or in the main frame
        follow(phone, B + "root/fbShare?post_contents=Hi&url=" + enc(P + "intro.html?shop_id=1"));
        assertEquals("PostFaceBookFragment", top(phone));
        phone.back();
        phone.pump();
        String launch = B + "root/openLaunch?url=" + enc(P + "coupon.html?var=5&shop_id=1");
        follow(phone, launch);
        follow(phone, launch);
        assertEquals(1, ((FragmentActivity) phone.top()).getSupportFragmentManager().getBackStackEntryCount());
        phone.back();
        phone.pump();
        follow(phone, P + "map.html?var=3&shop_id=1");  // no scheme: the web view loads it
        assertEquals(P + "map.html?var=3&shop_id=1", MainScreenTest.page(phone));
        follow(phone, B + "checkin/");
        assertEquals("CheckInFragment", MainScreenTest.mainFrame(phone));
        phone.tap("Home");
        phone.pump();
        follow(phone, B + "message/");
        assertEquals("MessageListFragment", MainScreenTest.mainFrame(phone));
    }
}
