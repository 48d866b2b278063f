/*
 * Shared do-nothing sticker handler, the default onSelect for AvatarAnimItem.
 */
package app.avatar.anim2

import com.zenretix.nearby.party.feature.anim.AvatarAnim

class NoOpAvatarAnimHandler : (AvatarAnim) -> Unit {
    companion object {
        val NO_OP = NoOpAvatarAnimHandler()
    }

    override fun invoke(anim: AvatarAnim) {
    }
}
