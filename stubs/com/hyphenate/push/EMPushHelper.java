// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): picks the push channel through the app's PushListener.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private PushListener listener;
    private EMPushConfig config = new EMPushConfig();

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener listener) {
        this.listener = listener;
    }

    public void setPushConfig(EMPushConfig config) {
        this.config = config;
    }

    /** The first enabled channel the listener supports; NORMAL when none. */
    public EMPushType getPushType() {
        if (listener != null) {
            for (EMPushType t : config.getEnabledPushTypes()) if (listener.isSupportPush(t, config)) return t;
        }
        return EMPushType.NORMAL;
    }
}
