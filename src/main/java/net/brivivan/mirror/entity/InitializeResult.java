/*
 * Field-only holder whose Data mixes types: member_id and execute_tracking_flg are ints, shop_id
 * is a list of Integer, domain is a list of strings, and device_id, ssid and boot_progress are
 * strings.
 */
package net.brivivan.mirror.entity;

import java.util.List;

public class InitializeResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String boot_progress;
        public String device_id;
        public List<String> domain;
        public int execute_tracking_flg;
        public int member_id;
        public List<Integer> shop_id;
        public String ssid;
    }
}
