/*
 * Suspending job that asks the party API for a recommended room.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.MainViewModel

class GetRecommendRoomJob(
    private val viewModel: MainViewModel
) {

    suspend fun run() =
        viewModel.partyApi.getRecommendedRoom()
}
