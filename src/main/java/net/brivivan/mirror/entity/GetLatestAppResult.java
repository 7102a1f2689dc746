/*
 * Field-only holder whose nested Data carries latest_app_version beside the same status, error,
 * display and timestamp fields as its siblings.
 */
package net.brivivan.mirror.entity;

public class GetLatestAppResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String latest_app_version;
    }
}
