/*
 * Extracts a target URL and removes its percent-encoding as UTF-8.
 */
package net.brivivan.mirror.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URLエンコードされたURLをデコードしてもとのURLを取得する
 */
public class UrlDecoder {

    // URL の取り出し
    public static String getDecodedUrl(String origUrl) {

        String encodedUrl;
        String decodedUrl;

        // http で始まらない場合は url パラメータから取り出す
        if (!origUrl.startsWith("http"))
            encodedUrl =  Parameter.getQuery(origUrl, "url");
        else
            encodedUrl = origUrl;

        // Strings not starting with "http" are first reduced to their url parameter, which Uri has
        // already decoded once; URLDecoder also turns '+' into a space.
        try {
            decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedUrl = "";
        }

        return decodedUrl;
    }
}
