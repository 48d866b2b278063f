/*
 * Builds a VirtualProfileApi from the shared ApiHolder client, and EditViewModel hands this to
 * lazy.
 */
package profile.edit

import app.net.ApiHolder
import party.profile.ui.VirtualProfileApi

object ApiServiceLazy : () -> VirtualProfileApi {
    override fun invoke(): VirtualProfileApi {
        val api = ApiHolder.api
        return api.create(VirtualProfileApi::class.java)
    }
}
