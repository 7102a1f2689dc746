/*
 * Builds small zips in the cache directory and runs ZipUtil on them against the app's filesDir.
 * extract must return the entry names in zip order, keep subfolders, and reject with an
 * IOException an entry that climbs out. deleteDLImages must remove the extracted images and keep
 * other files.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.brivivan.mirror.util.ZipUtil;

/** The image zip: unpacked into filesDir only, and the downloaded images deleted before the next download. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ZipUtilTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments alternate entry name and text, so zip("a.png", "x") makes one entry a.png holding
     * x; an odd count fails at nameThenText[i + 1].
     */
    File zip(String... nameThenText) throws IOException {
        File zip = File.createTempFile("images", ".zip", context.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < nameThenText.length; i += 2) {
                out.putNextEntry(new ZipEntry(nameThenText[i]));
                out.write(nameThenText[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    @Test
    public void extractWritesIntoFilesDirOnly() throws Exception {
        File images = zip("header_bg.png", "bg", "sub/tabber_home.png", "home");
        assertEquals(Arrays.asList("header_bg.png", "sub/tabber_home.png"), ZipUtil.extract(context, images.getPath()));
        // The entry under sub/ lands in a subfolder of filesDir, which extract has created.
        assertEquals("home", new String(Files.readAllBytes(new File(context.getFilesDir(), "sub/tabber_home.png").toPath()), StandardCharsets.UTF_8));
        try {
            // ../outside.png resolves to filesDir's parent, outside the directory.
            ZipUtil.extract(context, zip("../outside.png", "x").getPath());
            fail("an entry outside filesDir was written");
        } catch (IOException expected) {
            // Besides the exception, the file must not have been written before it was thrown.
            assertFalse(new File(context.getFilesDir().getParentFile(), "outside.png").exists());
        }
    }

    @Test
    public void deleteDLImagesKeepsOtherFiles() throws Exception {
        // Two images sit beside a file in a font subfolder and a text file, and those two must
        // survive.
        ZipUtil.extract(context, zip("header_bg.png", "bg", "tabber_home_on.png", "on", "font/bold", "font", "notes.txt", "n").getPath());
        ZipUtil.deleteDLImages(context);
        assertFalse(new File(context.getFilesDir(), "header_bg.png").exists());
        assertFalse(new File(context.getFilesDir(), "tabber_home_on.png").exists());
        assertTrue(new File(context.getFilesDir(), "font/bold").exists());
        assertTrue(new File(context.getFilesDir(), "notes.txt").exists());
    }
}
