/*
 * Starts PartyEditProfileActivity from the given context, with an intent carrying no extras, each
 * time it is invoked.
 */
package party.profile.ui

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.party.profile.PartyEditProfileActivity

// Open party edit profile action
class OpenPartyEditProfileAction(val context: Context) : () -> Unit {
    override fun invoke() {
        Intent(context, PartyEditProfileActivity::class.java).apply {
            context.startActivity(this)
        }
    }
}
