package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of GetAllConversationsResp; getConversations takes an index from zero to below
 * getConversationsCount, in getConversationsList order.
 */
public interface GetAllConversationsRespOrBuilder extends
    // @@protoc_insertion_point(interface_extends:GetAllConversationsResp)
    MessageLiteOrBuilder {

  /**
   * <code>repeated .Conversation conversations = 1;</code>
   */
  java.util.List<Conversation>
      getConversationsList();
  /**
   * <code>repeated .Conversation conversations = 1;</code>
   */
  Conversation getConversations(int index);
  /**
   * <code>repeated .Conversation conversations = 1;</code>
   */
  int getConversationsCount();
}
