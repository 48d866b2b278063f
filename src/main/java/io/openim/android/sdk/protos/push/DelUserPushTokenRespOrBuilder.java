/*
 * Read-only view of the delete response, shared by message and Builder; the response has no
 * fields, so only base queries remain.
 */
package io.openim.android.sdk.protos.push;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DelUserPushTokenRespOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
