/*
 * Pairs an Int id with name and icon strings; instances compare equal by value.
 */
package net.brivivan.mirror.model

data class TemplateHeaderList(
    val id: Int,
    val name: String,
    val icon: String
)
