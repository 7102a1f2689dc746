package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Map;

import org.junit.Test;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.WrapperShared;

/** Job 16: the settings page's other shop: its template and images are downloaded and the main screen restarts with them. */
public class ShopChangeTest extends AppTestCase {

    @Test
    public void otherShopReplacesTheMainScreen() throws Exception {
        Phone phone = SettingPageTest.settingsPage(this);
        phone.link(BASE + "root/shopChange?shop_id=2&txt_version=2.00&img_version=2.00");  // "Shop Two" in the shop list
        phone.pump();

        WrapperShared prefs = new WrapperShared(phone.app);
        assertEquals(2, prefs.getInt("KEY_SELECTED_SHOP_ID", 0));
        assertEquals(60, prefs.getInt("KEY_INIT_STATE", 0));
        Template template = DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao().getAllTemplateSingle()
                .subscribeOn(Schedulers.io()).blockingGet().get(0);
        assertEquals("2.00", template.getTxt_version());
        for (File image : new File("stubs/server/data/images").listFiles()) {
            assertTrue(image.getName(), new File(phone.app.getFilesDir(), image.getName()).isFile());
        }
        assertEquals("Shop Two", shown(phone, "toolbar_title"));
        assertEquals(BASE + "pages/home.html?var=0&shop_id=2", shadowOf(phone.shownWebView()).getLastLoadedUrl());
        assertEquals("1", shown(phone, "txt_msgnum_tab"));  // shop 2's unread message
        assertFalse(phone.fragments().contains("PopUpAdsFragment"));  // shop 2 has no pop-up ad
        assertFalse(phone.fragments().contains("AlertDialogFragment"));  // and no newer app version
    }

    /** The other shop's template fails to store part way (no introduction info): no table changes and the change goes no further. */
    @Test
    public void failedTemplateStoreKeepsTheShop() throws Exception {
        Phone phone = SettingPageTest.settingsPage(this);
        Map<String, Object> template = serverTemplate();
        Object intro = template.remove("introduction_info");
        try {
            phone.link(BASE + "root/shopChange?shop_id=2&txt_version=2.00&img_version=2.00");
            phone.pump();
        } finally {
            template.put("introduction_info", intro);
        }
        WrapperShared prefs = new WrapperShared(phone.app);
        assertEquals(20, prefs.getInt("KEY_INIT_STATE", 0));  // the template again at the next start
        assertEquals(1, prefs.getInt("KEY_SELECTED_SHOP_ID", 0));
        DCRoomDao dao = DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao();
        assertEquals("1.02", dao.getAllTemplateSingle().subscribeOn(Schedulers.io()).blockingGet().get(0).getTxt_version());
        assertEquals(1, dao.getAllIntroductionFacebookInfoSingle().subscribeOn(Schedulers.io()).blockingGet().size());
        assertFalse(phone.fragments(), phone.fragments().contains("ProgressDialogFragment"));
    }
}
