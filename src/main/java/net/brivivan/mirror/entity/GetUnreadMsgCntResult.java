/*
 * Field-only holder whose Data reports unread_count as a String, so any numeric use requires
 * parsing.
 */
package net.brivivan.mirror.entity;

public class GetUnreadMsgCntResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String unread_count;
    }
}
