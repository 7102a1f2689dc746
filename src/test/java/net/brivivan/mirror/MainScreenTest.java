/*
 * Drives the main screen through a Phone to check that each bottom tab, the hamburger menu's rows
 * and the header's back and close controls land on the expected fragment or page. A target that
 * starts with http is a web page: it must be shown in a WebViewFragment, and its URL is checked by
 * prefix. Any other target is a fragment class name, compared with the fragment in the main frame.
 * mainFrame, page and P are static so the message and push tests reuse them.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import console.Phone;
import net.brivivan.mirror.model.TemplateHgMenu;

/** Job 5: the main screen's header, hamburger menu and bottom tabs, each opening its page. */
public class MainScreenTest extends AppTestCase {
    static final String P = StartTest.B + "pages/";

    /**
     * The top activity is cast to FragmentActivity, and the frame must hold a fragment, or this
     * throws instead of returning a name.
     */
    static String mainFrame(Phone phone) {
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getClass().getSimpleName();
    }

    /**
     * The URL of the web view the phone reports as shown; tests use it as the page's identity.
     */
    static String page(Phone phone) throws Exception {
        return phone.shownWebView().getUrl();
    }

    @Test
    public void tabsAndMenuOpenTheirPages() throws Exception {
        Phone phone = installToMainScreen();
        phone.back();  // the pop-up ad
        phone.pump();
        assertEquals("3", ((TextView) phone.find("txt_msgnum_tab")).getText().toString());  // unread messages of shop 1

        // My page's URL ends at member_id=, and the loop checks it with startsWith, so any member
        // id the install was given still matches.
        String[][] tabs = {{"Access", P + "access.html?var=3&shop_id=1"}, {"Check-in", "CheckInFragment"},
                {"Messages", "MessageListFragment"}, {"My page", P + "mypage.html?var=2&shop_id=1&member_id="}, {"Home", P + "home.html?var=0&shop_id=1"}};
        for (String[] tab : tabs) {
            phone.tap(tab[0]);
            phone.pump();
            if (tab[1].startsWith("http")) {
                assertEquals("WebViewFragment", mainFrame(phone));
                assertTrue(page(phone), page(phone).startsWith(tab[1]));
            } else {
                assertEquals(tab[1], mainFrame(phone));
            }
        }

        DrawerLayout drawer = phone.top().findViewById(R.id.drawer_layout);
        // The listener is added before the hamburger is tapped so it records every state change
        // the tap sets off, including the brief settling state.
        List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerStates.add(state);
            }
        });
        phone.tap("header_leftbtn");  // the hamburger
        phone.pump();
        assertTrue(drawerStates.contains(DrawerLayout.STATE_SETTLING));  // the menu slides in
        ListView menu = phone.top().findViewById(R.id.header_hg_list);
        // Seven rows, the same count as the hamburger menu rows the template stores at the first
        // start.
        assertEquals(7, menu.getCount());
        // the row is clicked on the list itself: under the tests' graphics the drawer does not finish sliding in
        int row = 5;
        assertEquals("Introduce us", ((TemplateHgMenu) menu.getItemAtPosition(row)).getDisp_name());
        // A fresh row view is built from the adapter, and both the position and the id are passed
        // as 5.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        phone.pump();
        assertFalse(drawer.isDrawerOpen(menu));
        assertEquals(P + "intro.html?var=5&shop_id=1", page(phone));
    }

    /** Back goes to the page before, then the one before it; the header's close button goes back to the tab's top page. */
    @Test
    public void backAndCloseGoBackThroughATabsPages() throws Exception {
        Phone phone = openTab("Home");
        // Each link loads one more page into the Home tab's history (home, then access, then map),
        // so two Backs step back to access and then home.
        for (String link : new String[] {"home/loadUrl?url=" + WebLinksTest.enc(P + "access.html?var=3&shop_id=1"),
                "shopmap/loadUrl?url=" + WebLinksTest.enc(P + "map.html?var=3&shop_id=1")}) {
            phone.link(BASE + link);
            phone.pump();
        }
        phone.back();
        phone.pump();
        assertEquals(P + "access.html?var=3&shop_id=1", page(phone));
        phone.back();
        phone.pump();
        assertEquals(P + "home.html?var=0&shop_id=1", page(phone));

        phone.tap("My page");
        phone.pump();
        for (String link : new String[] {"mypage/loadUrl?url=" + WebLinksTest.enc(P + "coupon.html?var=3&shop_id=1"),
                "mypage/loadUrl?url=" + WebLinksTest.enc(P + "intro.html?var=5&shop_id=1")}) {
            phone.link(BASE + link);
            phone.pump();
        }
        phone.tap("header_rightbtn");  // var=5: the close button
        phone.pump();
        // Checked by prefix because My page's URL carries the member id after shop_id.
        assertTrue(page(phone), page(phone).startsWith(P + "mypage.html?var=2&shop_id=1"));
    }
}
