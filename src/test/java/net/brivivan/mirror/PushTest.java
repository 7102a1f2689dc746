package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import console.Phone;

/** Job 9 and the push types of MyFcmListenerService. */
public class PushTest extends AppTestCase {
    static final String BUTTONS = " action=[{\"button\":\"Open\",\"url\":\"\"},{\"button\":\"Later\",\"url\":\"\"}] action_other_shop=[]";

    /** The pushes' notifications (the beacon scan's foreground notification left out). */
    static List<String> notifications(Phone phone) {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) continue;
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return out;
    }

    static void push(Phone phone, String type, String title) throws Exception {
        phone.push("title=" + title + " message=Hello message_id=103 shop_id=1 action_type=" + type + BUTTONS);
        phone.pump();
    }

    /** Job 9: a push in the background gives a notification; it opens the app's dialog, whose button opens the message. */
    @Test
    public void pushNotificationOpensTheMessage() throws Exception {
        Phone phone = installToMainScreen();
        phone.background(true);
        push(phone, "1", "News");
        assertEquals(List.of("News: Hello"), notifications(phone));
        phone.notification("1");  // tapped from the home screen (0 is the beacon scan's)
        phone.pump();
        assertEquals("News", ((android.widget.TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // "Open"
        phone.pump();
        assertEquals("MessageDetailFragment", WebLinksTest.top(phone));
        assertEquals("New video", MessagesTest.text(phone, "title"));
    }

    /** action_type 1, 2 and 4: a dialog in the foreground, else a notification; 3: a dialog only in the foreground; 0: nothing. */
    @Test
    public void pushTypesInForegroundAndBackground() throws Exception {
        Phone phone = installToMainScreen();
        List<String> dialogs = new ArrayList<>();
        for (String type : new String[] {"0", "1", "2", "3", "4"}) {
            int shown = ShadowDialog.getShownDialogs().size();
            push(phone, type, "T" + type);
            if (ShadowDialog.getShownDialogs().size() > shown) {
                dialogs.add(type);
                dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // "Later"
                phone.pump();
            }
        }
        assertEquals(List.of("1", "2", "3", "4"), dialogs);
        assertEquals(List.of(), notifications(phone));

        phone.background(true);
        for (String type : new String[] {"0", "1", "2", "3", "4"}) {
            push(phone, type, "T" + type);
        }
        assertEquals(List.of("T1: Hello", "T2: Hello", "T4: Hello"), notifications(phone));
    }

    /** A push without the button fields still notifies (with no buttons of its own); one without a type shows nothing. */
    @Test
    public void pushWithoutButtonFields() throws Exception {
        Phone phone = installToMainScreen();
        phone.background(true);
        for (String fields : new String[] {"action=[]", "action_other_shop=[]", ""}) {
            phone.push("title=T message=Hello message_id=103 shop_id=1 action_type=1 " + fields);
            phone.pump();
        }
        phone.push("title=None message=Hello message_id=103 shop_id=1");
        phone.pump();
        assertEquals(List.of("T: Hello", "T: Hello", "T: Hello"), notifications(phone));
    }

    /** The dialog's answer by the push's type: 2 only closes, 3 opens My page, 4 the button's page over the main screen; a push for another shop changes the shop. */
    @Test
    public void pushDialogActsByItsTypeAndShop() throws Exception {
        Phone phone = installToMainScreen();
        phone.back();  // the pop-up ad
        phone.pump();
        String home = MainScreenTest.page(phone);
        for (String type : new String[] {"2", "3", "4"}) {
            phone.push("title=T" + type + " message=Hello message_id=103 shop_id=1 action_type=" + type
                    + " action=[{\"button\":\"Open\",\"url\":\"" + MainScreenTest.P + "coupon.html\"}] action_other_shop=[]");
            phone.pump();
            pressAlert(phone, DialogInterface.BUTTON_POSITIVE);
            if (type.equals("2")) assertEquals(home, MainScreenTest.page(phone));
        }
        assertEquals("WebViewFragment", WebLinksTest.top(phone));  // the coupon page over My page
        assertEquals(MainScreenTest.P + "coupon.html", MainScreenTest.page(phone));
        phone.back();
        phone.pump();
        assertTrue(MainScreenTest.page(phone).startsWith(MainScreenTest.P + "mypage.html?var=2&shop_id=1&member_id="));

        phone.push("title=Two message=Hello message_other_shop=Change? message_id=105 shop_id=2 action_type=1 action=[] action_other_shop="
                + "[{\"button\":\"Change\",\"url\":\"" + BASE + "root/shopChange?shop_id=2&txt_version=2.00&img_version=2.00\"}]");
        phone.pump();
        assertEquals("Change?", alertMessage());
        pressAlert(phone, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, new net.brivivan.mirror.util.WrapperShared(phone.app).getInt("KEY_SELECTED_SHOP_ID", 0));
        assertEquals(MainScreenTest.P + "home.html?var=0&shop_id=2", MainScreenTest.page(phone));
    }
}
