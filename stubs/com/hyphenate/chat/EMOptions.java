// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): client options.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * Only the app key, the auto-login flag and the push config are kept. The SDK's other options,
 * such as its server addresses and its delivery and read acknowledgement switches, have no setters
 * here.
 */
public class EMOptions {
    private String appKey;
    private boolean autoLogin = true;
    private EMPushConfig pushConfig;

    public void setAppKey(String appKey) { this.appKey = appKey; }

    public String getAppKey() { return appKey; }

    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }

    public boolean getAutoLogin() { return autoLogin; }

    public void setPushConfig(EMPushConfig pushConfig) { this.pushConfig = pushConfig; }

    public EMPushConfig getPushConfig() { return pushConfig; }
}
