package net.brivivan.mirror;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;

import org.junit.Test;

import console.Phone;

/** Job 21: a start that finds a newer version on the server offers the store page. */
public class LatestVersionTest extends AppTestCase {

    @Test
    public void newerVersionOpensTheStore() throws Exception {
        List<Intent> intents = watchIntents();
        Phone phone = installToMainScreen();
        restart(phone);  // shop 1's latest is 4.16.0, the app is 4.15.0
        assertEquals("A newer version of the app is available. Open the store?", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);
        Intent store = intents.get(intents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.brivivan.mirror", store.getDataString());
    }
}
