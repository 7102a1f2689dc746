/*
 * Turns four equipment flags into the authority types to request, one entry per true flag.
 */
package net.brivivan.mirror.initialsetting

class AuthorityChecker {

    companion object {

        @JvmStatic
        fun getRequestedAuthorityTypes( isNotificationEquipped: Boolean,
                                      isLocationEquipped: Boolean,
                                      isBluetoothEquipped: Boolean,
                                      isNfcEquipped: Boolean): List<AuthorityType> {

            val types: MutableList<AuthorityType> = mutableListOf()
            // Order follows these checks, not enum order: only location and NFC true gives
            // [LOCATION, NFC]; all false gives an empty list.
            if(isNotificationEquipped) types.add(AuthorityType.NOTIFICATION)
            if(isLocationEquipped) types.add(AuthorityType.LOCATION)
            if(isBluetoothEquipped) types.add(AuthorityType.BLUETOOTH)
            if(isNfcEquipped) types.add(AuthorityType.NFC)

            return types
        }
    }
}
