/*
 * Builds a list key joining a position and address_code, so index 3 with code "x" gives "3_x".
 */
package app.address.ui

import com.zenretix.nearby.app.login.entity.UserAddressBase

class AddressIndexKey : Function2<Int, UserAddressBase, String> {
    override fun invoke(index: Int, item: UserAddressBase) = "${index}_${item.address_code}"

    companion object {
        val instance = AddressIndexKey()
    }
}
