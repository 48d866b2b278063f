/*
 * Applies the result of putting on or taking off a frame. It rewrites the bag's frame list so the
 * chosen frame has the new wearing flag, updates the session user's frame_uri, posts a
 * DressChangedEvent, then publishes the changed resource to frameResult.
 */
package app.store.actions

import org.greenrobot.eventbus.EventBus
import app.login2.UserSession
import com.zenretix.nearby.party.feature.store.FrameResource
import kotlinx.coroutines.flow.update

class WearFrameUpdate(
    private val viewModel: BagViewModel,
    private val wear: Boolean,
    private val resource: FrameResource,
) : Function0<Unit> {
    override fun invoke() {
        // update may run the lambda again if the state changes meanwhile, so the lambda only
        // builds a new list from the snapshot it is given.
        viewModel.framesState.update {
            val newItems = it.items.toMutableList().run {
                // Take off the frame worn so far, then set the new state on the chosen one
                val curDressIndex = indexOfFirst { it.is_wearing }
                if (curDressIndex >= 0) set(curDressIndex, get(curDressIndex).copy(is_wearing = false))
                val index = indexOfFirst { it.unique_key == resource.unique_key }
                // The entry is replaced with the passed resource, not the list's own copy. If the
                // key is absent, index is -1 and only the previously worn frame gets cleared.
                if (index >= 0) set(
                    index, resource.copy(
                        is_wearing = wear,
                    ),
                )
                this
            }
            it.copy(items = newItems)
        }
        val userInfo = UserSession.userInfo
        // Putting a frame on sets frame_uri to the resource's animation_url; taking it off sets it
        // to an empty string.
        UserSession.updateUserInfo(
            userInfo.copy(
                frame_uri = if (wear) resource.animation_url else ""
            )
        )

        EventBus.getDefault().post(DressChangedEvent())
        // The wearing flag is applied here too, so observers get it even when the resource was not
        // in the list.
        viewModel.frameResult.value = resource.copy(is_wearing = wear)
    }
}
