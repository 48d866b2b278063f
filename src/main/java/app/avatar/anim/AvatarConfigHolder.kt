/*
 * Holds one process-wide, replaceable GameConfig that starts with empty tables.
 */
package app.avatar.anim

object AvatarConfigHolder {
    var config = GameConfig()
}
