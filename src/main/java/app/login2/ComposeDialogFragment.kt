package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.common.BaseDialogFragment

/**
 * Dialog Fragment that hosts a Jetpack Compose UI.
 *
 * This fragment renders [AgeConfirmationContent] and wires dismiss/confirm actions to the
 * enclosing [BaseDialogFragment] lifecycle.
 *
 * - [onDismiss] can be set by the caller to receive a callback from the confirm action
 *   (the fragment calls [dismiss] then [onDismiss]).
 */
class ComposeDialogFragment : BaseDialogFragment() {

    /** The age the user entered, shown in the confirmation. */
    var age: Int? = null

    /**
     * Callback invoked by [ConfirmAction] after the dialog is dismissed. Default is a no-op.
     */
    var onDismiss: () -> Unit = {}

    /**
     * Create the Compose view and set the dialog content.
     *
     * The view is a [ComposeView] which renders [AgeConfirmationContent]. Two actions are passed:
     * [DismissAction] only dismisses the dialog, and [ConfirmAction] dismisses the dialog and
     * invokes [onDismiss].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Create the ComposeView using the fragment context.
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            // Provide the Compose content: the age, the dismiss action and the confirm action.
            setContent {
                // age is a plain property, not Compose state, so assigning it after this
                // content has composed does not recompose the dialog; set it before the view is
                // created. Both actions keep a reference to this fragment, and ConfirmAction reads
                // onDismiss only when it fires, so a later reassignment still takes effect.
                AgeConfirmationContent(
                    age,
                    DismissAction(this@ComposeDialogFragment),
                    ConfirmAction(this@ComposeDialogFragment)
                )
            }
        }
        return view
    }
}
