/*
 * Turns an (index, user) callback into an index-only one; an out-of-range index throws from the
 * list lookup.
 */
package app.party.ui

import com.zenretix.nearby.app.login.entity.UserInfo

class IndexedListItemAction(private val itemAction: (index: Int, UserInfo) -> Any?, private val items: List<UserInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return itemAction.invoke(index, item)
    }
}
