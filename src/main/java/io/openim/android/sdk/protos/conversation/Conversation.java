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

public  final class Conversation extends
    GeneratedMessageLite<Conversation, Conversation.Builder> implements
    ConversationOrBuilder {
  private Conversation() {
    attachedInfo_ = "";
    ex_ = "";
    ownerUserID_ = "";
    conversationID_ = "";
    userID_ = "";
    groupID_ = "";
  }
  public static final int OWNERUSERID_FIELD_NUMBER = 1;
  private String ownerUserID_;
  /**
   * <code>string ownerUserID = 1;</code>
   * @return The ownerUserID.
   */
  @Override
  public String getOwnerUserID() {
    return ownerUserID_;
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @return The bytes for ownerUserID.
   */
  @Override
  public ByteString
      getOwnerUserIDBytes() {
    return ByteString.copyFromUtf8(ownerUserID_);
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @param value
   *     The ownerUserID to set.
   */
  private void setOwnerUserID(String value) {
    value.getClass();

    ownerUserID_ = value;
  }
  /**
   * <code>string ownerUserID = 1;</code>
   */
  private void clearOwnerUserID() {

    ownerUserID_ = getDefaultInstance().getOwnerUserID();
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @param value
   *     The bytes for ownerUserID to set.
   */
  private void setOwnerUserIDBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ownerUserID_ = value.toStringUtf8();

  }

  public static final int CONVERSATIONID_FIELD_NUMBER = 2;
  private String conversationID_;
  /**
   * <code>string conversationID = 2;</code>
   * @return The conversationID.
   */
  @Override
  public String getConversationID() {
    return conversationID_;
  }
  /**
   * <code>string conversationID = 2;</code>
   * @return The bytes for conversationID.
   */
  @Override
  public ByteString
      getConversationIDBytes() {
    return ByteString.copyFromUtf8(conversationID_);
  }
  /**
   * <code>string conversationID = 2;</code>
   * @param value
   *     The conversationID to set.
   */
  private void setConversationID(String value) {
    value.getClass();

    conversationID_ = value;
  }
  /**
   * <code>string conversationID = 2;</code>
   */
  private void clearConversationID() {

    conversationID_ = getDefaultInstance().getConversationID();
  }
  /**
   * <code>string conversationID = 2;</code>
   * @param value
   *     The bytes for conversationID to set.
   */
  private void setConversationIDBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    conversationID_ = value.toStringUtf8();

  }

  public static final int RECVMSGOPT_FIELD_NUMBER = 3;
  private int recvMsgOpt_;
  /**
   * <pre>
   * receive message opt
   * </pre>
   *
   * <code>int32 recvMsgOpt = 3;</code>
   * @return The recvMsgOpt.
   */
  @Override
  public int getRecvMsgOpt() {
    return recvMsgOpt_;
  }
  /**
   * <pre>
   * receive message opt
   * </pre>
   *
   * <code>int32 recvMsgOpt = 3;</code>
   * @param value
   *     The recvMsgOpt to set.
   */
  private void setRecvMsgOpt(int value) {

    recvMsgOpt_ = value;
  }
  /**
   * <pre>
   * receive message opt
   * </pre>
   *
   * <code>int32 recvMsgOpt = 3;</code>
   */
  private void clearRecvMsgOpt() {

    recvMsgOpt_ = 0;
  }

  public static final int CONVERSATIONTYPE_FIELD_NUMBER = 4;
  private int conversationType_;
  /**
   * <code>int32 conversationType = 4;</code>
   * @return The conversationType.
   */
  @Override
  public int getConversationType() {
    return conversationType_;
  }
  /**
   * <code>int32 conversationType = 4;</code>
   * @param value
   *     The conversationType to set.
   */
  private void setConversationType(int value) {

    conversationType_ = value;
  }
  /**
   * <code>int32 conversationType = 4;</code>
   */
  private void clearConversationType() {

    conversationType_ = 0;
  }

  public static final int USERID_FIELD_NUMBER = 5;
  private String userID_;
  /**
   * <code>string userID = 5;</code>
   * @return The userID.
   */
  @Override
  public String getUserID() {
    return userID_;
  }
  /**
   * <code>string userID = 5;</code>
   * @return The bytes for userID.
   */
  @Override
  public ByteString
      getUserIDBytes() {
    return ByteString.copyFromUtf8(userID_);
  }
  /**
   * <code>string userID = 5;</code>
   * @param value
   *     The userID to set.
   */
  private void setUserID(String value) {
    value.getClass();

    userID_ = value;
  }
  /**
   * <code>string userID = 5;</code>
   */
  private void clearUserID() {

    userID_ = getDefaultInstance().getUserID();
  }
  /**
   * <code>string userID = 5;</code>
   * @param value
   *     The bytes for userID to set.
   */
  private void setUserIDBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    userID_ = value.toStringUtf8();

  }

  public static final int GROUPID_FIELD_NUMBER = 6;
  private String groupID_;
  /**
   * <pre>
   * group id
   * </pre>
   *
   * <code>string groupID = 6;</code>
   * @return The groupID.
   */
  @Override
  public String getGroupID() {
    return groupID_;
  }
  /**
   * <pre>
   * group id
   * </pre>
   *
   * <code>string groupID = 6;</code>
   * @return The bytes for groupID.
   */
  @Override
  public ByteString
      getGroupIDBytes() {
    return ByteString.copyFromUtf8(groupID_);
  }
  /**
   * <pre>
   * group id
   * </pre>
   *
   * <code>string groupID = 6;</code>
   * @param value
   *     The groupID to set.
   */
  private void setGroupID(String value) {
    value.getClass();

    groupID_ = value;
  }
  /**
   * <pre>
   * group id
   * </pre>
   *
   * <code>string groupID = 6;</code>
   */
  private void clearGroupID() {

    groupID_ = getDefaultInstance().getGroupID();
  }
  /**
   * <pre>
   * group id
   * </pre>
   *
   * <code>string groupID = 6;</code>
   * @param value
   *     The bytes for groupID to set.
   */
  private void setGroupIDBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    groupID_ = value.toStringUtf8();

  }

  public static final int ISPINNED_FIELD_NUMBER = 7;
  private boolean isPinned_;
  /**
   * <pre>
   * is pinned
   * </pre>
   *
   * <code>bool isPinned = 7;</code>
   * @return The isPinned.
   */
  @Override
  public boolean getIsPinned() {
    return isPinned_;
  }
  /**
   * <pre>
   * is pinned
   * </pre>
   *
   * <code>bool isPinned = 7;</code>
   * @param value
   *     The isPinned to set.
   */
  private void setIsPinned(boolean value) {

    isPinned_ = value;
  }
  /**
   * <pre>
   * is pinned
   * </pre>
   *
   * <code>bool isPinned = 7;</code>
   */
  private void clearIsPinned() {

    isPinned_ = false;
  }

  public static final int ATTACHEDINFO_FIELD_NUMBER = 8;
  private String attachedInfo_;
  /**
   * <code>string attachedInfo = 8;</code>
   * @return The attachedInfo.
   */
  @Override
  public String getAttachedInfo() {
    return attachedInfo_;
  }
  /**
   * <code>string attachedInfo = 8;</code>
   * @return The bytes for attachedInfo.
   */
  @Override
  public ByteString
      getAttachedInfoBytes() {
    return ByteString.copyFromUtf8(attachedInfo_);
  }
  /**
   * <code>string attachedInfo = 8;</code>
   * @param value
   *     The attachedInfo to set.
   */
  private void setAttachedInfo(String value) {
    value.getClass();

    attachedInfo_ = value;
  }
  /**
   * <code>string attachedInfo = 8;</code>
   */
  private void clearAttachedInfo() {

    attachedInfo_ = getDefaultInstance().getAttachedInfo();
  }
  /**
   * <code>string attachedInfo = 8;</code>
   * @param value
   *     The bytes for attachedInfo to set.
   */
  private void setAttachedInfoBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    attachedInfo_ = value.toStringUtf8();

  }

  public static final int ISPRIVATECHAT_FIELD_NUMBER = 9;
  private boolean isPrivateChat_;
  /**
   * <code>bool isPrivateChat = 9;</code>
   * @return The isPrivateChat.
   */
  @Override
  public boolean getIsPrivateChat() {
    return isPrivateChat_;
  }
  /**
   * <code>bool isPrivateChat = 9;</code>
   * @param value
   *     The isPrivateChat to set.
   */
  private void setIsPrivateChat(boolean value) {

    isPrivateChat_ = value;
  }
  /**
   * <code>bool isPrivateChat = 9;</code>
   */
  private void clearIsPrivateChat() {

    isPrivateChat_ = false;
  }

  public static final int GROUPATTYPE_FIELD_NUMBER = 10;
  private int groupAtType_;
  /**
   * <code>int32 groupAtType = 10;</code>
   * @return The groupAtType.
   */
  @Override
  public int getGroupAtType() {
    return groupAtType_;
  }
  /**
   * <code>int32 groupAtType = 10;</code>
   * @param value
   *     The groupAtType to set.
   */
  private void setGroupAtType(int value) {

    groupAtType_ = value;
  }
  /**
   * <code>int32 groupAtType = 10;</code>
   */
  private void clearGroupAtType() {

    groupAtType_ = 0;
  }

  public static final int EX_FIELD_NUMBER = 11;
  private String ex_;
  /**
   * <pre>
   * extended field
   * </pre>
   *
   * <code>string ex = 11;</code>
   * @return The ex.
   */
  @Override
  public String getEx() {
    return ex_;
  }
  /**
   * <pre>
   * extended field
   * </pre>
   *
   * <code>string ex = 11;</code>
   * @return The bytes for ex.
   */
  @Override
  public ByteString
      getExBytes() {
    return ByteString.copyFromUtf8(ex_);
  }
  /**
   * <pre>
   * extended field
   * </pre>
   *
   * <code>string ex = 11;</code>
   * @param value
   *     The ex to set.
   */
  private void setEx(String value) {
    value.getClass();

    ex_ = value;
  }
  /**
   * <pre>
   * extended field
   * </pre>
   *
   * <code>string ex = 11;</code>
   */
  private void clearEx() {

    ex_ = getDefaultInstance().getEx();
  }
  /**
   * <pre>
   * extended field
   * </pre>
   *
   * <code>string ex = 11;</code>
   * @param value
   *     The bytes for ex to set.
   */
  private void setExBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ex_ = value.toStringUtf8();

  }

  public static final int BURNDURATION_FIELD_NUMBER = 12;
  private int burnDuration_;
  /**
   * <code>int32 burnDuration = 12;</code>
   * @return The burnDuration.
   */
  @Override
  public int getBurnDuration() {
    return burnDuration_;
  }
  /**
   * <code>int32 burnDuration = 12;</code>
   * @param value
   *     The burnDuration to set.
   */
  private void setBurnDuration(int value) {

    burnDuration_ = value;
  }
  /**
   * <code>int32 burnDuration = 12;</code>
   */
  private void clearBurnDuration() {

    burnDuration_ = 0;
  }

  public static final int MINSEQ_FIELD_NUMBER = 13;
  private long minSeq_;
  /**
   * <pre>
   * conversation min seq
   * </pre>
   *
   * <code>int64 minSeq = 13;</code>
   * @return The minSeq.
   */
  @Override
  public long getMinSeq() {
    return minSeq_;
  }
  /**
   * <pre>
   * conversation min seq
   * </pre>
   *
   * <code>int64 minSeq = 13;</code>
   * @param value
   *     The minSeq to set.
   */
  private void setMinSeq(long value) {

    minSeq_ = value;
  }
  /**
   * <pre>
   * conversation min seq
   * </pre>
   *
   * <code>int64 minSeq = 13;</code>
   */
  private void clearMinSeq() {

    minSeq_ = 0L;
  }

  public static final int MAXSEQ_FIELD_NUMBER = 14;
  private long maxSeq_;
  /**
   * <pre>
   * conversation max seq
   * </pre>
   *
   * <code>int64 maxSeq = 14;</code>
   * @return The maxSeq.
   */
  @Override
  public long getMaxSeq() {
    return maxSeq_;
  }
  /**
   * <pre>
   * conversation max seq
   * </pre>
   *
   * <code>int64 maxSeq = 14;</code>
   * @param value
   *     The maxSeq to set.
   */
  private void setMaxSeq(long value) {

    maxSeq_ = value;
  }
  /**
   * <pre>
   * conversation max seq
   * </pre>
   *
   * <code>int64 maxSeq = 14;</code>
   */
  private void clearMaxSeq() {

    maxSeq_ = 0L;
  }

  public static final int MSGDESTRUCTTIME_FIELD_NUMBER = 15;
  private long msgDestructTime_;
  /**
   * <code>int64 msgDestructTime = 15;</code>
   * @return The msgDestructTime.
   */
  @Override
  public long getMsgDestructTime() {
    return msgDestructTime_;
  }
  /**
   * <code>int64 msgDestructTime = 15;</code>
   * @param value
   *     The msgDestructTime to set.
   */
  private void setMsgDestructTime(long value) {

    msgDestructTime_ = value;
  }
  /**
   * <code>int64 msgDestructTime = 15;</code>
   */
  private void clearMsgDestructTime() {

    msgDestructTime_ = 0L;
  }

  public static final int LATESTMSGDESTRUCTTIME_FIELD_NUMBER = 16;
  private long latestMsgDestructTime_;
  /**
   * <code>int64 latestMsgDestructTime = 16;</code>
   * @return The latestMsgDestructTime.
   */
  @Override
  public long getLatestMsgDestructTime() {
    return latestMsgDestructTime_;
  }
  /**
   * <code>int64 latestMsgDestructTime = 16;</code>
   * @param value
   *     The latestMsgDestructTime to set.
   */
  private void setLatestMsgDestructTime(long value) {

    latestMsgDestructTime_ = value;
  }
  /**
   * <code>int64 latestMsgDestructTime = 16;</code>
   */
  private void clearLatestMsgDestructTime() {

    latestMsgDestructTime_ = 0L;
  }

  public static final int ISMSGDESTRUCT_FIELD_NUMBER = 17;
  private boolean isMsgDestruct_;
  /**
   * <code>bool isMsgDestruct = 17;</code>
   * @return The isMsgDestruct.
   */
  @Override
  public boolean getIsMsgDestruct() {
    return isMsgDestruct_;
  }
  /**
   * <code>bool isMsgDestruct = 17;</code>
   * @param value
   *     The isMsgDestruct to set.
   */
  private void setIsMsgDestruct(boolean value) {

    isMsgDestruct_ = value;
  }
  /**
   * <code>bool isMsgDestruct = 17;</code>
   */
  private void clearIsMsgDestruct() {

    isMsgDestruct_ = false;
  }

  // Static accessors through which the builder mutates its wrapped instance.
  public static void applyOwnerUserID(Conversation conversation, String value) {
    conversation.setOwnerUserID(value);
  }
  public static void resetOwnerUserID(Conversation conversation) {
    conversation.clearOwnerUserID();
  }
  public static void applyOwnerUserIDBytes(Conversation conversation, ByteString value) {
    conversation.setOwnerUserIDBytes(value);
  }
  public static void applyConversationID(Conversation conversation, String value) {
    conversation.setConversationID(value);
  }
  public static void resetConversationID(Conversation conversation) {
    conversation.clearConversationID();
  }
  public static void applyConversationIDBytes(Conversation conversation, ByteString value) {
    conversation.setConversationIDBytes(value);
  }
  public static void applyRecvMsgOpt(int value, Conversation conversation) {
    conversation.setRecvMsgOpt(value);
  }
  public static void resetRecvMsgOpt(Conversation conversation) {
    conversation.clearRecvMsgOpt();
  }
  public static void applyConversationType(int value, Conversation conversation) {
    conversation.setConversationType(value);
  }
  public static void resetConversationType(Conversation conversation) {
    conversation.clearConversationType();
  }
  public static void applyUserID(Conversation conversation, String value) {
    conversation.setUserID(value);
  }
  public static void resetUserID(Conversation conversation) {
    conversation.clearUserID();
  }
  public static void applyUserIDBytes(Conversation conversation, ByteString value) {
    conversation.setUserIDBytes(value);
  }
  public static void applyGroupID(Conversation conversation, String value) {
    conversation.setGroupID(value);
  }
  public static void resetGroupID(Conversation conversation) {
    conversation.clearGroupID();
  }
  public static void applyGroupIDBytes(Conversation conversation, ByteString value) {
    conversation.setGroupIDBytes(value);
  }
  public static void applyIsPinned(Conversation conversation, boolean value) {
    conversation.setIsPinned(value);
  }
  public static void resetIsPinned(Conversation conversation) {
    conversation.clearIsPinned();
  }
  public static void applyAttachedInfo(Conversation conversation, String value) {
    conversation.setAttachedInfo(value);
  }
  public static void resetAttachedInfo(Conversation conversation) {
    conversation.clearAttachedInfo();
  }
  public static void applyAttachedInfoBytes(Conversation conversation, ByteString value) {
    conversation.setAttachedInfoBytes(value);
  }
  public static void applyIsPrivateChat(Conversation conversation, boolean value) {
    conversation.setIsPrivateChat(value);
  }
  public static void resetIsPrivateChat(Conversation conversation) {
    conversation.clearIsPrivateChat();
  }
  public static void applyGroupAtType(int value, Conversation conversation) {
    conversation.setGroupAtType(value);
  }
  public static void resetGroupAtType(Conversation conversation) {
    conversation.clearGroupAtType();
  }
  public static void applyEx(Conversation conversation, String value) {
    conversation.setEx(value);
  }
  public static void resetEx(Conversation conversation) {
    conversation.clearEx();
  }
  public static void applyExBytes(Conversation conversation, ByteString value) {
    conversation.setExBytes(value);
  }
  public static void applyBurnDuration(int value, Conversation conversation) {
    conversation.setBurnDuration(value);
  }
  public static void resetBurnDuration(Conversation conversation) {
    conversation.clearBurnDuration();
  }
  public static void applyMinSeq(Conversation conversation, long value) {
    conversation.setMinSeq(value);
  }
  public static void resetMinSeq(Conversation conversation) {
    conversation.clearMinSeq();
  }
  public static void applyMaxSeq(Conversation conversation, long value) {
    conversation.setMaxSeq(value);
  }
  public static void resetMaxSeq(Conversation conversation) {
    conversation.clearMaxSeq();
  }
  public static void applyMsgDestructTime(Conversation conversation, long value) {
    conversation.setMsgDestructTime(value);
  }
  public static void resetMsgDestructTime(Conversation conversation) {
    conversation.clearMsgDestructTime();
  }
  public static void applyLatestMsgDestructTime(Conversation conversation, long value) {
    conversation.setLatestMsgDestructTime(value);
  }
  public static void resetLatestMsgDestructTime(Conversation conversation) {
    conversation.clearLatestMsgDestructTime();
  }
  public static void applyIsMsgDestruct(Conversation conversation, boolean value) {
    conversation.setIsMsgDestruct(value);
  }
  public static void resetIsMsgDestruct(Conversation conversation) {
    conversation.clearIsMsgDestruct();
  }
  public static Conversation defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Conversation parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Conversation parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Conversation parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Conversation parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Conversation parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Conversation parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Conversation parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Conversation parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Conversation parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Conversation parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Conversation parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Conversation parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Conversation prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Conversation, Builder> implements
      ConversationOrBuilder {
    // Construct using Conversation.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    // The argument is ignored; delegates to the no-argument constructor.
    public Builder(int ignored) {
      this();
    }


    /**
     * <code>string ownerUserID = 1;</code>
     * @return The ownerUserID.
     */
    @Override
    public String getOwnerUserID() {
      return instance.getOwnerUserID();
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @return The bytes for ownerUserID.
     */
    @Override
    public ByteString
        getOwnerUserIDBytes() {
      return instance.getOwnerUserIDBytes();
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @param value The ownerUserID to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerUserID(
        String value) {
      copyOnWrite();
      applyOwnerUserID(instance, value);
      return this;
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOwnerUserID() {
      copyOnWrite();
      resetOwnerUserID(instance);
      return this;
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @param value The bytes for ownerUserID to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerUserIDBytes(
        ByteString value) {
      copyOnWrite();
      applyOwnerUserIDBytes(instance, value);
      return this;
    }

    /**
     * <code>string conversationID = 2;</code>
     * @return The conversationID.
     */
    @Override
    public String getConversationID() {
      return instance.getConversationID();
    }
    /**
     * <code>string conversationID = 2;</code>
     * @return The bytes for conversationID.
     */
    @Override
    public ByteString
        getConversationIDBytes() {
      return instance.getConversationIDBytes();
    }
    /**
     * <code>string conversationID = 2;</code>
     * @param value The conversationID to set.
     * @return This builder for chaining.
     */
    public Builder setConversationID(
        String value) {
      copyOnWrite();
      applyConversationID(instance, value);
      return this;
    }
    /**
     * <code>string conversationID = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationID() {
      copyOnWrite();
      resetConversationID(instance);
      return this;
    }
    /**
     * <code>string conversationID = 2;</code>
     * @param value The bytes for conversationID to set.
     * @return This builder for chaining.
     */
    public Builder setConversationIDBytes(
        ByteString value) {
      copyOnWrite();
      applyConversationIDBytes(instance, value);
      return this;
    }

    /**
     * <pre>
     * receive message opt
     * </pre>
     *
     * <code>int32 recvMsgOpt = 3;</code>
     * @return The recvMsgOpt.
     */
    @Override
    public int getRecvMsgOpt() {
      return instance.getRecvMsgOpt();
    }
    /**
     * <pre>
     * receive message opt
     * </pre>
     *
     * <code>int32 recvMsgOpt = 3;</code>
     * @param value The recvMsgOpt to set.
     * @return This builder for chaining.
     */
    public Builder setRecvMsgOpt(int value) {
      copyOnWrite();
      applyRecvMsgOpt(value, instance);
      return this;
    }
    /**
     * <pre>
     * receive message opt
     * </pre>
     *
     * <code>int32 recvMsgOpt = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRecvMsgOpt() {
      copyOnWrite();
      resetRecvMsgOpt(instance);
      return this;
    }

    /**
     * <code>int32 conversationType = 4;</code>
     * @return The conversationType.
     */
    @Override
    public int getConversationType() {
      return instance.getConversationType();
    }
    /**
     * <code>int32 conversationType = 4;</code>
     * @param value The conversationType to set.
     * @return This builder for chaining.
     */
    public Builder setConversationType(int value) {
      copyOnWrite();
      applyConversationType(value, instance);
      return this;
    }
    /**
     * <code>int32 conversationType = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearConversationType() {
      copyOnWrite();
      resetConversationType(instance);
      return this;
    }

    /**
     * <code>string userID = 5;</code>
     * @return The userID.
     */
    @Override
    public String getUserID() {
      return instance.getUserID();
    }
    /**
     * <code>string userID = 5;</code>
     * @return The bytes for userID.
     */
    @Override
    public ByteString
        getUserIDBytes() {
      return instance.getUserIDBytes();
    }
    /**
     * <code>string userID = 5;</code>
     * @param value The userID to set.
     * @return This builder for chaining.
     */
    public Builder setUserID(
        String value) {
      copyOnWrite();
      applyUserID(instance, value);
      return this;
    }
    /**
     * <code>string userID = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserID() {
      copyOnWrite();
      resetUserID(instance);
      return this;
    }
    /**
     * <code>string userID = 5;</code>
     * @param value The bytes for userID to set.
     * @return This builder for chaining.
     */
    public Builder setUserIDBytes(
        ByteString value) {
      copyOnWrite();
      applyUserIDBytes(instance, value);
      return this;
    }

    /**
     * <pre>
     * group id
     * </pre>
     *
     * <code>string groupID = 6;</code>
     * @return The groupID.
     */
    @Override
    public String getGroupID() {
      return instance.getGroupID();
    }
    /**
     * <pre>
     * group id
     * </pre>
     *
     * <code>string groupID = 6;</code>
     * @return The bytes for groupID.
     */
    @Override
    public ByteString
        getGroupIDBytes() {
      return instance.getGroupIDBytes();
    }
    /**
     * <pre>
     * group id
     * </pre>
     *
     * <code>string groupID = 6;</code>
     * @param value The groupID to set.
     * @return This builder for chaining.
     */
    public Builder setGroupID(
        String value) {
      copyOnWrite();
      applyGroupID(instance, value);
      return this;
    }
    /**
     * <pre>
     * group id
     * </pre>
     *
     * <code>string groupID = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupID() {
      copyOnWrite();
      resetGroupID(instance);
      return this;
    }
    /**
     * <pre>
     * group id
     * </pre>
     *
     * <code>string groupID = 6;</code>
     * @param value The bytes for groupID to set.
     * @return This builder for chaining.
     */
    public Builder setGroupIDBytes(
        ByteString value) {
      copyOnWrite();
      applyGroupIDBytes(instance, value);
      return this;
    }

    /**
     * <pre>
     * is pinned
     * </pre>
     *
     * <code>bool isPinned = 7;</code>
     * @return The isPinned.
     */
    @Override
    public boolean getIsPinned() {
      return instance.getIsPinned();
    }
    /**
     * <pre>
     * is pinned
     * </pre>
     *
     * <code>bool isPinned = 7;</code>
     * @param value The isPinned to set.
     * @return This builder for chaining.
     */
    public Builder setIsPinned(boolean value) {
      copyOnWrite();
      applyIsPinned(instance, value);
      return this;
    }
    /**
     * <pre>
     * is pinned
     * </pre>
     *
     * <code>bool isPinned = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPinned() {
      copyOnWrite();
      resetIsPinned(instance);
      return this;
    }

    /**
     * <code>string attachedInfo = 8;</code>
     * @return The attachedInfo.
     */
    @Override
    public String getAttachedInfo() {
      return instance.getAttachedInfo();
    }
    /**
     * <code>string attachedInfo = 8;</code>
     * @return The bytes for attachedInfo.
     */
    @Override
    public ByteString
        getAttachedInfoBytes() {
      return instance.getAttachedInfoBytes();
    }
    /**
     * <code>string attachedInfo = 8;</code>
     * @param value The attachedInfo to set.
     * @return This builder for chaining.
     */
    public Builder setAttachedInfo(
        String value) {
      copyOnWrite();
      applyAttachedInfo(instance, value);
      return this;
    }
    /**
     * <code>string attachedInfo = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearAttachedInfo() {
      copyOnWrite();
      resetAttachedInfo(instance);
      return this;
    }
    /**
     * <code>string attachedInfo = 8;</code>
     * @param value The bytes for attachedInfo to set.
     * @return This builder for chaining.
     */
    public Builder setAttachedInfoBytes(
        ByteString value) {
      copyOnWrite();
      applyAttachedInfoBytes(instance, value);
      return this;
    }

    /**
     * <code>bool isPrivateChat = 9;</code>
     * @return The isPrivateChat.
     */
    @Override
    public boolean getIsPrivateChat() {
      return instance.getIsPrivateChat();
    }
    /**
     * <code>bool isPrivateChat = 9;</code>
     * @param value The isPrivateChat to set.
     * @return This builder for chaining.
     */
    public Builder setIsPrivateChat(boolean value) {
      copyOnWrite();
      applyIsPrivateChat(instance, value);
      return this;
    }
    /**
     * <code>bool isPrivateChat = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPrivateChat() {
      copyOnWrite();
      resetIsPrivateChat(instance);
      return this;
    }

    /**
     * <code>int32 groupAtType = 10;</code>
     * @return The groupAtType.
     */
    @Override
    public int getGroupAtType() {
      return instance.getGroupAtType();
    }
    /**
     * <code>int32 groupAtType = 10;</code>
     * @param value The groupAtType to set.
     * @return This builder for chaining.
     */
    public Builder setGroupAtType(int value) {
      copyOnWrite();
      applyGroupAtType(value, instance);
      return this;
    }
    /**
     * <code>int32 groupAtType = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupAtType() {
      copyOnWrite();
      resetGroupAtType(instance);
      return this;
    }

    /**
     * <pre>
     * extended field
     * </pre>
     *
     * <code>string ex = 11;</code>
     * @return The ex.
     */
    @Override
    public String getEx() {
      return instance.getEx();
    }
    /**
     * <pre>
     * extended field
     * </pre>
     *
     * <code>string ex = 11;</code>
     * @return The bytes for ex.
     */
    @Override
    public ByteString
        getExBytes() {
      return instance.getExBytes();
    }
    /**
     * <pre>
     * extended field
     * </pre>
     *
     * <code>string ex = 11;</code>
     * @param value The ex to set.
     * @return This builder for chaining.
     */
    public Builder setEx(
        String value) {
      copyOnWrite();
      applyEx(instance, value);
      return this;
    }
    /**
     * <pre>
     * extended field
     * </pre>
     *
     * <code>string ex = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearEx() {
      copyOnWrite();
      resetEx(instance);
      return this;
    }
    /**
     * <pre>
     * extended field
     * </pre>
     *
     * <code>string ex = 11;</code>
     * @param value The bytes for ex to set.
     * @return This builder for chaining.
     */
    public Builder setExBytes(
        ByteString value) {
      copyOnWrite();
      applyExBytes(instance, value);
      return this;
    }

    /**
     * <code>int32 burnDuration = 12;</code>
     * @return The burnDuration.
     */
    @Override
    public int getBurnDuration() {
      return instance.getBurnDuration();
    }
    /**
     * <code>int32 burnDuration = 12;</code>
     * @param value The burnDuration to set.
     * @return This builder for chaining.
     */
    public Builder setBurnDuration(int value) {
      copyOnWrite();
      applyBurnDuration(value, instance);
      return this;
    }
    /**
     * <code>int32 burnDuration = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearBurnDuration() {
      copyOnWrite();
      resetBurnDuration(instance);
      return this;
    }

    /**
     * <pre>
     * conversation min seq
     * </pre>
     *
     * <code>int64 minSeq = 13;</code>
     * @return The minSeq.
     */
    @Override
    public long getMinSeq() {
      return instance.getMinSeq();
    }
    /**
     * <pre>
     * conversation min seq
     * </pre>
     *
     * <code>int64 minSeq = 13;</code>
     * @param value The minSeq to set.
     * @return This builder for chaining.
     */
    public Builder setMinSeq(long value) {
      copyOnWrite();
      applyMinSeq(instance, value);
      return this;
    }
    /**
     * <pre>
     * conversation min seq
     * </pre>
     *
     * <code>int64 minSeq = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinSeq() {
      copyOnWrite();
      resetMinSeq(instance);
      return this;
    }

    /**
     * <pre>
     * conversation max seq
     * </pre>
     *
     * <code>int64 maxSeq = 14;</code>
     * @return The maxSeq.
     */
    @Override
    public long getMaxSeq() {
      return instance.getMaxSeq();
    }
    /**
     * <pre>
     * conversation max seq
     * </pre>
     *
     * <code>int64 maxSeq = 14;</code>
     * @param value The maxSeq to set.
     * @return This builder for chaining.
     */
    public Builder setMaxSeq(long value) {
      copyOnWrite();
      applyMaxSeq(instance, value);
      return this;
    }
    /**
     * <pre>
     * conversation max seq
     * </pre>
     *
     * <code>int64 maxSeq = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxSeq() {
      copyOnWrite();
      resetMaxSeq(instance);
      return this;
    }

    /**
     * <code>int64 msgDestructTime = 15;</code>
     * @return The msgDestructTime.
     */
    @Override
    public long getMsgDestructTime() {
      return instance.getMsgDestructTime();
    }
    /**
     * <code>int64 msgDestructTime = 15;</code>
     * @param value The msgDestructTime to set.
     * @return This builder for chaining.
     */
    public Builder setMsgDestructTime(long value) {
      copyOnWrite();
      applyMsgDestructTime(instance, value);
      return this;
    }
    /**
     * <code>int64 msgDestructTime = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearMsgDestructTime() {
      copyOnWrite();
      resetMsgDestructTime(instance);
      return this;
    }

    /**
     * <code>int64 latestMsgDestructTime = 16;</code>
     * @return The latestMsgDestructTime.
     */
    @Override
    public long getLatestMsgDestructTime() {
      return instance.getLatestMsgDestructTime();
    }
    /**
     * <code>int64 latestMsgDestructTime = 16;</code>
     * @param value The latestMsgDestructTime to set.
     * @return This builder for chaining.
     */
    public Builder setLatestMsgDestructTime(long value) {
      copyOnWrite();
      applyLatestMsgDestructTime(instance, value);
      return this;
    }
    /**
     * <code>int64 latestMsgDestructTime = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearLatestMsgDestructTime() {
      copyOnWrite();
      resetLatestMsgDestructTime(instance);
      return this;
    }

    /**
     * <code>bool isMsgDestruct = 17;</code>
     * @return The isMsgDestruct.
     */
    @Override
    public boolean getIsMsgDestruct() {
      return instance.getIsMsgDestruct();
    }
    /**
     * <code>bool isMsgDestruct = 17;</code>
     * @param value The isMsgDestruct to set.
     * @return This builder for chaining.
     */
    public Builder setIsMsgDestruct(boolean value) {
      copyOnWrite();
      applyIsMsgDestruct(instance, value);
      return this;
    }
    /**
     * <code>bool isMsgDestruct = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsMsgDestruct() {
      copyOnWrite();
      resetIsMsgDestruct(instance);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Conversation();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "ownerUserID_",
            "conversationID_",
            "recvMsgOpt_",
            "conversationType_",
            "userID_",
            "groupID_",
            "isPinned_",
            "attachedInfo_",
            "isPrivateChat_",
            "groupAtType_",
            "ex_",
            "burnDuration_",
            "minSeq_",
            "maxSeq_",
            "msgDestructTime_",
            "latestMsgDestructTime_",
            "isMsgDestruct_",
          };
          String info =
              "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0007\b\u0208\t\u0007\n\u0004\u000b\u0208" +
              "\f\u0004\r\u0002\u000e\u0002\u000f\u0002\u0010\u0002\u0011\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Conversation> parser = PARSER;
        if (parser == null) {
          synchronized (Conversation.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Conversation DEFAULT_INSTANCE;
  static {
    Conversation defaultInstance = new Conversation();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Conversation.class, defaultInstance);
  }

  public static Conversation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Conversation> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<Conversation> PARSER;

}
