// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): asked which push channel the device supports.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);

    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return false;
    }
}
