package app.party.ui

/** Builds a key for a room mode item from its index and mode name. */
object IndexedItemKey : (Int, RoomModeInfo) -> String {
    /**
     * For example, index 2 and "Team 10 mic" give "2_Team 10 mic".
     */
    override fun invoke(index: Int, item: RoomModeInfo): String = "${index}_${item.modeName}"
}
