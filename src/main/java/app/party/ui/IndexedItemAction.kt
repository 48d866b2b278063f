/*
 * Adapts an (index, user) callback into an index-only one by looking the user up in the list.
 */
package app.party.ui

import com.zenretix.nearby.app.login.entity.UserInfo

class IndexedItemAction(private val itemAction: (index: Int, UserInfo) -> Any?, private val items: ArrayList<UserInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return itemAction.invoke(index, item)
    }
}
