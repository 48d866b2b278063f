/*
 * Builds lazy-list keys as index, underscore, name: index 2 and "Gold" give "2_Gold".
 */
package app.party.ui

import com.zenretix.nearby.party.feature.store.FrameResource

object FrameKeyGenerator : (Int, FrameResource) -> String {
    override fun invoke(index: Int, item: FrameResource): String {
        return "${index}_${item.name}"
    }
}
