/*
 * Immutable device record; member_id defaults to 0, and only ssid may be null.
 */
package net.brivivan.mirror.model

data class  ShopInfo(val member_id: Int = 0, val device_id: String, val execute_tracking_flg: Int,val ssid: String?, val boot_progress: String)
