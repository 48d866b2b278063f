/*
 * Wraps a BottomSheetDialog's dismiss call as a no-argument function so it can be passed as a
 * callback.
 */
package app.login2

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissSheetAction(private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
