/*
 * Supplies null as every item's content type; the index lookup still throws when out of range.
 */
package app.dialogs.firstrecharge

import com.zenretix.nearby.party.entity.FirstRechargeInfo

// 列表项 contentType：始终为 null
class ListItemGetter(private val list: List<FirstRechargeInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
