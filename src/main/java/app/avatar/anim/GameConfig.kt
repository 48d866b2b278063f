/*
 * Holds game id tables, with equality, hash and text form based on both collections' contents, as
 * a data class would have. GAME_SZ_IDS can be reassigned, while GAME_COIN_IDS is fixed.
 */
package app.avatar.anim

class GameConfig(
    var GAME_SZ_IDS: Map<Int, String> = emptyMap(),
    val GAME_COIN_IDS: List<String> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GameConfig) return false

        if (GAME_SZ_IDS != other.GAME_SZ_IDS) return false
        if (GAME_COIN_IDS != other.GAME_COIN_IDS) return false

        return true
    }

    override fun hashCode(): Int {
        // Reassigning GAME_SZ_IDS changes this hash, so an instance should not change while used
        // as a hash key.
        var result = GAME_SZ_IDS.hashCode()
        result = 31 * result + GAME_COIN_IDS.hashCode()
        return result
    }

    override fun toString(): String {
        return "Config(GAME_SZ_IDS=$GAME_SZ_IDS, GAME_COIN_IDS=$GAME_COIN_IDS)"
    }
}
