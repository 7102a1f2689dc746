/*
 * Plain record of an id and five text fields for a modal.
 */
package net.brivivan.mirror.model

data class IntroductionFacebookInfoRoom(
    val id: Int,
    val modal_top: String,
    val modal_header: String,
    val modal_text: String,
    val modal_button_top: String,
    val modal_button_buttom: String
)
