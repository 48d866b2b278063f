/*
 * Adapts a two-argument key function to an index-only key lookup; the index must lie within the
 * list.
 */
package app.dialogs.firstrecharge

import com.zenretix.nearby.party.entity.FirstRechargeInfo

class KeyMapper(
    private val keyFunction: (Int, FirstRechargeInfo) -> String,
    private val list: List<FirstRechargeInfo>
) : (Int) -> String {
    override fun invoke(index: Int): String = keyFunction(index, list[index])
}
