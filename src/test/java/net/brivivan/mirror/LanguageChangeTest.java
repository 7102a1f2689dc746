package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.WrapperShared;

/** Job 24: after the phone's language changes, the screens come back as they were and the stored messages are fetched again from the first one. */
public class LanguageChangeTest extends AppTestCase {

    static int storedMessages(Phone phone) {
        return DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao().getAllMessageSingle().subscribeOn(Schedulers.io()).blockingGet().size();
    }

    @Test
    public void newLanguageFetchesTheMessagesAgain() throws Exception {
        Phone phone = openTab("Messages");
        WrapperShared prefs = new WrapperShared(phone.app);
        assertEquals("en-US", prefs.getString("KEY_CURRENT_LANGUAGE_MESSAGE", ""));
        assertEquals(4, storedMessages(phone));

        phone.language("ja-JP");  // the main screen is made again in Japanese
        phone.pump();
        assertEquals("[MessageListFragment]", phone.fragments());  // the screen it had, and no second launch over it
        phone.find("Opening hours");  // its rows on the recreated window
        assertEquals("ja-JP", prefs.getString("KEY_CURRENT_LANGUAGE_MESSAGE", ""));
        assertEquals(4, storedMessages(phone));  // emptied, then all of them again (a plain update would fetch none)

        restart(phone);  // a launch shows the recommended settings
        phone.language("en-US");
        phone.pump();
        assertEquals("[DeviceSettingFragment, WebViewFragment, AlertDialogFragment, PopUpAdsFragment]", phone.fragments());
        phone.back();  // the pop-up ad over them
        pressAlert(phone, android.content.DialogInterface.BUTTON_NEGATIVE);  // the newer version
        phone.tap("top_close_settings");
        phone.pump();
        assertFalse(phone.fragments().contains("DeviceSettingFragment"));
    }

    /** The language changes while the start downloads the shop's images: the recreated screen gets them and the start goes on. */
    @Test
    public void languageChangeDuringTheImagesDownload() throws Exception {
        Phone phone = ErrorPathsTest.atNotificationGate();
        phone.answerPermissions("", true);
        phone.pump();
        phone.launch();
        WrapperShared prefs = new WrapperShared(phone.app);
        prefs.saveInt("KEY_INIT_STATE", 30);  // as when the app was closed during the images' download
        phone.top().finish();
        phone.pump();
        // The answer's callback runs on the main thread on a phone, where a throw stops the app; here Retrofit prints it.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            synchronized (server) {  // the server answers nothing until the screen is made again
                phone.start(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
                idleUntil(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().contains("images_1.zip")));
                phone.language("ja-JP");
            }
            phone.pump();
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("onResponse(ContentsDownloadFragment.java"));
        assertEquals(40, prefs.getInt("KEY_INIT_STATE", 0));
        assertTrue(phone.fragments(), phone.fragments().contains("InitialSettingFragment"));
    }
}
