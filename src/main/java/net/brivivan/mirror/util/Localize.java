package net.brivivan.mirror.util;

import java.util.Locale;

/**
 * Device language.
 */
public class Localize {

    private Localize() { }

    /**
     * @return the device language as a BCP 47 tag, e.g. "ja-JP"
     */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
