// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): which push channels the app enables.
package com.hyphenate.push;

import java.util.ArrayList;
import java.util.List;

public class EMPushConfig {
    private final List<EMPushType> enabled = new ArrayList<>();

    public List<EMPushType> getEnabledPushTypes() {
        return enabled;
    }

    public static class Builder {
        private final EMPushConfig config = new EMPushConfig();

        public Builder enableFCM(String senderId) {
            config.enabled.add(EMPushType.FCM);
            return this;
        }

        public EMPushConfig build() {
            return config;
        }
    }
}
