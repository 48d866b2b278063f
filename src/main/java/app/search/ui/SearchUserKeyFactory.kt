/*
 * Builds an item key from the index and the conversation id, so index 3 with id 42 gives "3_42".
 */
package app.search.ui

import com.zenretix.nearby.app.im.search.viewmodel.SearchUserInfo

internal object SearchUserKeyFactory : (Int, SearchUserInfo) -> Any {
    override operator fun invoke(index: Int, item: SearchUserInfo): Any {
        return "${index}_${item.conversationId}"
    }
}
