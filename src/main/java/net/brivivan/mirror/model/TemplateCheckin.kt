/*
 * Same nine string fields as TemplateAuthority but a separate type, so a generated equals never
 * matches an instance of the other class.
 */
package net.brivivan.mirror.model

data class TemplateCheckin(
    val app_func_code: String,
    val disp_name: String,
    val disp_name_on: String,
    val font_color_code: String,
    val font_color_code_hover: String ,
    val font_color_code_on: String,
    val img_name: String,
    val img_name_hover: String,
    val img_name_on: String
)
