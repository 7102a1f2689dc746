/*
 * Field-only holder whose Data carries service_stop_state and service_stop_url, the same two
 * fields that GetTemplateResult.Data also exposes.
 */
package net.brivivan.mirror.entity;

public class ShopStatusResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String service_stop_state;
        public String service_stop_url;
    }
}
