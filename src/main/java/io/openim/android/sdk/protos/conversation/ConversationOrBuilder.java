/*
 * Read access to Conversation, shared by the protobuf-lite message and its builder. It lets code
 * read a conversation's owner, ids, options and seq range without knowing which of the two it
 * holds. Each string field comes with a Bytes twin that returns the raw UTF-8 ByteString, for
 * callers that want to skip decoding.
 */
package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** The read side of Conversation (protobuf-lite's MessageOrBuilder pattern): what the message and its builder both answer. */
public interface ConversationOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  String getOwnerUserID();
  ByteString getOwnerUserIDBytes();
  String getConversationID();
  ByteString getConversationIDBytes();
  /**
   * recvMsgOpt and conversationType come back as plain ints, not enums, so callers compare them
   * against numeric codes.
   */
  int getRecvMsgOpt();
  int getConversationType();
  String getUserID();
  ByteString getUserIDBytes();
  String getGroupID();
  ByteString getGroupIDBytes();
  boolean getIsPinned();
  String getAttachedInfo();
  ByteString getAttachedInfoBytes();
  boolean getIsPrivateChat();
  int getGroupAtType();
  String getEx();
  ByteString getExBytes();
  int getBurnDuration();
  /**
   * The seq and destruct-time fields are 64-bit longs, matching the long minSeq, maxSeq and
   * msgDestructTime fields of LocalConversation.
   */
  long getMinSeq();
  long getMaxSeq();
  long getMsgDestructTime();
  long getLatestMsgDestructTime();
  boolean getIsMsgDestruct();
}
