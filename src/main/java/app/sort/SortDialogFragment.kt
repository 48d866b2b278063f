/*
 * Shows the sort content in a bottom sheet built from a ComposeView and holds the list of sort
 * labels that the content reads. A tap on a row logs a click event, calls onOptionSelected if a
 * caller has set it, then closes the sheet.
 */
package app.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import app.dialog.SafeBottomSheetFragment

class SortDialogFragment : SafeBottomSheetFragment() {

    companion object{

        /**
         * Each string is the visible row text, the value passed to callbacks and, lowercased, the
         * analytics element. Renaming one changes all three.
         */
        val options = listOf("Newest", "Unread", "Online", "Unreplied")
    }

    /**
     * If this is still null when a row is tapped, the tap is logged and the sheet closes, but no
     * callback runs.
     */
    var onOptionSelected:((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to the fragment object.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SortDialogContent{
                    val event = EventBuilder("click").putString("page_name", "chat_list")
                    // For example, "Unreplied" is logged as "unreplied".
                    event.putString("page_element", it.lowercase())
                    event.track()
                    onOptionSelected?.invoke(it)
                    // Dismissing comes after the callback, so the caller runs first. Allowing
                    // state loss keeps the dismiss from throwing if state has already been saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
