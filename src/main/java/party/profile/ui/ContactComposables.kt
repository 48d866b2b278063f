/*
 * Holds two reusable composable lambdas for a contact list: one draws nothing, and the other draws
 * a user info item for a row and passes its index along.
 */
package party.profile.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.login.entity.UserInfo

object ContactComposables {
    val contactItemLambda: @Composable () -> Unit = ContactEmptyLambda.instance
    val contactListLambda: @Composable (UserInfo, Int) -> Unit = ContactRowLambda.instance

    object ContactEmptyLambda {
        val instance: @Composable () -> Unit = {}
    }

    object ContactRowLambda {
        val instance: @Composable (UserInfo, Int) -> Unit = { info, index ->
            UserInfoItem(info, index)
        }
    }
}
