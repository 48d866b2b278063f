/*
 * A suspending request that sends the selfie URI to the view model's user service under the single
 * key "selfie_uri" and returns that call's IResult. Because it suspends, it must be invoked from a
 * coroutine.
 */
package app.verify

import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import com.zenretix.nearby.network.IResult

class VerifyPhotoLambda(
    private val viewModel: VerifyViewModel, private val selfieUri: String
) : suspend () -> IResult<Any> {

    override suspend fun invoke(): IResult<Any> {
        return viewModel.userService.requestGallaVel(selfieResMap(selfieUri))
    }

    private fun selfieResMap(uri: String): Map<String, Any> {
        return mapOf(Pair("selfie_uri", uri))
    }
}
