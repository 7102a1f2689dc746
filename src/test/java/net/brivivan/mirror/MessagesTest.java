/*
 * Checks the message list and a message's page: the messages are fetched and stored in Room, the
 * list puts unread messages first, and a row opens its message. Other checks cover the detail
 * buttons and a language change during the fetch. dao() reads the app's database directly, and
 * every query is subscribed on an io thread while the test blocks for its result. rows and
 * assertUnreadFirst turn the shown ListView into subjects and check the order. The push test
 * reuses text.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import console.Phone;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.model.Message;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Jobs 7 and 8 (the message list and a message), and the list's unread-first order. */
public class MessagesTest extends AppTestCase {

    /**
     * The app's own database instance, so the test sees exactly what the screens stored.
     */
    static DCRoomDao dao() {
        return DCRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).dcRoomDao();
    }

    /**
     * The subjects in the order the list shows them, taken from the Message objects behind the
     * rows rather than from the views.
     */
    static List<String> rows(Phone phone) {
        ListView list = phone.top().findViewById(R.id.listview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((Message) list.getItemAtPosition(i)).getMessage_subject());
        }
        return titles;
    }

    /** The unread subjects (in any order), then the read one. */
    static void assertUnreadFirst(List<String> rows, String... unread) {
        // Only the first unread.length rows are compared, and as sets, so any order among unread
        // messages passes. For example, with three unread subjects, rows 0 to 2 must be those
        // three, and rows 3 to the end must be exactly the one read welcome message.
        assertEquals(new HashSet<>(Arrays.asList(unread)), new HashSet<>(rows.subList(0, unread.length)));
        assertEquals(Arrays.asList("Welcome to Shop One"), rows.subList(unread.length, rows.size()));
    }

    static String text(Phone phone, String id) throws Exception {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Each of these buttons asks first, so the dialog's positive button is pressed to carry out
     * the action.
     */
    static void press(Phone phone, String button) throws Exception {
        View v = phone.find(button);
        v.performClick();
        phone.pump();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pump();
    }

    /** Job 7: the shop's messages are fetched and stored, listed unread first, and a row opens its message. */
    @Test
    public void listFetchesStoresAndOpensAMessage() throws Exception {
        Phone phone = openTab("Messages");
        // Four messages are stored: the three unread ones checked next and the one read welcome
        // message.
        assertEquals(4, dao().getAllMessageSingle().subscribeOn(Schedulers.io()).blockingGet().size());
        assertUnreadFirst(rows(phone), "Your coupon", "New video", "Opening hours");
        phone.tap("Opening hours");
        phone.pump();
        assertEquals("MessageDetailFragment", WebLinksTest.top(phone));
        assertEquals("Opening hours", text(phone, "title"));
        assertTrue(text(phone, "body").startsWith("From February we open at 9:00."));

        phone.back();
        phone.pump();
        phone.tap("New video");
        phone.pump();
        // The player view wraps its WebView. The loop descends through first children until it
        // reaches it, and it would fail on a child that is neither a ViewGroup nor a WebView.
        View player = phone.find("youtube_player_view");
        while (!(player instanceof WebView)) {
            player = ((ViewGroup) player).getChildAt(0);
        }
        phone.back();  // the message is left: its player is released
        phone.pump();
        // Robolectric's shadow records whether destroy() was called on the player's WebView.
        assertTrue(shadowOf((WebView) player).wasDestroyCalled());
    }

    /** The language changes while the list is fetched: the recreated list shows the messages, and the old one's fetch ends with it. */
    @Test
    public void languageChangeDuringTheFetchListsTheMessages() throws Exception {
        Phone phone = installToMainScreen();
        phone.back();  // the pop-up ad
        phone.pump();
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors with no subscriber to take them are collected here rather than thrown, so
        // the check at the end can require that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        synchronized (server) {  // the server answers nothing until the screen is made again
            phone.tap("Messages");
            // Waits until the static flag shows the fetch has begun, so the language change
            // happens while that request is still waiting on the server.
            idleUntil(() -> MainActivity.GET_MESSAGE_FROM_SERVER);
            phone.language("ja-JP");
            idleUntil(() -> false);  // the recreated list reads its template
        }
        phone.pump();
        // Compared as a string, so a failure prints the collected errors.
        assertEquals("[]", crashes.toString());
        assertEquals(4, rows(phone).size());
    }

    /** Job 8: opening marks the message read on the server; call, reply, share, the coupon and delete. */
    @Test
    public void detailButtonsDoTheirWork() throws Exception {
        Phone phone = openTab("Messages");
        List<android.content.Intent> intents = watchIntents();
        phone.tap("Your coupon");
        phone.pump();
        // The device id comes from the stored shop info. It is used to ask the local server itself
        // whether opening "Your coupon" brought the unread count from three to two.
        String device = dao().getAllShopInfoSingle().subscribeOn(Schedulers.io()).blockingGet().get(0).getDevice_id();
        try (InputStream in = new URL(StartTest.B + "api/getUnreadCnt?shop_id=1&device_id=" + device).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"unread_count\":\"2\""));
        }
        // Message 102 is the one deleted below, and it is now stored as read.
        assertEquals("1", dao().getMessageWhereMessageIdSingle("102").subscribeOn(Schedulers.io()).blockingGet().get(0).getRead_flg());

        press(phone, "tel");
        assertEquals("android.intent.action.VIEW tel:0312345678", WebLinksTest.last(intents));
        press(phone, "mail");
        assertEquals("android.intent.action.SENDTO mailto:info@shop-one.test?subject=Inquiry&body=Hello", WebLinksTest.last(intents));
        phone.tap("introduce");
        phone.pump();
        assertEquals(MainScreenTest.P + "intro.html?var=5&shop_id=1", MainScreenTest.page(phone));
        phone.back();
        phone.pump();

        View coupon = phone.find("coupon_img");  // swiped to the right
        long t = SystemClock.uptimeMillis();
        // A rightward drag: down at x 10, a move to 150, and up at 300 within 100 ms, with y
        // drifting only 10 pixels.
        coupon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        coupon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 55, 0));
        coupon.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 60, 0));
        phone.pump();
        assertEquals(MainScreenTest.P + "coupon.html?var=5&shop_id=1", MainScreenTest.page(phone));
        phone.back();
        phone.pump();

        press(phone, "delete");
        assertUnreadFirst(rows(phone), "New video", "Opening hours");
        // The delete reached the database as well as the list.
        assertTrue(dao().getMessageWhereMessageIdSingle("102").subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    /** The list's query: every unread message before the read ones. */
    @Test
    public void unreadMessagesComeFirst() {
        // Pairs of message id and read_flg: ids 2, 4 and 5 are unread ("0"), and 1 and 3 are read.
        String[][] stored = {{"1", "1"}, {"2", "0"}, {"3", "1"}, {"4", "0"}, {"5", "0"}};
        List<Message> messages = new ArrayList<>();
        for (String[] m : stored) {
            // Only the id, the subject ("s" plus the id) and the read flag vary; the other fields
            // are fixed.
            messages.add(new Message(m[0], "s" + m[0], "b", null, "0", "", null, null, m[1], "", "", "", "", "", "", "", "", ""));
        }
        dao().insertMessageAllList(messages).subscribeOn(Schedulers.io()).blockingGet();
        List<String> order = new ArrayList<>();
        for (Message m : dao().getAllMessageOrderByReadFlgSingle().subscribeOn(Schedulers.io()).blockingGet()) {
            order.add(m.getMessage_id());
        }
        // Compared as sets, because the query fixes only unread before read, not the order within
        // each group.
        assertEquals(new HashSet<>(Arrays.asList("2", "4", "5")), new HashSet<>(order.subList(0, 3)));
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), new HashSet<>(order.subList(3, 5)));
    }
}
