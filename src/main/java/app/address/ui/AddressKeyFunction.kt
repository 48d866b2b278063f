/*
 * Builds a list item key from position and address code, so index 2 with code "abc" gives "2_abc".
 */
package app.address.ui

import com.zenretix.nearby.app.login.entity.UserAddressBase

val AddressKeyFunction: (index: Int, item: UserAddressBase) -> Any =
    { index, item ->
        "${index}_${item.address_code}"
    }
