/*
 * Reports the outcome of setting a room admin, either as success or as a LitNetError.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError

interface SetAdminCallback {
    fun onSuccess()
    fun onError(e: LitNetError)
}
