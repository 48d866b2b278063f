/*
 * Read-only accessors for a conversation ID, a user ID, a read sequence number and a list of long
 * sequences, implemented by both the message and its Builder.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface MarkConversationAsReadReqOrBuilder extends MessageLiteOrBuilder {
    String getConversationID();

    ByteString getConversationIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    long getHasReadSeq();

    long getSeqs(int i);

    int getSeqsCount();

    /**
     * The Builder's implementation returns this list wrapped as unmodifiable.
     */
    List<Long> getSeqsList();

    String getUserID();

    ByteString getUserIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
