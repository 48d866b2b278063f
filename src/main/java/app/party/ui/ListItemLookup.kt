package app.party.ui

import com.zenretix.nearby.app.login.entity.UserInfo

// Content type of an item: none is declared, the item is only looked up.
class ListItemLookup(private val items: ArrayList<UserInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items before null is returned.
        items[index]
        return null
    }
}
