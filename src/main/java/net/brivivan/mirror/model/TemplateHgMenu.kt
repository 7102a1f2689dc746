/*
 * Five string fields; disp_sort_num is held as text, not a number.
 */
package net.brivivan.mirror.model

data class TemplateHgMenu(
    val func_code: String,
    val disp_name: String,
    val url: String,
    val disp_sort_num: String,
    val icon_name: String
)
