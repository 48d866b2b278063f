/*
 * Refreshes the chat fragment once, then unregisters itself so later refreshes skip it.
 */
package app.home

import app.chat2.ChatFragment
import app.refresh.RefreshListener
import app.refresh.RefreshRegistry

class HomeRefreshListener(val controller: ChatFragment) : RefreshListener {
    override fun onRefresh() {
        controller.refresh()
        RefreshRegistry.removeListener(this)
    }

}
