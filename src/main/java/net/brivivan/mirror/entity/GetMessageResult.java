/*
 * Field-only holder for a message listing. Data pairs shop contact fields with a list of Message
 * entries, and each entry carries a subject, bodies for several channels, image, coupon and video
 * links, a send time and a read state.
 */
package net.brivivan.mirror.entity;

import java.util.List;

public class GetMessageResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        public List<Message> message_list;
        public String shop_email;
        public String shop_id;
        public String shop_name;
        public String shop_phoneno;
        public String shps_domain_name;
    }

    public static class Message {
        public String coupon_flg;
        public String coupon_url;
        public String facebook_body;
        public String facebook_img;
        public String facebook_url;
        public String img_url;
        public String intro_facebook;
        public String line_body;
        public String mail_body;
        public String mail_subject;
        public String message_body;
        public String message_id;
        public String message_subject;
        /**
         * Flag fields such as read_flg, coupon_flg and youtube_flg are declared as String, not
         * boolean, so any flag check here is a text comparison.
         */
        public String read_flg;
        public String send_time;
        public String twiter_body;
        public String youtube_flg;
        public String youtube_url;
    }
}
