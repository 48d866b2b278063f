/*
 * Sends the pending FCM token to the Hyphenate server only when EMPushHelper reports the FCM push
 * type, then logs it and clears the pending value; any other push type is only logged.
 */
package app.chat2;

import com.hyphenate.chat.EMClient;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.zenretix.nearby.app.im.ImLoginHelper;

import app.files.AppLog;
import analytics.Strings;

public final class FcmTokenReporter implements Runnable {
    @Override
    public final void run() {
        EMPushType pushType = EMPushHelper.getInstance().getPushType();
        boolean isFcm = pushType == EMPushType.FCM;
        if (isFcm) {
            // The token is held in ImLoginHelper.pendingConversationId; this branch nulls it after
            // sending, while a non-FCM run leaves it set.
            EMClient.getInstance().sendFCMTokenToServer(ImLoginHelper.pendingConversationId);
                        String[] args = {Strings.concat("auto report fcm token to hx,fcmToken: ", ImLoginHelper.pendingConversationId).toString()};
                        AppLog.logDebug("IMModel", args);
            ImLoginHelper.pendingConversationId = null;
        } else {
            String token = ImLoginHelper.pendingConversationId;
            AppLog.logMessage("IMModel", "do not autoReportFcmTokenToHx, pushType is not fcm, pushType: " + pushType + ",fcmToken: " + token);
        }
    }
}
