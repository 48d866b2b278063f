/*
 * Forwards OpenIM send failures to IMType.openIMListener when one is set, passing the code and
 * message through unchanged; success and progress reports are ignored.
 */
package com.hyphenate.easeui.modules.chat.presenter;

import com.hyphenate.easeui.nimimodel.IMType;

import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

class OpenImMsgSendCallback implements OnMsgSendCallback {

    @Override
    public void onError(int errCode, String errMsg) {
        if (IMType.openIMListener != null) {
            IMType.openIMListener.onMsgSendError(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(Message data) {

    }

    @Override
    public void onProgress(long progress) {

    }
}
