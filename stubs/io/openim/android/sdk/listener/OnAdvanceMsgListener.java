// Stand-in for the OpenIM Android client SDK: messages received by the logged-in user.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.GroupMessageReceipt;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;

/**
 * Of these callbacks, the client here only ever calls onRecvNewMessage.
 */
public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {
    }

    default void onRecvGroupMessageReadReceipt(GroupMessageReceipt receipt) {
    }

    default void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> list) {
    }

    default void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> list) {
    }

    default void onRecvMessageExtensionsDeleted(String msgID, List<String> list) {
    }

    default void onRecvMessageRevokedV2(RevokedInfo info) {
    }

    default void onRecvOfflineNewMessage(List<Message> list) {
    }

    default void onMsgDeleted(Message message) {
    }
}
