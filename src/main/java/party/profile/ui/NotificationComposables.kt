/*
 * Holds two composable lambdas for the notification list, each kept as a single instance in a
 * nested object. One is empty, and the other shows an icon with a no-notifications message.
 */
package party.profile.ui

import androidx.compose.runtime.Composable
import app.admin.ui.iconTextLabel

object NotificationComposables {
    val emptyNotificationsLambda: @Composable () -> Unit = EmptyNotificationsLambda.instance
    val noopNotificationLambda: @Composable () -> Unit = NoopLambda.instance

    object NoopLambda {
        val instance: @Composable () -> Unit = {}
    }

    object EmptyNotificationsLambda {
        val instance: @Composable () -> Unit = {
                iconTextLabel(
                    icon = com.zenretix.app.R.mipmap.party_record_empty,
                    text = "No notifications yet",
                )
        }
    }
}
