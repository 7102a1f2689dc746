/*
 * Maps a domain to a numeric shop_id; id defaults to 0 when omitted.
 */
package net.brivivan.mirror.model

data class MultiShop (val   id :Long = 0,val domain: String ,val shop_id: Int)
