package net.brivivan.mirror.util;

/**
 * Logger
 */
public class LogUtil {

    /**
     * debug log
     *
     * @param tag 出力タグ
     * @param msg メッセージ
     */
    public static final void d(String tag, String msg) {
    }


    /**
     * error log
     *
     * @param tag 出力タグ
     * @param msg メッセージ
     */
    public static final void e(String tag, String msg) {
    }

    /**
     * information log
     *
     * @param tag 出力タグ
     * @param msg メッセージ
     */
    public static final void i(String tag, String msg) {
    }

    /**
     * warning log
     *
     * @param tag 出力タグ
     * @param msg メッセージ
     */
    public static final void w(String tag, String msg) {
    }
}
