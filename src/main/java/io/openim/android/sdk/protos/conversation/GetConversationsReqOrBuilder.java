/*
 * Read-only accessors shared by GetConversationsReq and its Builder; the Builder answers by
 * reading the message it wraps.
 */
package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GetConversationsReqOrBuilder extends MessageLiteOrBuilder {
    String getConversationIDs(int i);

    /**
     * Re-encodes the stored string as UTF-8 on each call.
     */
    ByteString getConversationIDsBytes(int i);

    int getConversationIDsCount();

    List<String> getConversationIDsList();

    @Override
    MessageLite getDefaultInstanceForType();

    String getOwnerUserID();

    ByteString getOwnerUserIDBytes();

    @Override
    boolean isInitialized();
}
