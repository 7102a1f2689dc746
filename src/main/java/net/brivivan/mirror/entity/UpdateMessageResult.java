/*
 * Field-only holder whose Data carries update_message_id beside the shared status, error, display
 * and timestamp fields.
 */
package net.brivivan.mirror.entity;

public class UpdateMessageResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String update_message_id;
    }
}
