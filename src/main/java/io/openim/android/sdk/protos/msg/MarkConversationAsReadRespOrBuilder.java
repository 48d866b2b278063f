/*
 * Read-only view shared by MarkConversationAsReadResp and its Builder; it adds no fields of its
 * own, only the base lite-message accessors.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MessageLite;

public interface MarkConversationAsReadRespOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
