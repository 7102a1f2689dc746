/*
 * Authority kinds, each paired with a fixed function code string.
 */
package net.brivivan.mirror.initialsetting

enum class AuthorityType(val functionCode: String) {
  BLUETOOTH("AUTH_01"),
  LOCATION("AUTH_03"),
  NOTIFICATION("AUTH_05"),
  NFC("AUTH_12")
}
