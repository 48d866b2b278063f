/*
 * Joins display id and residue with an underscore, so (42, 7) gives "42_7".
 */
package app.party.ui

object RoomKeyFormatter : (Int, Int) -> String {
    override fun invoke(displayId: Int, residue: Int): String = "${displayId}_$residue"
}
