package net.brivivan.mirror.model

/**
 * チュートリアルリソーステーブルモデル
 * 必要であればPrimary Keyに@Entityアノテーションを指定
 */
data class TutorialResourceRoom (
    val app_func_code: String,
    val title: String,
    val body: String,
    val button_text: String,
    val button_text_on: String,
    val link_text: String,
    val link_text_on: String,
    val button_font_color_code: String,
    val link_font_color_code: String,
    val progress_font_color_code: String
)
