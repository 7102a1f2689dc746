/*
 * Holds nine strings: a code, display names, and font colours and image names in plain, hover and
 * on variants; data class supplies equals, hashCode and copy.
 */
package net.brivivan.mirror.model

data class TemplateAuthority(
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
