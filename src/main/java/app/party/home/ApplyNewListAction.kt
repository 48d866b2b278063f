/*
 * Merges a fetched page of followed rooms into rewardClaimState: replace swaps the list, otherwise
 * new rooms go before the existing ones.
 */
package app.party.home

import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel
import kotlinx.coroutines.flow.update

class ApplyNewListAction(
    val model: PartyMessageModel,
    val replace: Boolean,
    val page: Int
) : Function1<List<PartyChatFollowRoom>, Unit> {
    override fun invoke(data: List<PartyChatFollowRoom>) {
        // Example: page 2 with 15 rooms gives nextPage 3 and hasNext true, while 14 rooms gives
        // hasNext false.
        model.rewardClaimState.update {
                it.copy(
                    items = if (replace) data
                    else data + it.items,
                    // a full page of 15 means more pages may follow
                    nextPage = page + 1, loadingState = 0, hasNext = data.size >= 15
                )
        }
    }
}
