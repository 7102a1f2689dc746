package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Job 20: a member replacement link stores the server's new registration URL; a code the server refuses changes nothing. */
public class ReplaceMemberTest extends AppTestCase {

    static String registrationUrl(Phone phone) {
        return DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao().getAllTemplateSingle()
                .subscribeOn(Schedulers.io()).blockingGet().get(0).getInit_regist_url();
    }

    @Test
    public void replacementLinkStoresTheNewRegistrationUrl() throws Exception {
        Phone phone = installToMainScreen();
        String before = registrationUrl(phone);
        phone.open("tempo://replace?url=api/getReplaceMember&re=RPL-9999");  // status false: unknown code
        phone.pump();
        assertEquals(before, registrationUrl(phone));
        phone.open("tempo://replace?url=api/getReplaceMember&re=RPL-5001");
        phone.pump();
        assertEquals(BASE + "pages/regist.html?var=0&shop_id=1&member_id=5001", registrationUrl(phone));
    }
}
