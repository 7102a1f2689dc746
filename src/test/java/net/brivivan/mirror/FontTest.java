package net.brivivan.mirror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.Config;

import console.Phone;
import io.reactivex.schedulers.Schedulers;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Job 22: the template's fonts are downloaded into the font table and folder, and the app's text uses them (Japanese). */
public class FontTest extends AppTestCase {

    @Test
    @Config(qualifiers = "ja-rJP")
    public void templateFontsAreDownloadedAndUsed() throws Exception {
        Phone phone = installToMainScreen();
        byte[] font = Files.readAllBytes(Paths.get("stubs/server/data/fonts/DejaVuSansMono.ttf"));
        for (String weight : new String[] {"bold", "normal", "light"}) {
            assertArrayEquals(weight, font, Files.readAllBytes(new File(phone.app.getFilesDir(), "font/" + weight).toPath()));
        }
        assertEquals(3, DCRoomDatabase.Companion.getDatabase(phone.app).dcRoomDao().getFontFileByDownloaded(true)
                .subscribeOn(Schedulers.io()).blockingGet().size());
        TextView tab = (TextView) phone.find("Home");  // a MyFontTextView of the tab bar
        assertNotEquals(Typeface.DEFAULT, tab.getTypeface());
        assertFalse(tab.getIncludeFontPadding());  // set with the downloaded font only
    }
}
