/*
 * Loads an image from the app's files directory as a Drawable sized for the screen, returning null
 * only for a null path.
 */
package net.brivivan.mirror.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class DrawableUtils {

    /**
     * コンストラクタ
     * コンストラクタを隠ぺい
     */
    private DrawableUtils() { }

    /**
     * 指定のファイルパスの画像を Bitmap から Drawable に変換します。
     * @param c
     * @param imagePath
     * @return Drawable
     */
    public static Drawable getDrawableXxFromImagePath(Context c, String imagePath) {

        if (imagePath == null) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Marking the bitmap as 480 dpi makes the drawable scale its size to the display: a
        // 300-pixel-wide file reports 150 on a 240 dpi screen and 300 on a 480 dpi one.
        options.inDensity = DisplayMetrics.DENSITY_XXHIGH;
        Bitmap btmp = BitmapFactory.decodeFile(c.getFilesDir() + "/" + imagePath, options);

        return new BitmapDrawable(c.getResources(), btmp);
    }
}
