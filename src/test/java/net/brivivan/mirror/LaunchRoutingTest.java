package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.Test;

import console.Phone;
import net.brivivan.mirror.util.WrapperShared;

/** LaunchModeSelector: a start at each KEY_INIT_STATE opens that state's screen. */
public class LaunchRoutingTest extends AppTestCase {

    static boolean running(Phone phone) {
        try {
            return phone.top() != null;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** The user leaves with back until the app closes, and taps its icon again (state >= 0: as if the app had died in that state). */
    static void restart(Phone phone, int state) throws Exception {
        for (int i = 0; i < 5 && running(phone); i++) {
            phone.back();
            phone.pump();
        }
        assertTrue(!running(phone));
        if (state >= 0) {
            new WrapperShared(phone.app).saveInt("KEY_INIT_STATE", state);
        }
        phone.launch();
    }

    @Test
    public void eachStateOpensItsScreen() throws Exception {
        Phone phone = new Phone(false);
        phone.answerPermissions("", true);
        phone.pump();
        phone.answerPermissions("", true);
        phone.pump();  // 0: registered, the tracking page opened, the app closed
        assertEquals(20, StartTest.state(phone));

        List<Intent> intents = watchIntents();
        new WrapperShared(phone.app).saveInt("KEY_INIT_STATE", 10);  // registered, tracking page not yet opened
        phone.launch();
        assertTrue(WebLinksTest.last(intents), WebLinksTest.last(intents).startsWith("android.intent.action.VIEW " + StartTest.B + "api/tracking?shop_id=1&member_id="));
        assertEquals(20, StartTest.state(phone));

        phone.launch();  // 20: template, fonts and images, then the tutorial
        assertEquals(40, StartTest.state(phone));
        File logo = new File(phone.app.getFilesDir(), "header_logo.png");
        assertTrue(logo.delete());
        restart(phone, 30);  // 30: the images again
        assertTrue(logo.isFile());
        assertEquals(40, StartTest.state(phone));
        assertEquals("InitialSettingFragment", WebLinksTest.top(phone));

        restart(phone, -1);  // 40: the tutorial from its first page
        assertEquals("InitialSettingFragment", WebLinksTest.top(phone));
        assertEquals("Notifications", MessagesTest.text(phone, "title"));
        for (int page = 0; page < 4; page++) {
            phone.tap("buttonSkip");
            phone.pump();
        }
        restart(phone, -1);  // 50: the registration page
        assertEquals(50, StartTest.state(phone));
        assertEquals("WebViewFragment", WebLinksTest.top(phone));
        assertTrue(MainScreenTest.page(phone).startsWith(StartTest.B + "pages/regist.html?var=0&shop_id=1&member_id="));

        phone.link(StartTest.B + "root/firstInstallFinish");
        phone.pump();
        restart(phone, -1);  // 60: the main screen with the home page, and over it the recommended settings, the pop-up ad, the new version
        assertEquals("WebViewFragment", MainScreenTest.mainFrame(phone));
        for (String over : new String[] {"DeviceSettingFragment", "PopUpAdsFragment", "AlertDialogFragment"}) {
            assertTrue(phone.fragments(), phone.fragments().contains(over));
        }

        restart(phone, 99);  // any other value: no screen
        assertEquals("", WebLinksTest.top(phone));
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.main_content_frame));
    }
}
