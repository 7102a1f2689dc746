/*
 * Reads one query parameter from a URL string, either as text or as an int.
 */
package net.brivivan.mirror.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL パラメータ取得
 */
public class Parameter {
    /**
     * 指定したパラメータの値を取得する
     */
    public static String getQuery(final String url, final String param) {
        Uri uri = Uri.parse(url);
        String result = "";
        if (uri == null) {
            return result;
        }
        // Uri throws UnsupportedOperationException for non-hierarchical URIs such as "mailto:x",
        // and the result then stays empty; an absent parameter yields null.
        try {
            result = uri.getQueryParameter(param);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 指定したパラメータの値を取得する（数値に変換する）
     */
    public static int getQueryNumber(final String url, final String param) {
        String result = getQuery(url, param);
        int num = -1;
        // Null, empty or non-numeric values all give -1; for example, "a?var=12" gives 12.
        if (!TextUtils.isEmpty(result)) {
            try {
                num = Integer.valueOf(result);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return num;
    }
}
