/*
 * Suspends while the store service sets the room's "background" field to the given value.
 */
package app.store.actions

class SetRoomThemeSuspend(
    private val viewModel: BagViewModel,
    private val roomId: String,
    private val background: String
) {
    suspend fun run() = viewModel.storeService.value.updateRoom(roomId, mapOf("background" to background))
}
