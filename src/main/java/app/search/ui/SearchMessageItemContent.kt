/*
 * Renders the message at the given index together with the current search message result.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult

@Composable
fun SearchMessageItemContent(
    messages: List<EMMessage>,
    resultState: State<SearchMessageResult?>?,
    index: Int
) {
    val item: EMMessage = messages[index]
    val value: SearchMessageResult? = resultState?.value
    // Throws when the state or its value is null, so a result must exist before any item renders;
    // an index out of range also throws earlier.
    val result: SearchMessageResult = value!!
    SearchMessageItem(message = item, searchMessageResult = result, index = index)
}
