/*
 * Function object that returns true for a DressTitleBean whose unique_key equals the given
 * resource's unique_key.
 */
package app.store.actions

import com.zenretix.nearby.app.login.entity.DressTitleBean
import com.zenretix.nearby.party.feature.store.FrameResource

class DressTitleMatcher(private val resource: FrameResource) : (DressTitleBean) -> Boolean {
    override fun invoke(item: DressTitleBean): Boolean {
        return item.unique_key == resource.unique_key
    }
}
