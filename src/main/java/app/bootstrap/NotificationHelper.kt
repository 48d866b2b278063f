/*
 * Builds notifications and posts them on one high-importance channel, each with a fresh id from a
 * counter. Both public show methods build through builder and hand the result to post. post
 * creates the channel on Android 8 and later when it does not exist yet. It notifies only while
 * the user has notifications enabled.
 */
package app.bootstrap

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenretix.app.R

/**
 * Posts the app's message notifications (chat messages, pushes, official messages); a tap starts
 * the given intent.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "nimi_message"
    /**
     * Serves as the notification id and, through builder, as the PendingIntent request code. It
     * grows only when post actually notifies, so a notification that is not posted lets the next
     * one reuse the same number.
     */
    private var nextId = 1

    @JvmStatic
    @Synchronized
    fun showNotification(context: Context, title: String?, text: String?, intent: Intent) {
        // Building and posting run under the same lock, so no other call can advance nextId
        // between builder reading it and post using it.
        post(context, builder(context, title, text, intent))
    }

    @JvmStatic
    @Synchronized
    fun showNotificationWithBitmap(context: Context, title: String?, text: String?, intent: Intent, bitmap: Bitmap) {
        post(context, builder(context, title, text, intent).setLargeIcon(bitmap))
    }

    /** Asks for the notification permission where the platform requires it (Android 13 and later). */
    @JvmStatic
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 0; the user's answer comes back to the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    private fun builder(context: Context, title: String?, text: String?, intent: Intent): NotificationCompat.Builder {
        // The tap's request code is the id post() gives this notification next: each notification keeps its own intent.
        val pending = PendingIntent.getActivity(
            context, nextId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // setAutoCancel removes the notification from the shade once it is tapped.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pending)
            .setAutoCancel(true)
    }

    @Synchronized
    private fun post(context: Context, builder: NotificationCompat.Builder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // nextId++ passes the current value, the same one builder used as the request code,
            // and then increments it. For example, the first notification gets id 1 and request
            // code 1, and the next one gets 2.
            manager.notify(nextId++, builder.build())
        }
    }
}
