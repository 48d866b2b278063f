package app.chat2;

import com.hyphenate.chat.EMClient;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.zenretix.nearby.app.im.ImConfig;

import app.files.ImLogger;
import app.billing.Strings;

/**
 * Sends the pending FCM token only when the push type is FCM. Any other push type keeps the token
 * and only logs it.
 */
public final class FcmTokenReporter implements Runnable {
    @Override
    public final void run() {
        EMPushType pushType = EMPushHelper.getInstance().getPushType();
        boolean isFcm = pushType == EMPushType.FCM;
        if (isFcm) {
            EMClient.getInstance().sendFCMTokenToServer(ImConfig.pendingFcmToken);
            ImLogger logger = ImLogger.instance;
            String[] args = {Strings.concat("auto report fcm token to hx,fcmToken: ", ImConfig.pendingFcmToken)};
            logger.getClass();
            ImLogger.logDebug("IMModel", args);
            // This is cleared only after sending, so a later run does not resend the same token.
            ImConfig.pendingFcmToken = null;
        } else {
            String token = ImConfig.pendingFcmToken;
            ImLogger.logMessage("IMModel", "do not autoReportFcmTokenToHx, pushType is not fcm, pushType: " + pushType + ",fcmToken: " + token);
        }
    }
}
