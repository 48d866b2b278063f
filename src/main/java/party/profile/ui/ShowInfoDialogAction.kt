/*
 * Is a function object that, when invoked, shows a new EditBioFragment through
 * DialogUtils.showDialog with the stored context.
 */
package party.profile.ui

import android.content.Context
import app.files.DialogUtils
import app.party.input.EditBioFragment

internal class ShowInfoDialogAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        DialogUtils.showDialog(context, EditBioFragment())
    }
}
