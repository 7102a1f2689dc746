/*
 * Field-only holder for a large template payload. Data groups header, hamburger menu, check-in,
 * access map, authority and tutorial lists with font definitions, colour codes and version and
 * update flags. The nested types are data shapes only. AuthorityItem and CheckinItem have
 * identical fields, AccessMapItem holds a subset of them, and tutorial entries reuse
 * TutorialResourceRoom from the model package.
 */
package net.brivivan.mirror.entity;

import java.util.List;

import net.brivivan.mirror.model.TutorialResourceRoom;

public class GetTemplateResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
        /**
         * Declared as one AccessMapItem, not a List like the neighbouring collections, so
         * consumers read it as a single object.
         */
        public AccessMapItem access_map_list;
        public List<AuthorityItem> authority_list;
        public String checkin_bg_color;
        public String checkin_felica;
        public List<CheckinItem> checkin_list;
        public String checkin_mic;
        public String checkin_qr;
        public String checkin_title;
        public String download_url;
        public String enetown_kick_scheme;
        public FontData font_data;
        public String h_bg_code;
        public String h_bg_type;
        public String h_logo_text;
        public String h_logo_text_color_code;
        public String h_logo_type;
        public String hbg_bg_code;
        public List<HGMenuItem> hbg_menu_list;
        public String hbg_txt_code;
        public List<HeaderList> header_list;
        public String img_version;
        public String init_regist_url;
        public IntroductionInfo introduction_info;
        /**
         * is_img_update and is_txt_update are booleans, while img_version and txt_version are
         * plain strings.
         */
        public boolean is_img_update;
        /**
         * is_introduction and use_wifi_flg are ints, not booleans, so flag checks on them compare
         * numbers.
         */
        public int is_introduction;
        public boolean is_show_message_list_img;
        public boolean is_txt_update;
        public boolean lang_change_flag;
        public String message_banner_bg_code;
        public String message_detail_color;
        /**
         * send_interval arrives as a String, so any caller that needs a number has to parse it.
         */
        public String send_interval;
        public String service_stop_state;
        public String service_stop_url;
        public String setting_url;
        public String t_bg_code;
        public String t_bg_type;
        public List<TutorialResourceRoom> tutorial_list;
        public String txt_version;
        public int use_wifi_flg;
    }

    public static class AccessMapItem {
        public String app_func_code;
        public String disp_name;
        public String disp_name_on;
        public String font_color_code;
        public String font_color_code_hover;
    }

    public static class AuthorityItem {
        public String app_func_code;
        public String disp_name;
        public String disp_name_on;
        public String font_color_code;
        public String font_color_code_hover;
        public String font_color_code_on;
        public String img_name;
        public String img_name_hover;
        public String img_name_on;
    }

    public static class CheckinItem {
        public String app_func_code;
        public String disp_name;
        public String disp_name_on;
        public String font_color_code;
        public String font_color_code_hover;
        public String font_color_code_on;
        public String img_name;
        public String img_name_hover;
        public String img_name_on;
    }

    /**
     * Three weights, each a MyFont carrying a name, a PostScript keyword and a url.
     */
    public static class FontData {
        public MyFont bold;
        public MyFont light;
        public MyFont normal;
    }

    public static class HGMenuItem {
        public String disp_name;
        /**
         * disp_sort_num is a String; ordering menu items numerically requires parsing it, because
         * string order would put "10" before "2".
         */
        public String disp_sort_num;
        public String func_code;
        public String icon_name;
        public String url;
    }

    /**
     * A single icon and name pair despite the plural name; header_list collects these.
     */
    public static class HeaderList {
        public String icon;
        public String name;
    }

    /**
     * Only wraps FacebookInfo, whose strings fill a modal header, text, top area and two buttons.
     */
    public static class IntroductionInfo {
        public FacebookInfo facebook_info;
    }

    public static class FacebookInfo {
        public String modal_button_buttom;
        public String modal_button_top;
        public String modal_header;
        public String modal_text;
        public String modal_top;
    }

    public static class MyFont {
        public String name;
        public String postscript_keyword;
        public String url;
    }
}
