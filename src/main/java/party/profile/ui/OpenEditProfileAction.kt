/*
 * Opens the profile edit screen by starting PartyEditProfileActivity from the given context.
 */
package party.profile.ui

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.party.profile.PartyEditProfileActivity

class OpenEditProfileAction(private val context: Context) :
    Function0<Unit> {
    override fun invoke() {
        context.startActivity(
            Intent(
                context,
                PartyEditProfileActivity::class.java
            )
        )
    }
}
