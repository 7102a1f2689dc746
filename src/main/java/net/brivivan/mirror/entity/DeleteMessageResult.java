/*
 * Field-only holder whose nested Data carries one message_id beside the shared status, error,
 * display and timestamp fields.
 */
package net.brivivan.mirror.entity;

public class DeleteMessageResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String message_id;
    }
}
