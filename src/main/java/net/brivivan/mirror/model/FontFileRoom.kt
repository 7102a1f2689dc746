/*
 * Plain record for a font file; id defaults to 0 when omitted.
 */
package net.brivivan.mirror.model

data class FontFileRoom(
    val id: Int = 0,
    val url: String,
    val weight: String,
    val downloaded: Boolean
)
