/*
 * Creates a NotificationChannel with the given id and importance, using a fixed channel name.
 */
package notification;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String channelId, int importance) {
        return new NotificationChannel(channelId, "com.luck.picture.lib", importance);
    }
}
