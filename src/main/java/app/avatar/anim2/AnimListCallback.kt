/*
 * Caches a possibly null animation list through AvatarAnimHelper and ignores null. The shared
 * instance serves as a request callback.
 */
package app.avatar.anim2

import com.zenretix.nearby.party.feature.anim.AvatarAnim

class AnimListCallback : (List<AvatarAnim>?) -> Unit {
    override fun invoke(list: List<AvatarAnim>?) {
        if (list != null) AvatarAnimHelper.cacheAnimList(list)
    }

    companion object {
        val instance = AnimListCallback()
    }
}
