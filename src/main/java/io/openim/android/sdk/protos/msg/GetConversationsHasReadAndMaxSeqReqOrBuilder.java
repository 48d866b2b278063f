/*
 * Read-only view of a request with one user ID and an ordered list of conversation IDs, shared by
 * the message and its Builder.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GetConversationsHasReadAndMaxSeqReqOrBuilder extends MessageLiteOrBuilder {
    String getConversationIDs(int i);

    ByteString getConversationIDsBytes(int i);

    int getConversationIDsCount();

    /**
     * The Builder's version returns an unmodifiable wrapper, so change entries through its add and
     * set methods.
     */
    List<String> getConversationIDsList();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getUserID();

    ByteString getUserIDBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
