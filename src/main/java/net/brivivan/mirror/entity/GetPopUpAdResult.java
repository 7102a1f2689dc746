/*
 * Field-only holder; Data gives a display_flag boolean plus a title, text and picture URL for a
 * pop-up.
 */
package net.brivivan.mirror.entity;

public class GetPopUpAdResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public boolean display_flag;
        public String pic_url;
        public String text;
        public String title;
    }
}
