/*
 * Value type with the first five fields of TemplateAuthority, lacking its on-colour and image
 * fields.
 */
package net.brivivan.mirror.model

data class TemplateAccessMap(
    val app_func_code: String,
    val disp_name: String,
    val disp_name_on: String,
    val font_color_code: String,
    val font_color_code_hover: String


)
