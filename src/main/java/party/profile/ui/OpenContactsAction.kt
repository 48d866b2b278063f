/*
 * Callable action that shows a new NameInputDialog on the given context when invoked.
 */
package party.profile.ui

import android.content.Context
import app.files.DialogUtils
import app.party.input.NameInputDialog

class OpenContactsAction(private val context: Context) : () -> Unit {
    
    override fun invoke() {
        // A fresh dialog is built on every call.
        val contactsDialog = NameInputDialog()
        DialogUtils.showDialogSafely(context, contactsDialog)
    }
}
