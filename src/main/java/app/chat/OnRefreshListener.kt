/*
 * A single-method callback that signals a refresh request.
 */
package app.chat

interface OnRefreshListener {
    fun onRefresh()
}
