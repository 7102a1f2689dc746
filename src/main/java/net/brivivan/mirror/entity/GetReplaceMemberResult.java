/*
 * Field-only holder whose Data carries a member_id string and an init_regist_url beside the shared
 * status fields.
 */
package net.brivivan.mirror.entity;

public class GetReplaceMemberResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public String init_regist_url;
        public String member_id;
    }
}
