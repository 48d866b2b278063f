/*
 * Accessors shared by ClearConversationsMsgResp and its Builder; the response declares no fields,
 * so only base methods appear.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ClearConversationsMsgRespOrBuilder extends MessageLiteOrBuilder {
    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
}
