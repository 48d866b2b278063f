/*
 * Event task pairing a user string with an animation.
 */
package app.avatar.anim2

import app.events.EventDispatchTask
import com.zenretix.nearby.party.feature.anim.AvatarAnim

class UserAvatarAnim(val user: String, val data: AvatarAnim) : EventDispatchTask() {

}
