/*
 * Read accessors common to SetConversationHasReadSeqReq and its Builder, whose getters forward to
 * the message being built.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MessageLite;

public interface SetConversationHasReadSeqReqOrBuilder extends MessageLiteOrBuilder {
    /**
     * Empty string, never null, when unset, since the setter rejects null.
     */
    String getConversationID();

    /**
     * UTF-8 encoding of getConversationID, built anew on each call.
     */
    ByteString getConversationIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    long getHasReadSeq();

    String getUserID();

    ByteString getUserIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
