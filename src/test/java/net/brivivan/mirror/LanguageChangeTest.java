package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
}
