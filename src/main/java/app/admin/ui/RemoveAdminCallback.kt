package app.admin.ui

import com.zenretix.nearby.network.LitNetError

/**
 * Told how removing a room admin ended.
 */
interface RemoveAdminCallback {
    fun onSuccess()

    fun onError(error: LitNetError)
}
