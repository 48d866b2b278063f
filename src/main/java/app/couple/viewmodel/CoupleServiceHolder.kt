/*
 * Supplies the lazy initializer that builds the CoupleApi from ApiHolder.
 */
package app.couple.viewmodel

import app.couple.CoupleApi
import app.net.ApiHolder

object CoupleServiceHolder : () -> CoupleApi {
    override fun invoke(): CoupleApi =
        ApiHolder.api.create(CoupleApi::class.java)
}
