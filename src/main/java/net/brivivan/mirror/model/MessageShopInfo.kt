/*
 * Immutable shop contact record; every field is a non-null String.
 */
package net.brivivan.mirror.model

data class MessageShopInfo(val shop_id: String, val shop_name: String,  val shps_domain_name:String,val shop_email: String,val shop_phoneno: String)
