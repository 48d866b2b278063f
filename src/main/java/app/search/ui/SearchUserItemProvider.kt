/*
 * Turns a lazy list index into an item key by handing the index and the SearchUserInfo at that
 * index to the given factory.
 */
package app.search.ui

import com.zenretix.nearby.app.im.search.viewmodel.SearchUserInfo

internal class SearchUserItemProvider(
    private val itemKeyFactory: (Int, SearchUserInfo) -> Any,
    private val userInfoList: List<SearchUserInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = userInfoList[index]
        return (itemKeyFactory)(index, item)
    }
}
