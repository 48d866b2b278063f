/*
 * Suspend request body that calls the view model's lazily built API to fetch mic stickers and
 * returns the raw result.
 */
package app.avatar.anim2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.anim.AvatarAnim

class LoadAnimationResLambda(val viewModel: AvatarAnimViewModel) : suspend () -> IResult<List<AvatarAnim>> {
    override suspend fun invoke(): IResult<List<AvatarAnim>> {
        return viewModel.api.fetchMicStickers()
    }
}
