/*
 * Suspend job built on ProfileViewModel's userService that loads a single universal tag list and
 * passes back the IResult without any success or error handling.
 */
package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class LoadRelationshipStatusesJob(
    private val viewModel: ProfileViewModel
) : suspend () -> IResult<List<NewUserTag>> {
    /**
     * Tag type 4, in the server order, unlike types 1 and 2.
     */
    override suspend fun invoke(): IResult<List<NewUserTag>> = viewModel.userService.getUniversalTags(4, false)
}
