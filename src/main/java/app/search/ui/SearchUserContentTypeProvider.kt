/*
 * Content type lookup for the user rows; returning null for every index puts all rows in one type.
 */
package app.search.ui

import com.zenretix.nearby.app.im.search.viewmodel.SearchUserInfo

internal class SearchUserContentTypeProvider(
    private val userInfoList: List<SearchUserInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        userInfoList[index]
        return null
    }
}
