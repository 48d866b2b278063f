/*
 * Read-only list accessors shared by GetConversationsResp and its Builder, whose list view comes
 * back unmodifiable.
 */
package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GetConversationsRespOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index must be below getConversationsCount().
     */
    Conversation getConversations(int i);

    int getConversationsCount();

    List<Conversation> getConversationsList();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
