package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by GetAllConversationsReq and its Builder, so ownerUserID can be read from
 * either without building.
 */
public interface GetAllConversationsReqOrBuilder extends
    // @@protoc_insertion_point(interface_extends:GetAllConversationsReq)
    MessageLiteOrBuilder {

  /**
   * <code>string ownerUserID = 1;</code>
   * @return The ownerUserID.
   */
  String getOwnerUserID();
  /**
   * <code>string ownerUserID = 1;</code>
   * @return The bytes for ownerUserID.
   */
  ByteString
      getOwnerUserIDBytes();
}
