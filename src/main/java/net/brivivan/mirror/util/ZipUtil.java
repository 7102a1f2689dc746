/*
 * Unpacks a downloaded zip into the app's private files folder, and deletes the known downloaded
 * images from that folder. extract walks the entries in order and refuses any entry whose
 * canonical path leaves filesDir. It creates folders as needed, copies each file through one 8 KB
 * buffer and returns the names it wrote. deleteDLImages takes its file names from the public
 * fields of DLImgConsts, so a name added there is also deleted.
 */
package net.brivivan.mirror.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.brivivan.mirror.consts.DLImgConsts;

/**
 * The downloaded image zip: unpacked into filesDir, and its images deleted before a new download.
 */
public class ZipUtil {

    private static final String TAG = "ZipUtil";

    private ZipUtil() { }

    /**
     * Unpacks the zip into filesDir.
     * @return the names of the files written
     */
    public static List<String> extract(Context context, String zipPath) throws IOException {
        File dir = context.getFilesDir();
        // The trailing separator stops a sibling folder such as filesDir followed by "2" from
        // passing the prefix check.
        String dirPath = dir.getCanonicalPath() + File.separator;
        List<String> names = new ArrayList<>();
        byte[] buf = new byte[8192];

        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry must not point outside filesDir ("../x")
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    // Files written for earlier entries stay on disk, and try-with-resources still
                    // closes the stream.
                    throw new IOException("zip entry outside filesDir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int len;
                    while ((len = zis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }
                // Directory entries never reach this list; it holds only files.
                names.add(entry.getName());
            }
        }
        LogUtil.d(TAG, "extract() files : " + names.size());
        return names;
    }

    /**
     * Deletes from filesDir every image named in DLImgConsts.
     */
    public static void deleteDLImages(Context context) {
        for (Field field : DLImgConsts.class.getFields()) {
            try {
                // The result of delete is not checked, so a name with no file is passed over.
                new File(context.getFilesDir(), (String) field.get(null)).delete();
            } catch (IllegalAccessException e) {
                LogUtil.e(TAG, "deleteDLImages() " + e.getMessage());
            }
        }
    }
}
