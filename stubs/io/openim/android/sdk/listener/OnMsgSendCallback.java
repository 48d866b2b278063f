// Stand-in for the OpenIM Android client SDK: progress and result of sending a message.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback {
    void onError(int code, String error);

    void onSuccess(Message message);

    default void onProgress(long progress) {
    }
}
