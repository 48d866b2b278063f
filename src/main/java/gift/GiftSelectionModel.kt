/*
 * Holds the state behind a gift picker: the full gift list, a copy ordered by a sort key, the
 * chosen gift, its charm multiplier and a hint text. setGifts stores the list, reorders it and
 * picks the first gift if none is chosen yet. selectGift then sets the multiplier and rebuilds the
 * hint.
 */
package gift

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.zenretix.nearby.party.commercial.gift.Gift

class GiftSelectionModel(
    val type: Int = 0
) {

    /**
     * 1 orders by rising price, 2 by falling price, and any other value keeps the list's own
     * order.
     */
    val sortKey = mutableStateOf(0)
    val _allGifts = MutableLiveData<List<Gift>>(emptyList())
    val sortedGifts = MutableLiveData<List<Gift>>()
    val selectedGift = MutableLiveData<Gift>()
    val tipMessage = MutableLiveData<String>()
    val charmMultiplier = MutableLiveData<Int>(1)

    /**
     * The !! reads rely on _allGifts, which starts as an empty list, never being set to null.
     */
    fun sortGifts() {
        sortedGifts.value = when (sortKey.value) {
            1 -> _allGifts.value!!.toMutableList().sortedWith(PriceAscComparator())
            2 -> _allGifts.value!!.toMutableList().sortedWith(PriceDescComparator())
            else -> _allGifts.value!!.toMutableList()
        }
    }

    fun setGifts(newData: List<Gift>) {
        _allGifts.value = newData
        sortGifts()
        // Only an empty selection is filled, so a gift chosen earlier stays selected after a new
        // list arrives, even if that list no longer holds it.
        if (selectedGift.value == null) {
            sortedGifts.value?.firstOrNull()?.let {
                selectGift(it)
            }
        }
    }

    fun updateTip() {
        // Type 2, or type 1 with a gift of resource_type 5, shows the fixed ring text instead of a
        // charm value.
        if (type == 2 || (type == 1 && selectedGift.value?.resource_type == 5)) {
            tipMessage.value = "Confess loudly, recipient accepts the ring to bind the CP."
        } else {
            // A gift must be selected here. For example, multiplier 3 and charisma 10 give
            // "Recipient's charm +30", while a product of 0 or less clears the hint.
            val charmValue = charmMultiplier.value!! * selectedGift.value!!.charisma
            if (charmValue <= 0) {
                tipMessage.value = ""
            } else {
                tipMessage.value = buildString {
                    append(String.format("Recipient's charm +%s", charmValue))
                    if (selectedGift.value!!.rebate_max > 0) {
                        append(",get a random amount of gold")
                    }
                }
            }
        }
    }

    fun selectGift(item: Gift) {
        selectedGift.value = item
        // A gift with null or empty consume_units gets multiplier 1.
        charmMultiplier.value = item.consume_units?.firstOrNull() ?: 1
        updateTip()
    }

    /**
     * sortedWith is stable, so gifts of equal price keep their order in the list.
     */
    class PriceAscComparator : Comparator<Gift> {
        override fun compare(o1: Gift, o2: Gift): Int {
            return compareValues(o1.price, o2.price)
        }
    }

    class PriceDescComparator : Comparator<Gift> {
        override fun compare(o1: Gift, o2: Gift): Int {
            return compareValues(o2.price, o1.price)
        }
    }
}
