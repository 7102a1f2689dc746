package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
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

    static List<String> notifications(Phone phone) {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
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
        phone.notification("0");  // tapped from the home screen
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
}
