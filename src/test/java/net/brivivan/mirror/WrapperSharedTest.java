/*
 * Writes three settings through one wrapper, runs maintain() through a second and reads through a
 * third, so each check goes through the stored file and not one object's memory; deleteKey is
 * checked the same way.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.brivivan.mirror.util.WrapperShared;

/** The app's settings file: what one WrapperShared saves the next one reads, and maintain() drops the empty strings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WrapperSharedTest {

    @Test
    public void valuesOutliveTheWrapperAndMaintainDropsEmptyStrings() {
        Context context = RuntimeEnvironment.getApplication();
        WrapperShared prefs = new WrapperShared(context);
        prefs.saveString("KEY_CHANGING_SHOP_ID", "");
        prefs.saveString("KEY_CURRENT_LANGUAGE", "en-US");
        prefs.saveInt("KEY_INIT_STATE", 60);
        new WrapperShared(context).maintain();
        WrapperShared next = new WrapperShared(context);
        // The empty string saved for this key was removed, so the default comes back.
        assertEquals("unset", next.getString("KEY_CHANGING_SHOP_ID", "unset"));
        assertEquals("en-US", next.getString("KEY_CURRENT_LANGUAGE", ""));
        assertEquals(60, next.getInt("KEY_INIT_STATE", 0));
        next.deleteKey("KEY_INIT_STATE");
        // After deleteKey a fresh wrapper finds nothing and gives the default 0, not 60.
        assertEquals(0, new WrapperShared(context).getInt("KEY_INIT_STATE", 0));
    }
}
