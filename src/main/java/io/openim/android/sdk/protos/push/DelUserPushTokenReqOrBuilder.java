/*
 * Read-only view of the push-token delete request, implemented by both the message and its
 * Builder, whose getters read the wrapped instance.
 */
package io.openim.android.sdk.protos.push;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DelUserPushTokenReqOrBuilder extends MessageLiteOrBuilder {
    int getPlatformID();

    String getUserID();

    /**
     * Returns userID encoded as UTF-8, built anew on every call.
     */
    ByteString getUserIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
