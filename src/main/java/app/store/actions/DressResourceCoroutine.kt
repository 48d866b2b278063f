/*
 * Puts on or takes off a resource by unique_key through the bag view model's repository. True
 * calls updateDress, false calls deleteDress, and the IResult is returned.
 */
package app.store.actions

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource

suspend fun dressResourceCoroutine(
    wear: Boolean,
    viewModel: BagViewModel,
    resource: FrameResource
): IResult<Any> = viewModel.getRepository().let {
    if (wear) {
        it.updateDress(resource.unique_key)
    } else {
        it.deleteDress(resource.unique_key)
    }
}
