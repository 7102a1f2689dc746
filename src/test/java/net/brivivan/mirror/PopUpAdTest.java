/*
 * Starts the app on the main screen, checks the pop-up ad's title, text and picture, then closes
 * it. The check passes only if the fragment list is left with the web view alone.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import org.junit.Test;

import console.Phone;

/** Job 17: the shop's pop-up ad with its picture over the main screen, closed by its button. */
public class PopUpAdTest extends AppTestCase {

    @Test
    public void popUpAdShowsTheShopsAdAndCloses() throws Exception {
        Phone phone = installToMainScreen();
        assertEquals("Spring sale", shown(phone, "popup_title"));
        assertEquals("20% off everything until 31 March. Details: " + BASE + "pages/coupon.html", shown(phone, "popup_subject"));
        assertNotNull(((ImageView) phone.find("popup_image")).getDrawable());
        phone.tap("popup_close_btn");
        phone.pump();
        assertFalse(phone.fragments().contains("PopUpAdsFragment"));
        // Stripping every non-word character leaves the fragment names run together, so equality
        // means WebViewFragment is the only fragment left.
        assertEquals("WebViewFragment", phone.fragments().replaceAll("\\W", ""));
    }
}
