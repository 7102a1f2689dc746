package net.brivivan.mirror;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

import console.Phone;
import net.brivivan.mirror.util.WrapperShared;
import shopserver.ShopServer;

/** The start's error paths: no network, and a server that never answers; each message's OK closes the app. */
public class ErrorPathsTest extends AppTestCase {

    /** The phone gate passed; the notification gate's answer starts the download. */
    static Phone atNotificationGate() throws Exception {
        Phone phone = new Phone(false);
        phone.answerPermissions("", true);
        phone.pump();
        return phone;
    }

    static void okClosesTheApp(Phone phone) throws Exception {
        Activity main = phone.top();
        pressAlert(phone, BUTTON_POSITIVE);
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertEquals(0, new WrapperShared(phone.app).getInt("KEY_INIT_STATE", 0));
    }

    @Test
    public void noNetworkShowsTheNetworkError() throws Exception {
        Phone phone = atNotificationGate();
        shadowOf((ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        phone.answerPermissions("", true);
        phone.pump();
        assertEquals("Could not connect. Check your network connection.", alertMessage());
        okClosesTheApp(phone);
    }

    /** The server answers the images' zip with an error status: the loading dialog closes. */
    @Test
    public void refusedImagesCloseTheLoadingDialog() throws Exception {
        Phone phone = atNotificationGate();
        phone.answerPermissions("", true);
        phone.pump();  // registered; the tracking page
        Map<String, Object> template = serverTemplate();
        Object url = template.put("download_url", "{B}files/images_0.zip");  // no such shop: 404
        try {
            phone.launch();
        } finally {
            template.put("download_url", url);
        }
        assertEquals(30, new WrapperShared(phone.app).getInt("KEY_INIT_STATE", 0));
        assertFalse(phone.fragments(), phone.fragments().contains("ProgressDialogFragment"));
    }

    @Test
    public void unansweredRequestShowsTheTimeoutMessage() throws Exception {
        Phone phone = atNotificationGate();
        server.stop();
        try (ServerSocket silent = new ServerSocket(Phone.PORT, 50, InetAddress.getLoopbackAddress())) {  // takes connections, never answers
            phone.answerPermissions("", true);
            for (int wait = 0; wait < 4 && phone.fragments().indexOf("AlertDialogFragment") < 0; wait++) {
                phone.pump();  // the client gives up after its 30 s read timeout
            }
        } finally {
            server = ShopServer.start(Phone.PORT, Paths.get("stubs/server/data"));
        }
        assertEquals("The server did not answer in time. Please try again later.", alertMessage());
        okClosesTheApp(phone);
    }
}
