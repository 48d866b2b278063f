/*
 * Maps a position to mapper(index, items[index]); an index outside items throws.
 */
package app.address.ui

import com.zenretix.nearby.app.login.entity.UserAddressBase

class IndexedItemMapper(
    private val mapper: Function2<Int, UserAddressBase, String>,
    private val items: List<UserAddressBase>,
) : Function1<Int, String> {
    override fun invoke(index: Int) = mapper(index, items[index])
}
