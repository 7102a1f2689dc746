package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import console.Phone;
import net.brivivan.mirror.util.WrapperShared;

public class FirstStartTest extends AppTestCase {

    @Test
    public void firstStartEndsOnTheMainScreenWithTheHomePage() throws Exception {
        Phone phone = installToMainScreen();
        assertEquals(60, new WrapperShared(phone.app).getInt("KEY_INIT_STATE", 0));
        assertTrue(phone.fragments(), phone.fragments().contains("WebViewFragment"));
        assertTrue(phone.find("Messages").isShown());
    }
}
