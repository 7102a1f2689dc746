/*
 * Holds one template record as an immutable data class, so equals, hashCode, toString, copy and
 * componentN functions are generated from its constructor properties.
 */
package net.brivivan.mirror.model

/**
 * Only is_introduction has a default value (0), so callers may omit it. The String? fields, such
 * as message_banner_bg_code and the checkin_ ones, accept null, while every other field must be
 * given a non-null value.
 */
data class Template(
        val id: Long,
        val is_txt_update: Boolean,
        val is_img_update: Boolean,
        val txt_version: String,
        val img_version: String,
        val h_logo_type: String,
        val h_logo_text: String,
        val h_logo_text_color_code: String,
        val h_bg_type: String,
        val h_bg_code: String,
        val hbg_bg_code: String,
        val hbg_txt_code: String,
        val t_bg_type: String,
        val t_bg_code: String,
        val message_banner_bg_code: String?,
        val download_url: String,
        val init_regist_url: String,
        val setting_url: String,
        val use_wifi_flg: Int,
        val send_interval: String,
        val is_show_message_list_img: Boolean,
        val message_detail_color: String,
        val checkin_title: String?,
        val checkin_mic: String?,
        val checkin_felica: String?,
        val checkin_qr: String?,
        val checkin_bg_color: String?,
        val is_introduction: Int = 0,
        val enetown_kick_scheme: String?
)
