/*
 * Handles a network failure by hiding the loading indicator for the context, then toasting the
 * error's message when it is non-null.
 */
package app.party2

import android.content.Context
import com.zenretix.nearby.network.LitNetError
import app.camera.dismissLoading
import app.camera.showToast

public class DismissAndShowErrorToast(private val context: Context) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        dismissLoading(context)
        error.message?.let { showToast(it) }
    }

}
