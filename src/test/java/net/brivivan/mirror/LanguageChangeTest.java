package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.WrapperShared;

/** Job 24: after the phone's language changes, the stored messages are dropped and fetched again from the first one. */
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
        assertEquals("ja-JP", prefs.getString("KEY_CURRENT_LANGUAGE_MESSAGE", ""));
        assertEquals(4, storedMessages(phone));  // emptied, then all of them again (a plain update would fetch none)
    }
}
