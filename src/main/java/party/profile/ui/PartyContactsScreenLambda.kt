/*
 * Composable that passes its state integer and model unchanged to ContactsScreen.
 */
package party.profile.ui

import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

import androidx.compose.runtime.Composable

@Composable
fun PartyContactsScreenLambda(
    state: Int,
    model: PartyContactsModel,
) {
    ContactsScreen(state, model)
}
