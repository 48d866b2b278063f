/*
 * Puts on or takes off a frame by unique_key through the bag view model's repository. True calls
 * updateDressFrame, false calls deleteDressFrame, and the repository's IResult is returned.
 */
package app.store.actions

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource

suspend fun dressFrameCoroutine(
    wear: Boolean,
    viewModel: BagViewModel,
    resource: FrameResource
): IResult<Any> = viewModel.getRepository().let {
    if (wear) {
        it.updateDressFrame(resource.unique_key)
    } else {
        it.deleteDressFrame(resource.unique_key)
    }
}
