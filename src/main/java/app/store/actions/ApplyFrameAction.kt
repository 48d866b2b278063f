/*
 * Marks a bag item as worn or not in the tab's state list and mirrors the change into a copy of
 * the session user's dress, which is saved at the end. In tabs 1 and 2, only one item in the list
 * stays marked, while tabs 3 and 4 change just the matching item. Tab 3 also adds entries to the
 * dress's title list or removes them. After the session update, the changed frame is pushed to
 * frameChanges so observers see it last.
 */
package app.store.actions

import com.zenretix.nearby.app.login.entity.DressTitleBean
import com.zenretix.nearby.app.login.entity.UserDressBean
import com.zenretix.nearby.party.feature.store.FrameResource
import kotlinx.coroutines.flow.update
import app.login2.UserSession
import app.login2.VirtualUserModel

/** Sets whether a bag item is worn in its tab's list (1: bubble, 2: profile card, 3: title, 4: other) and saves the changed dress. */
class ApplyFrameAction(
    private val tabIndex: Int,
    private val viewModel: BagViewModel,
    private val wearing: Boolean,
    private val resource: FrameResource
) : () -> Unit {
    override fun invoke() {
        val tab = tabIndex
        val wear = wearing
        val model = viewModel
        val frame = resource
        // All edits go to this copy(), which is handed to updateUserInfo once the tab branch
        // finishes; a null dress is filled first so the later !! calls don't throw.
        val info = UserSession.userInfo.copy()
        if (info.dress == null) {
            info.dress = UserDressBean()
        }

        when (tab) {
            1 -> {
                model.bubblesState.update { cur ->
                    val updated = cur.items.toMutableList()
                    // The old worn item is cleared before the new one is set, so if the frame is
                    // itself the worn item and wear is false, both steps touch the same index and
                    // it ends unmarked.
                    val oldIdx = updated.indexOfFirst { it.is_wearing }
                    if (oldIdx >= 0) updated[oldIdx] = updated[oldIdx].copy(is_wearing = false)
                    val newIdx = updated.indexOfFirst { it.unique_key == frame.unique_key }
                    // The list slot takes the passed frame with the new flag, not the list's own
                    // element; if no key matches, only the old item is cleared.
                    if (newIdx >= 0) updated[newIdx] = frame.copy(is_wearing = wear)
                    cur.copy(items = updated)
                }
                // An unworn bubble is stored as an empty value rather than null.
                info.dress!!.room_bubble = if (wear) frame.animation_url else ""
                VirtualUserModel.fetchValroVo()
            }
            2 -> {
                model.profileCardsState.update { cur ->
                    val updated = cur.items.toMutableList()
                    val oldIdx = updated.indexOfFirst { it.is_wearing }
                    if (oldIdx >= 0) updated[oldIdx] = updated[oldIdx].copy(is_wearing = false)
                    val newIdx = updated.indexOfFirst { it.unique_key == frame.unique_key }
                    if (newIdx >= 0) updated[newIdx] = frame.copy(is_wearing = wear)
                    cur.copy(items = updated)
                }
                info.dress!!.profile_card = if (wear) frame.animation_url else ""
            }
            3 -> {
                model.titlesState.update { cur ->
                    val updated = cur.items.toMutableList()
                    // No other title is cleared, so several titles can be worn at once.
                    val idx = updated.indexOfFirst { it.unique_key == frame.unique_key }
                    if (idx >= 0) updated[idx] = frame.copy(is_wearing = wear)
                    cur.copy(items = updated)
                }
                if (wear) {
                    val titles = info.dress!!.titles
                    // An empty list is swapped for a new one as well, so the add below always has
                    // a list to work on.
                    if (titles.isNullOrEmpty()) {
                        info.dress!!.titles = arrayListOf()
                    }
                    info.dress!!.titles!!.add(
                        DressTitleBean(name = frame.name, img_uri = frame.animation_url, unique_key = frame.unique_key)
                    )
                } else {
                    // Removes every title entry that DressTitleMatcher accepts for this frame.
                    info.dress!!.titles!!.removeAll(DressTitleMatcher(frame))
                }
            }
            4 -> {
                model.vehiclesState.update { cur ->
                    val updated = cur.items.toMutableList()
                    val idx = updated.indexOfFirst { it.unique_key == frame.unique_key }
                    if (idx >= 0) updated[idx] = frame.copy(is_wearing = wear)
                    cur.copy(items = updated)
                }
            }
        }
        UserSession.updateUserInfo(info)
        // Sent after the session is saved, carrying the same wear flag as the list update.
        model.frameChanges.value = frame.copy(is_wearing = wear)
    }
}
