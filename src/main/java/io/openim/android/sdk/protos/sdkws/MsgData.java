package io.openim.android.sdk.protos.sdkws;

/**
 * Protobuf type {@code io.openim.android.sdk.protos.sdkws.MsgData}
 */
public final class MsgData extends
        com.google.protobuf.GeneratedMessageLite<MsgData, MsgData.Builder> implements
        MsgDataOrBuilder {
    private MsgData() {
        options_ = com.google.protobuf.MapFieldLite.emptyMapField();
        sendID_ = "";
        recvID_ = "";
        groupID_ = "";
        clientMsgID_ = "";
        serverMsgID_ = "";
        senderNickname_ = "";
        senderFaceURL_ = "";
        content_ = com.google.protobuf.ByteString.EMPTY;
        atUserIDList_ = emptyProtobufList();
        attachedInfo_ = "";
        ex_ = "";
    }

    public static final int SENDID_FIELD_NUMBER = 1;
    public static final int RECVID_FIELD_NUMBER = 2;
    public static final int GROUPID_FIELD_NUMBER = 3;
    public static final int CLIENTMSGID_FIELD_NUMBER = 4;
    public static final int SERVERMSGID_FIELD_NUMBER = 5;
    public static final int SENDERPLATFORMID_FIELD_NUMBER = 6;
    public static final int SENDERNICKNAME_FIELD_NUMBER = 7;
    public static final int SENDERFACEURL_FIELD_NUMBER = 8;
    public static final int SESSIONTYPE_FIELD_NUMBER = 9;
    public static final int MSGFROM_FIELD_NUMBER = 10;
    public static final int CONTENTTYPE_FIELD_NUMBER = 11;
    public static final int CONTENT_FIELD_NUMBER = 12;
    public static final int SEQ_FIELD_NUMBER = 14;
    public static final int SENDTIME_FIELD_NUMBER = 15;
    public static final int CREATETIME_FIELD_NUMBER = 16;
    public static final int STATUS_FIELD_NUMBER = 17;
    public static final int ISREAD_FIELD_NUMBER = 18;
    public static final int OPTIONS_FIELD_NUMBER = 19;
    public static final int OFFLINEPUSHINFO_FIELD_NUMBER = 20;
    public static final int ATUSERIDLIST_FIELD_NUMBER = 21;
    public static final int ATTACHEDINFO_FIELD_NUMBER = 22;
    public static final int EX_FIELD_NUMBER = 23;
    private static final MsgData DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<MsgData>
            PARSER;
    private com.google.protobuf.MapFieldLite<String, Boolean> options_;
    private java.lang.String sendID_;
    private java.lang.String recvID_;
    private java.lang.String groupID_;
    private java.lang.String clientMsgID_;
    private java.lang.String serverMsgID_;
    private int senderPlatformID_;
    private java.lang.String senderNickname_;
    private java.lang.String senderFaceURL_;
    private int sessionType_;
    private int msgFrom_;
    private int contentType_;
    private com.google.protobuf.ByteString content_;
    private long seq_;
    private long sendTime_;
    private long createTime_;
    private int status_;
    private boolean isRead_;
    private OfflinePushInfo offlinePushInfo_;
    private com.google.protobuf.Internal.ProtobufList<String> atUserIDList_;
    private java.lang.String attachedInfo_;
    private java.lang.String ex_;

    public static MsgData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MsgData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MsgData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MsgData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MsgData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MsgData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MsgData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MsgData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgData parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MsgData parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<MsgData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class OptionsDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<
                String, Boolean> defaultEntry =
                com.google.protobuf.MapEntryLite.newDefaultInstance(
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "",
                        com.google.protobuf.WireFormat.FieldType.BOOL,
                        false);

        private OptionsDefaultEntryHolder() {
        }
    }

    /**
     * <pre>
     * user send id
     * </pre>
     *
     * <code>string sendID = 1;</code>
     *
     * @return The sendID.
     */
    @Override
    public java.lang.String getSendID() {
        return sendID_;
    }

    /**
     * <pre>
     * user send id
     * </pre>
     *
     * <code>string sendID = 1;</code>
     *
     * @return The bytes for sendID.
     */
    @Override
    public com.google.protobuf.ByteString
    getSendIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sendID_);
    }

    /**
     * <pre>
     * user send id set
     * </pre>
     *
     * <code>string sendID = 1;</code>
     *
     * @param value The sendID to set.
     */
    private void setSendID(
            java.lang.String value) {
        value.getClass();

        sendID_ = value;
    }

    /**
     * <pre>
     * user send id is clear
     * </pre>
     *
     * <code>string sendID = 1;</code>
     */
    private void clearSendID() {

        sendID_ = getDefaultInstance().getSendID();
    }

    /**
     * <pre>
     * user send id set
     * </pre>
     *
     * <code>string sendID = 1;</code>
     *
     * @param value The bytes for sendID to set.
     */
    private void setSendIDBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        sendID_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * user recv id set
     * </pre>
     *
     * <code>string recvID = 2;</code>
     *
     * @return The recvID.
     */
    @Override
    public java.lang.String getRecvID() {
        return recvID_;
    }

    /**
     * <pre>
     * user recv id set
     * </pre>
     *
     * <code>string recvID = 2;</code>
     *
     * @return The bytes for recvID.
     */
    @Override
    public com.google.protobuf.ByteString
    getRecvIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(recvID_);
    }

    /**
     * <pre>
     * user recv id set
     * </pre>
     *
     * <code>string recvID = 2;</code>
     *
     * @param value The recvID to set.
     */
    private void setRecvID(
            java.lang.String value) {
        value.getClass();

        recvID_ = value;
    }

    /**
     * <pre>
     * user recv id clear
     * </pre>
     *
     * <code>string recvID = 2;</code>
     */
    private void clearRecvID() {

        recvID_ = getDefaultInstance().getRecvID();
    }

    /**
     * <pre>
     * user recv id set
     * </pre>
     *
     * <code>string recvID = 2;</code>
     *
     * @param value The bytes for recvID to set.
     */
    private void setRecvIDBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        recvID_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * user group id set
     * </pre>
     *
     * <code>string groupID = 3;</code>
     *
     * @return The groupID.
     */
    @Override
    public java.lang.String getGroupID() {
        return groupID_;
    }

    /**
     * <pre>
     * user group id set
     * </pre>
     *
     * <code>string groupID = 3;</code>
     *
     * @return The bytes for groupID.
     */
    @Override
    public com.google.protobuf.ByteString
    getGroupIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(groupID_);
    }

    /**
     * <pre>
     * user group id set
     * </pre>
     *
     * <code>string groupID = 3;</code>
     *
     * @param value The groupID to set.
     */
    private void setGroupID(
            java.lang.String value) {
        value.getClass();

        groupID_ = value;
    }

    /**
     * <code>string groupID = 3;</code>
     */
    private void clearGroupID() {

        groupID_ = getDefaultInstance().getGroupID();
    }

    /**
     * <pre>
     * user group id set
     * </pre>
     *
     * <code>string groupID = 3;</code>
     *
     * @param value The bytes for groupID to set.
     */
    private void setGroupIDBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        groupID_ = value.toStringUtf8();

    }

    /**
     * <code>string clientMsgID = 4;</code>
     *
     * @return The clientMsgID.
     */
    @Override
    public java.lang.String getClientMsgID() {
        return clientMsgID_;
    }

    /**
     * <code>string clientMsgID = 4;</code>
     *
     * @return The bytes for clientMsgID.
     */
    @Override
    public com.google.protobuf.ByteString
    getClientMsgIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientMsgID_);
    }

    /**
     * <code>string clientMsgID = 4;</code>
     *
     * @param value The clientMsgID to set.
     */
    private void setClientMsgID(
            java.lang.String value) {
        value.getClass();

        clientMsgID_ = value;
    }

    /**
     * <code>string clientMsgID = 4;</code>
     */
    private void clearClientMsgID() {

        clientMsgID_ = getDefaultInstance().getClientMsgID();
    }

    /**
     * <code>string clientMsgID = 4;</code>
     *
     * @param value The bytes for clientMsgID to set.
     */
    private void setClientMsgIDBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        clientMsgID_ = value.toStringUtf8();

    }

    /**
     * <code>string serverMsgID = 5;</code>
     *
     * @return The serverMsgID.
     */
    @Override
    public java.lang.String getServerMsgID() {
        return serverMsgID_;
    }

    /**
     * <code>string serverMsgID = 5;</code>
     *
     * @return The bytes for serverMsgID.
     */
    @Override
    public com.google.protobuf.ByteString
    getServerMsgIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(serverMsgID_);
    }

    /**
     * <code>string serverMsgID = 5;</code>
     *
     * @param value The serverMsgID to set.
     */
    private void setServerMsgID(
            java.lang.String value) {
        value.getClass();

        serverMsgID_ = value;
    }

    /**
     * <code>string serverMsgID = 5;</code>
     */
    private void clearServerMsgID() {

        serverMsgID_ = getDefaultInstance().getServerMsgID();
    }

    /**
     * <code>string serverMsgID = 5;</code>
     *
     * @param value The bytes for serverMsgID to set.
     */
    private void setServerMsgIDBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        serverMsgID_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * user platform id
     * </pre>
     *
     * <code>int32 senderPlatformID = 6;</code>
     *
     * @return The senderPlatformID.
     */
    @Override
    public int getSenderPlatformID() {
        return senderPlatformID_;
    }

    /**
     * <pre>
     * user platform id
     * </pre>
     *
     * <code>int32 senderPlatformID = 6;</code>
     *
     * @param value The senderPlatformID to set.
     */
    private void setSenderPlatformID(int value) {

        senderPlatformID_ = value;
    }

    /**
     * <code>int32 senderPlatformID = 6;</code>
     */
    private void clearSenderPlatformID() {

        senderPlatformID_ = 0;
    }

    /**
     * <code>string senderNickname = 7;</code>
     *
     * @return The senderNickname.
     */
    @Override
    public java.lang.String getSenderNickname() {
        return senderNickname_;
    }

    /**
     * <code>string senderNickname = 7;</code>
     *
     * @return The bytes for senderNickname.
     */
    @Override
    public com.google.protobuf.ByteString
    getSenderNicknameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(senderNickname_);
    }

    /**
     * <code>string senderNickname = 7;</code>
     *
     * @param value The senderNickname to set.
     */
    private void setSenderNickname(
            java.lang.String value) {
        value.getClass();

        senderNickname_ = value;
    }

    /**
     * <pre>
     * client sender nick name
     * </pre>
     *
     * <code>string senderNickname = 7;</code>
     */
    private void clearSenderNickname() {

        senderNickname_ = getDefaultInstance().getSenderNickname();
    }

    /**
     * <code>string senderNickname = 7;</code>
     *
     * @param value The bytes for senderNickname to set.
     */
    private void setSenderNicknameBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        senderNickname_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * client one  sender faceURL
     * </pre>
     *
     * <code>string senderFaceURL = 8;</code>
     *
     * @return The senderFaceURL.
     */
    @Override
    public java.lang.String getSenderFaceURL() {
        return senderFaceURL_;
    }

    /**
     * <pre>
     * client one  sender faceURL
     * </pre>
     *
     * <code>string senderFaceURL = 8;</code>
     *
     * @return The bytes for senderFaceURL.
     */
    @Override
    public com.google.protobuf.ByteString
    getSenderFaceURLBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(senderFaceURL_);
    }

    /**
     * <pre>
     * client one  sender faceURL
     * </pre>
     *
     * <code>string senderFaceURL = 8;</code>
     *
     * @param value The senderFaceURL to set.
     */
    private void setSenderFaceURL(
            java.lang.String value) {
        value.getClass();

        senderFaceURL_ = value;
    }

    /**
     * <code>string senderFaceURL = 8;</code>
     */
    private void clearSenderFaceURL() {

        senderFaceURL_ = getDefaultInstance().getSenderFaceURL();
    }

    /**
     * <pre>
     * client one  sender faceURL
     * </pre>
     *
     * <code>string senderFaceURL = 8;</code>
     *
     * @param value The bytes for senderFaceURL to set.
     */
    private void setSenderFaceURLBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        senderFaceURL_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * chat type
     * </pre>
     *
     * <code>int32 sessionType = 9;</code>
     *
     * @return The sessionType.
     */
    @Override
    public int getSessionType() {
        return sessionType_;
    }

    /**
     * <pre>
     * Session type type
     * </pre>
     *
     * <code>int32 sessionType = 9;</code>
     *
     * @param value The sessionType to set.
     */
    private void setSessionType(int value) {

        sessionType_ = value;
    }

    /**
     * <code>int32 sessionType = 9;</code>
     */
    private void clearSessionType() {

        sessionType_ = 0;
    }

    /**
     * <pre>
     * message from
     * </pre>
     *
     * <code>int32 msgFrom = 10;</code>
     *
     * @return The msgFrom.
     */
    @Override
    public int getMsgFrom() {
        return msgFrom_;
    }

    /**
     * <pre>
     * message from
     * </pre>
     *
     * <code>int32 msgFrom = 10;</code>
     *
     * @param value The msgFrom to set.
     */
    private void setMsgFrom(int value) {

        msgFrom_ = value;
    }

    /**
     * <pre>
     * message from
     * </pre>
     *
     * <code>int32 msgFrom = 10;</code>
     */
    private void clearMsgFrom() {

        msgFrom_ = 0;
    }

    /**
     * <pre>
     * message type
     * </pre>
     *
     * <code>int32 contentType = 11;</code>
     *
     * @return The contentType.
     */
    @Override
    public int getContentType() {
        return contentType_;
    }

    /**
     * <pre>
     * message type
     * </pre>
     *
     * <code>int32 contentType = 11;</code>
     *
     * @param value The contentType to set.
     */
    private void setContentType(int value) {

        contentType_ = value;
    }

    /**
     * <pre>
     * message type
     * </pre>
     *
     * <code>int32 contentType = 11;</code>
     */
    private void clearContentType() {

        contentType_ = 0;
    }

    /**
     * <pre>
     * message content
     * </pre>
     *
     * <code>bytes content = 12;</code>
     *
     * @return The content.
     */
    @Override
    public com.google.protobuf.ByteString getContent() {
        return content_;
    }

    /**
     * <pre>
     * message content
     * </pre>
     *
     * <code>bytes content = 12;</code>
     *
     * @param value The content to set.
     */
    private void setContent(com.google.protobuf.ByteString value) {
        value.getClass();

        content_ = value;
    }

    /**
     * <pre>
     * message content
     * </pre>
     *
     * <code>bytes content = 12;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }

    /**
     * <pre>
     * sequence
     * </pre>
     *
     * <code>int64 seq = 14;</code>
     *
     * @return The seq.
     */
    @Override
    public long getSeq() {
        return seq_;
    }

    /**
     * <pre>
     * sequence
     * </pre>
     *
     * <code>int64 seq = 14;</code>
     *
     * @param value The seq to set.
     */
    private void setSeq(long value) {

        seq_ = value;
    }

    /**
     * <code>int64 seq = 14;</code>
     */
    private void clearSeq() {

        seq_ = 0L;
    }

    /**
     * <pre>
     * client send send message time
     * </pre>
     *
     * <code>int64 sendTime = 15;</code>
     *
     * @return The sendTime.
     */
    @Override
    public long getSendTime() {
        return sendTime_;
    }

    /**
     * <pre>
     * client send send message time
     * </pre>
     *
     * <code>int64 sendTime = 15;</code>
     *
     * @param value The sendTime to set.
     */
    private void setSendTime(long value) {

        sendTime_ = value;
    }

    /**
     * <code>int64 sendTime = 15;</code>
     */
    private void clearSendTime() {

        sendTime_ = 0L;
    }

    /**
     * <pre>
     *  message create time
     * </pre>
     *
     * <code>int64 createTime = 16;</code>
     *
     * @return The createTime.
     */
    @Override
    public long getCreateTime() {
        return createTime_;
    }

    /**
     * <pre>
     *  message create time
     * </pre>
     *
     * <code>int64 createTime = 16;</code>
     *
     * @param value The createTime to set.
     */
    private void setCreateTime(long value) {

        createTime_ = value;
    }

    /**
     * <code>int64 createTime = 16;</code>
     */
    private void clearCreateTime() {

        createTime_ = 0L;
    }

    /**
     * <pre>
     * message status status
     * </pre>
     *
     * <code>int32 status = 17;</code>
     *
     * @return The status.
     */
    @Override
    public int getStatus() {
        return status_;
    }

    /**
     * <pre>
     * message status status
     * </pre>
     *
     * <code>int32 status = 17;</code>
     *
     * @param value The status to set.
     */
    private void setStatus(int value) {

        status_ = value;
    }

    /**
     * <pre>
     * message status status
     * </pre>
     *
     * <code>int32 status = 17;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    /**
     * <pre>
     * read status
     * </pre>
     *
     * <code>bool isRead = 18;</code>
     *
     * @return The isRead.
     */
    @Override
    public boolean getIsRead() {
        return isRead_;
    }

    /**
     * <pre>
     * read status
     * </pre>
     *
     * <code>bool isRead = 18;</code>
     *
     * @param value The isRead to set.
     */
    private void setIsRead(boolean value) {

        isRead_ = value;
    }

    /**
     * <pre>
     * read status
     * </pre>
     *
     * <code>bool isRead = 18;</code>
     */
    private void clearIsRead() {

        isRead_ = false;
    }

    @Override
    public int getOptionsCount() {
        return internalGetOptions().size();
    }

    /**
     * <pre>
     * message switch, offlinePush Count or other
     * </pre>
     *
     * <code>map&lt;string, bool&gt; options = 19;</code>
     */
    @Override
    public boolean containsOptions(
            java.lang.String key) {
        key.getClass();
        return internalGetOptions().containsKey(key);
    }

    /**
     * Use {@link #getOptionsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, Boolean> getOptions() {
        return getOptionsMap();
    }

    /**
     * <pre>
     * message switch, offlinePush Count or other
     * </pre>
     *
     * <code>map&lt;string, bool&gt; options = 19;</code>
     */
    @Override
    public java.util.Map<java.lang.String, Boolean> getOptionsMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetOptions());
    }

    /**
     * <pre>
     * message switch, offlinePush Count or other
     * </pre>
     *
     * <code>map&lt;string, bool&gt; options = 19;</code>
     */
    @Override
    public boolean getOptionsOrDefault(
            java.lang.String key,
            boolean defaultValue) {
        key.getClass();
        com.google.protobuf.MapFieldLite<java.lang.String, Boolean> map =
                internalGetOptions();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * message switch, offlinePush Count or other
     * </pre>
     *
     * <code>map&lt;string, bool&gt; options = 19;</code>
     */
    @Override
    public boolean getOptionsOrThrow(
            java.lang.String key) {
        key.getClass();
        com.google.protobuf.MapFieldLite<java.lang.String, Boolean> map =
                internalGetOptions();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @SuppressWarnings("deprecation")
    private com.google.protobuf.MapFieldLite<String, Boolean>
    internalGetOptions() {
        return options_;
    }

    private com.google.protobuf.MapFieldLite<String, Boolean>
    internalGetMutableOptions() {
        if (!options_.isMutable()) {
            options_ = options_.mutableCopy();
        }
        return options_;
    }

    /**
     * <code>map&lt;string, bool&gt; options = 19;</code>
     */
    private java.util.Map<java.lang.String, Boolean> getMutableOptionsMap() {
        return internalGetMutableOptions();
    }

    /**
     * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
     *
     * @return Whether the offlinePushInfo field is set.
     */
    @Override
    public boolean hasOfflinePushInfo() {
        return offlinePushInfo_ != null;
    }

    /**
     * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
     *
     * @return The offlinePushInfo.
     */
    @Override
    public OfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo_ == null ? OfflinePushInfo.getDefaultInstance() : offlinePushInfo_;
    }

    /**
     * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
     */
    private void setOfflinePushInfo(OfflinePushInfo value) {
        value.getClass();
        offlinePushInfo_ = value;

    }

    /**
     * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
     */
    private void clearOfflinePushInfo() {
        offlinePushInfo_ = null;
    }

    /**
     * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
     */
    private void mergeOfflinePushInfo(OfflinePushInfo value) {
        value.getClass();
        OfflinePushInfo currentVal = offlinePushInfo_;
        if (currentVal != null && currentVal != OfflinePushInfo.getDefaultInstance()) {
            currentVal =
                    OfflinePushInfo.newBuilder(currentVal)
                            .mergeFrom(value).buildPartial();
        } else {
            currentVal = value;

        }
        offlinePushInfo_ = currentVal;

    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @return A list containing the atUserIDList.
     */
    @Override
    public java.util.List<String>
    getAtUserIDListList() {
        return atUserIDList_;
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @return The count of atUserIDList.
     */
    @Override
    public int getAtUserIDListCount() {
        return atUserIDList_.size();
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param index The index of the element to return.
     * @return The atUserIDList at the given index.
     */
    @Override
    public java.lang.String getAtUserIDList(int index) {
        return atUserIDList_.get(index);
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param index The index of the value to return.
     * @return The atUserIDList at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getAtUserIDListBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(atUserIDList_.get(index));
    }

    private void ensureAtUserIDListIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = atUserIDList_;
        if (!tmp.isModifiable()) {
            atUserIDList_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param index The index to set the value at.
     * @param value The atUserIDList to set.
     */
    private void setAtUserIDList(
            int index, java.lang.String value) {
        value.getClass();
        ensureAtUserIDListIsMutable();
        atUserIDList_.set(index, value);
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param value The atUserIDList to add.
     */
    private void addAtUserIDList(
            java.lang.String value) {
        value.getClass();
        ensureAtUserIDListIsMutable();
        atUserIDList_.add(value);
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param values The atUserIDList to add.
     */
    private void addAllAtUserIDList(
            Iterable<String> values) {
        ensureAtUserIDListIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, atUserIDList_);
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     */
    private void clearAtUserIDList() {
        atUserIDList_ = emptyProtobufList();
    }

    /**
     * <code>repeated string atUserIDList = 21;</code>
     *
     * @param value The bytes of the atUserIDList to add.
     */
    private void addAtUserIDListBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureAtUserIDListIsMutable();
        atUserIDList_.add(value.toStringUtf8());
    }

    /**
     * <code>string attachedInfo = 22;</code>
     *
     * @return The attachedInfo.
     */
    @Override
    public java.lang.String getAttachedInfo() {
        return attachedInfo_;
    }

    /**
     * <code>string attachedInfo = 22;</code>
     *
     * @return The bytes for attachedInfo.
     */
    @Override
    public com.google.protobuf.ByteString
    getAttachedInfoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(attachedInfo_);
    }

    /**
     * <code>string attachedInfo = 22;</code>
     *
     * @param value The attachedInfo to set.
     */
    private void setAttachedInfo(
            java.lang.String value) {
        value.getClass();

        attachedInfo_ = value;
    }

    /**
     * <code>string attachedInfo = 22;</code>
     */
    private void clearAttachedInfo() {

        attachedInfo_ = getDefaultInstance().getAttachedInfo();
    }

    /**
     * <code>string attachedInfo = 22;</code>
     *
     * @param value The bytes for attachedInfo to set.
     */
    private void setAttachedInfoBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        attachedInfo_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * expand information
     * </pre>
     *
     * <code>string ex = 23;</code>
     *
     * @return The ex.
     */
    @Override
    public java.lang.String getEx() {
        return ex_;
    }

    /**
     * <pre>
     * expand information
     * </pre>
     *
     * <code>string ex = 23;</code>
     *
     * @return The bytes for ex.
     */
    @Override
    public com.google.protobuf.ByteString
    getExBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ex_);
    }

    /**
     * <pre>
     * expand information
     * </pre>
     *
     * <code>string ex = 23;</code>
     *
     * @param value The ex to set.
     */
    private void setEx(
            java.lang.String value) {
        value.getClass();

        ex_ = value;
    }

    /**
     * <pre>
     * message expand information
     * </pre>
     *
     * <code>string ex = 23;</code>
     */
    private void clearEx() {

        ex_ = getDefaultInstance().getEx();
    }

    /**
     * <pre>
     * expand information
     * </pre>
     *
     * <code>string ex = 23;</code>
     *
     * @param value The bytes for ex to set.
     */
    private void setExBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ex_ = value.toStringUtf8();

    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MsgData();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "sendID_",
                        "recvID_",
                        "groupID_",
                        "clientMsgID_",
                        "serverMsgID_",
                        "senderPlatformID_",
                        "senderNickname_",
                        "senderFaceURL_",
                        "sessionType_",
                        "msgFrom_",
                        "contentType_",
                        "content_",
                        "seq_",
                        "sendTime_",
                        "createTime_",
                        "status_",
                        "isRead_",
                        "options_",
                        OptionsDefaultEntryHolder.defaultEntry,
                        "offlinePushInfo_",
                        "atUserIDList_",
                        "attachedInfo_",
                        "ex_",
                };
                String info =
                        "\u0000\u0016\u0000\u0000\u0001\u0017\u0016\u0001\u0001\u0000\u0001" +
                                "\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208" +
                                "\b\u0208\t\u0004\n\u0004\u000b\u0004\f\n\u000e\u0002\u000f\u0002\u0010\u0002\u0011" +
                                "\u0004\u0012\u0007\u00132\u0014\t\u0015\u021a\u0016\u0208\u0017\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MsgData> parser = PARSER;
                if (parser == null) {
                    synchronized (MsgData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<MsgData>(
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

    static {
        DEFAULT_INSTANCE = new MsgData();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                MsgData.class, DEFAULT_INSTANCE);
    }

    /**
     * Protobuf type {@code io.openim.android.sdk.protos.sdkws.MsgData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    MsgData, MsgData.Builder> implements
            MsgDataOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * user send id
         * </pre>
         *
         * <code>string sendID = 1;</code>
         *
         * @return The sendID.
         */
        @Override
        public java.lang.String getSendID() {
            return instance.getSendID();
        }

        /**
         * <pre>
         * user send id
         * </pre>
         *
         * <code>string sendID = 1;</code>
         *
         * @return The bytes for sendID.
         */
        @Override
        public com.google.protobuf.ByteString
        getSendIDBytes() {
            return instance.getSendIDBytes();
        }

        /**
         * <pre>
         * user send id
         * </pre>
         *
         * <code>string sendID = 1;</code>
         *
         * @param value The sendID to set.
         * @return This builder for chaining.
         */
        public Builder setSendID(
                java.lang.String value) {
            copyOnWrite();
            instance.setSendID(value);
            return this;
        }

        /**
         * <pre>
         * user send id
         * </pre>
         *
         * <code>string sendID = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSendID() {
            copyOnWrite();
            instance.clearSendID();
            return this;
        }

        /**
         * <pre>
         * user send id
         * </pre>
         *
         * <code>string sendID = 1;</code>
         *
         * @param value The bytes for sendID to set.
         * @return This builder for chaining.
         */
        public Builder setSendIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSendIDBytes(value);
            return this;
        }

        /**
         * <pre>
         * user recv id set
         * </pre>
         *
         * <code>string recvID = 2;</code>
         *
         * @return The recvID.
         */
        @Override
        public java.lang.String getRecvID() {
            return instance.getRecvID();
        }

        /**
         * <pre>
         * user recv id set
         * </pre>
         *
         * <code>string recvID = 2;</code>
         *
         * @return The bytes for recvID.
         */
        @Override
        public com.google.protobuf.ByteString
        getRecvIDBytes() {
            return instance.getRecvIDBytes();
        }

        /**
         * <pre>
         * user recv id set
         * </pre>
         *
         * <code>string recvID = 2;</code>
         *
         * @param value The recvID to set.
         * @return This builder for chaining.
         */
        public Builder setRecvID(
                java.lang.String value) {
            copyOnWrite();
            instance.setRecvID(value);
            return this;
        }

        /**
         * <pre>
         * user recv id set
         * </pre>
         *
         * <code>string recvID = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRecvID() {
            copyOnWrite();
            instance.clearRecvID();
            return this;
        }

        /**
         * <pre>
         * user recv id set
         * </pre>
         *
         * <code>string recvID = 2;</code>
         *
         * @param value The bytes for recvID to set.
         * @return This builder for chaining.
         */
        public Builder setRecvIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRecvIDBytes(value);
            return this;
        }

        /**
         * <pre>
         * user group id set
         * </pre>
         *
         * <code>string groupID = 3;</code>
         *
         * @return The groupID.
         */
        @Override
        public java.lang.String getGroupID() {
            return instance.getGroupID();
        }

        /**
         * <pre>
         * user group id set
         * </pre>
         *
         * <code>string groupID = 3;</code>
         *
         * @return The bytes for groupID.
         */
        @Override
        public com.google.protobuf.ByteString
        getGroupIDBytes() {
            return instance.getGroupIDBytes();
        }

        /**
         * <pre>
         * user group id set
         * </pre>
         *
         * <code>string groupID = 3;</code>
         *
         * @param value The groupID to set.
         * @return This builder for chaining.
         */
        public Builder setGroupID(
                java.lang.String value) {
            copyOnWrite();
            instance.setGroupID(value);
            return this;
        }

        /**
         * <code>string groupID = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGroupID() {
            copyOnWrite();
            instance.clearGroupID();
            return this;
        }

        /**
         * <pre>
         * user group id set
         * </pre>
         *
         * <code>string groupID = 3;</code>
         *
         * @param value The bytes for groupID to set.
         * @return This builder for chaining.
         */
        public Builder setGroupIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGroupIDBytes(value);
            return this;
        }

        /**
         * <code>string clientMsgID = 4;</code>
         *
         * @return The clientMsgID.
         */
        @Override
        public java.lang.String getClientMsgID() {
            return instance.getClientMsgID();
        }

        /**
         * <code>string clientMsgID = 4;</code>
         *
         * @return The bytes for clientMsgID.
         */
        @Override
        public com.google.protobuf.ByteString
        getClientMsgIDBytes() {
            return instance.getClientMsgIDBytes();
        }

        /**
         * <code>string clientMsgID = 4;</code>
         *
         * @param value The clientMsgID to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgID(
                java.lang.String value) {
            copyOnWrite();
            instance.setClientMsgID(value);
            return this;
        }

        /**
         * <code>string clientMsgID = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientMsgID() {
            copyOnWrite();
            instance.clearClientMsgID();
            return this;
        }

        /**
         * <code>string clientMsgID = 4;</code>
         *
         * @param value The bytes for clientMsgID to set.
         * @return This builder for chaining.
         */
        public Builder setClientMsgIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClientMsgIDBytes(value);
            return this;
        }

        /**
         * <code>string serverMsgID = 5;</code>
         *
         * @return The serverMsgID.
         */
        @Override
        public java.lang.String getServerMsgID() {
            return instance.getServerMsgID();
        }

        /**
         * <code>string serverMsgID = 5;</code>
         *
         * @return The bytes for serverMsgID.
         */
        @Override
        public com.google.protobuf.ByteString
        getServerMsgIDBytes() {
            return instance.getServerMsgIDBytes();
        }

        /**
         * <code>string serverMsgID = 5;</code>
         *
         * @param value The serverMsgID to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgID(
                java.lang.String value) {
            copyOnWrite();
            instance.setServerMsgID(value);
            return this;
        }

        /**
         * <code>string serverMsgID = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearServerMsgID() {
            copyOnWrite();
            instance.clearServerMsgID();
            return this;
        }

        /**
         * <code>string serverMsgID = 5;</code>
         *
         * @param value The bytes for serverMsgID to set.
         * @return This builder for chaining.
         */
        public Builder setServerMsgIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setServerMsgIDBytes(value);
            return this;
        }

        /**
         * <pre>
         * user platform id
         * </pre>
         *
         * <code>int32 senderPlatformID = 6;</code>
         *
         * @return The senderPlatformID.
         */
        @Override
        public int getSenderPlatformID() {
            return instance.getSenderPlatformID();
        }

        /**
         * <pre>
         * user platform id
         * </pre>
         *
         * <code>int32 senderPlatformID = 6;</code>
         *
         * @param value The senderPlatformID to set.
         * @return This builder for chaining.
         */
        public Builder setSenderPlatformID(int value) {
            copyOnWrite();
            instance.setSenderPlatformID(value);
            return this;
        }

        /**
         * <code>int32 senderPlatformID = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderPlatformID() {
            copyOnWrite();
            instance.clearSenderPlatformID();
            return this;
        }

        /**
         * <code>string senderNickname = 7;</code>
         *
         * @return The senderNickname.
         */
        @Override
        public java.lang.String getSenderNickname() {
            return instance.getSenderNickname();
        }

        /**
         * <code>string senderNickname = 7;</code>
         *
         * @return The bytes for senderNickname.
         */
        @Override
        public com.google.protobuf.ByteString
        getSenderNicknameBytes() {
            return instance.getSenderNicknameBytes();
        }

        /**
         * <code>string senderNickname = 7;</code>
         *
         * @param value The senderNickname to set.
         * @return This builder for chaining.
         */
        public Builder setSenderNickname(
                java.lang.String value) {
            copyOnWrite();
            instance.setSenderNickname(value);
            return this;
        }

        /**
         * <code>string senderNickname = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderNickname() {
            copyOnWrite();
            instance.clearSenderNickname();
            return this;
        }

        /**
         * <pre>
         * client sender nick name
         * </pre>
         *
         * <code>string senderNickname = 7;</code>
         *
         * @param value The bytes for senderNickname to set.
         * @return This builder for chaining.
         */
        public Builder setSenderNicknameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSenderNicknameBytes(value);
            return this;
        }

        /**
         * <pre>
         * client one  sender faceURL
         * </pre>
         *
         * <code>string senderFaceURL = 8;</code>
         *
         * @return The senderFaceURL.
         */
        @Override
        public java.lang.String getSenderFaceURL() {
            return instance.getSenderFaceURL();
        }

        /**
         * <pre>
         * client one  sender faceURL
         * </pre>
         *
         * <code>string senderFaceURL = 8;</code>
         *
         * @return The bytes for senderFaceURL.
         */
        @Override
        public com.google.protobuf.ByteString
        getSenderFaceURLBytes() {
            return instance.getSenderFaceURLBytes();
        }

        /**
         * <pre>
         * client one  sender faceURL
         * </pre>
         *
         * <code>string senderFaceURL = 8;</code>
         *
         * @param value The senderFaceURL to set.
         * @return This builder for chaining.
         */
        public Builder setSenderFaceURL(
                java.lang.String value) {
            copyOnWrite();
            instance.setSenderFaceURL(value);
            return this;
        }

        /**
         * <pre>
         * client one  sender faceURL
         * </pre>
         *
         * <code>string senderFaceURL = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderFaceURL() {
            copyOnWrite();
            instance.clearSenderFaceURL();
            return this;
        }

        /**
         * <code>string senderFaceURL = 8;</code>
         *
         * @param value The bytes for senderFaceURL to set.
         * @return This builder for chaining.
         */
        public Builder setSenderFaceURLBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSenderFaceURLBytes(value);
            return this;
        }

        /**
         * <pre>
         * chat type
         * </pre>
         *
         * <code>int32 sessionType = 9;</code>
         *
         * @return The sessionType.
         */
        @Override
        public int getSessionType() {
            return instance.getSessionType();
        }

        /**
         * <pre>
         * chat type
         * </pre>
         *
         * <code>int32 sessionType = 9;</code>
         *
         * @param value The sessionType to set.
         * @return This builder for chaining.
         */
        public Builder setSessionType(int value) {
            copyOnWrite();
            instance.setSessionType(value);
            return this;
        }

        /**
         * <code>int32 sessionType = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSessionType() {
            copyOnWrite();
            instance.clearSessionType();
            return this;
        }

        /**
         * <pre>
         * Source of message
         * </pre>
         *
         * <code>int32 msgFrom = 10;</code>
         *
         * @return The msgFrom.
         */
        @Override
        public int getMsgFrom() {
            return instance.getMsgFrom();
        }

        /**
         * <pre>
         * Source of message
         * </pre>
         *
         * <code>int32 msgFrom = 10;</code>
         *
         * @param value The msgFrom to set.
         * @return This builder for chaining.
         */
        public Builder setMsgFrom(int value) {
            copyOnWrite();
            instance.setMsgFrom(value);
            return this;
        }

        /**
         * <pre>
         * Source of message
         * </pre>
         *
         * <code>int32 msgFrom = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMsgFrom() {
            copyOnWrite();
            instance.clearMsgFrom();
            return this;
        }

        /**
         * <pre>
         * message type
         * </pre>
         *
         * <code>int32 contentType = 11;</code>
         *
         * @return The contentType.
         */
        @Override
        public int getContentType() {
            return instance.getContentType();
        }

        /**
         * <pre>
         * message type
         * </pre>
         *
         * <code>int32 contentType = 11;</code>
         *
         * @param value The contentType to set.
         * @return This builder for chaining.
         */
        public Builder setContentType(int value) {
            copyOnWrite();
            instance.setContentType(value);
            return this;
        }

        /**
         * <pre>
         * message type
         * </pre>
         *
         * <code>int32 contentType = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearContentType() {
            copyOnWrite();
            instance.clearContentType();
            return this;
        }

        /**
         * <pre>
         * message content
         * </pre>
         *
         * <code>bytes content = 12;</code>
         *
         * @return The content.
         */
        @Override
        public com.google.protobuf.ByteString getContent() {
            return instance.getContent();
        }

        /**
         * <pre>
         * message content
         * </pre>
         *
         * <code>bytes content = 12;</code>
         *
         * @param value The content to set.
         * @return This builder for chaining.
         */
        public Builder setContent(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <pre>
         * message content
         * </pre>
         *
         * <code>bytes content = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        /**
         * <pre>
         * sequence
         * </pre>
         *
         * <code>int64 seq = 14;</code>
         *
         * @return The seq.
         */
        @Override
        public long getSeq() {
            return instance.getSeq();
        }

        /**
         * <pre>
         * sequence
         * </pre>
         *
         * <code>int64 seq = 14;</code>
         *
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(long value) {
            copyOnWrite();
            instance.setSeq(value);
            return this;
        }

        /**
         * <code>int64 seq = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
            copyOnWrite();
            instance.clearSeq();
            return this;
        }

        /**
         * <pre>
         * client send send message time
         * </pre>
         *
         * <code>int64 sendTime = 15;</code>
         *
         * @return The sendTime.
         */
        @Override
        public long getSendTime() {
            return instance.getSendTime();
        }

        /**
         * <pre>
         * client send send message time
         * </pre>
         *
         * <code>int64 sendTime = 15;</code>
         *
         * @param value The sendTime to set.
         * @return This builder for chaining.
         */
        public Builder setSendTime(long value) {
            copyOnWrite();
            instance.setSendTime(value);
            return this;
        }

        /**
         * <code>int64 sendTime = 15;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSendTime() {
            copyOnWrite();
            instance.clearSendTime();
            return this;
        }

        /**
         * <pre>
         *  message create time
         * </pre>
         *
         * <code>int64 createTime = 16;</code>
         *
         * @return The createTime.
         */
        @Override
        public long getCreateTime() {
            return instance.getCreateTime();
        }

        /**
         * <pre>
         *  message create time
         * </pre>
         *
         * <code>int64 createTime = 16;</code>
         *
         * @param value The createTime to set.
         * @return This builder for chaining.
         */
        public Builder setCreateTime(long value) {
            copyOnWrite();
            instance.setCreateTime(value);
            return this;
        }

        /**
         * <code>int64 createTime = 16;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCreateTime() {
            copyOnWrite();
            instance.clearCreateTime();
            return this;
        }

        /**
         * <pre>
         *  message status
         * </pre>
         *
         * <code>int32 status = 17;</code>
         *
         * @return The status.
         */
        @Override
        public int getStatus() {
            return instance.getStatus();
        }

        /**
         * <pre>
         *  message status
         * </pre>
         *
         * <code>int32 status = 17;</code>
         *
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <pre>
         *  message status
         * </pre>
         *
         * <code>int32 status = 17;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * <pre>
         * whether read
         * </pre>
         *
         * <code>bool isRead = 18;</code>
         *
         * @return The isRead.
         */
        @Override
        public boolean getIsRead() {
            return instance.getIsRead();
        }

        /**
         * <pre>
         * whether read
         * </pre>
         *
         * <code>bool isRead = 18;</code>
         *
         * @param value The isRead to set.
         * @return This builder for chaining.
         */
        public Builder setIsRead(boolean value) {
            copyOnWrite();
            instance.setIsRead(value);
            return this;
        }

        /**
         * <pre>
         * whether read
         * </pre>
         *
         * <code>bool isRead = 18;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsRead() {
            copyOnWrite();
            instance.clearIsRead();
            return this;
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        @Override
        public int getOptionsCount() {
            return instance.getOptionsMap().size();
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        @Override
        public boolean containsOptions(
                java.lang.String key) {
            key.getClass();
            return instance.getOptionsMap().containsKey(key);
        }

        /**
         * Use {@link #getOptionsMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<java.lang.String, Boolean> getOptions() {
            return getOptionsMap();
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        @Override
        public java.util.Map<java.lang.String, Boolean> getOptionsMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getOptionsMap());
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        @Override
        public boolean getOptionsOrDefault(
                java.lang.String key,
                boolean defaultValue) {
            key.getClass();
            java.util.Map<java.lang.String, Boolean> map =
                    instance.getOptionsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        @Override
        public boolean getOptionsOrThrow(
                java.lang.String key) {
            key.getClass();
            java.util.Map<java.lang.String, Boolean> map =
                    instance.getOptionsMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearOptions() {
            copyOnWrite();
            instance.getMutableOptionsMap()
                    .clear();
            return this;
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */

        public Builder removeOptions(
                java.lang.String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableOptionsMap()
                    .remove(key);
            return this;
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */
        public Builder putOptions(
                java.lang.String key,
                boolean value) {
            key.getClass();
            copyOnWrite();
            instance.getMutableOptionsMap()
                    .put(key, value);
            return this;
        }

        /**
         * <pre>
         * message switch or ohther
         * </pre>
         *
         * <code>map&lt;string, bool&gt; options = 19;</code>
         */

        public Builder putAllOptions(
                java.util.Map<java.lang.String, Boolean> values) {
            copyOnWrite();
            instance.getMutableOptionsMap()
                    .putAll(values);
            return this;
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         *
         * @return Whether the offlinePushInfo field is set.
         */
        @Override
        public boolean hasOfflinePushInfo() {
            return instance.hasOfflinePushInfo();
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         *
         * @return The offlinePushInfo.
         */
        @Override
        public OfflinePushInfo getOfflinePushInfo() {
            return instance.getOfflinePushInfo();
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         */
        public Builder setOfflinePushInfo(OfflinePushInfo value) {
            copyOnWrite();
            instance.setOfflinePushInfo(value);
            return this;
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         */
        public Builder setOfflinePushInfo(
                OfflinePushInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setOfflinePushInfo(builderForValue.build());
            return this;
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         */
        public Builder mergeOfflinePushInfo(OfflinePushInfo value) {
            copyOnWrite();
            instance.mergeOfflinePushInfo(value);
            return this;
        }

        /**
         * <code>.sdkws.OfflinePushInfo offlinePushInfo = 20;</code>
         */
        public Builder clearOfflinePushInfo() {
            copyOnWrite();
            instance.clearOfflinePushInfo();
            return this;
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @return A list containing the atUserIDList.
         */
        @Override
        public java.util.List<String>
        getAtUserIDListList() {
            return java.util.Collections.unmodifiableList(
                    instance.getAtUserIDListList());
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @return The count of atUserIDList.
         */
        @Override
        public int getAtUserIDListCount() {
            return instance.getAtUserIDListCount();
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param index The index of the element to return.
         * @return The atUserIDList at the given index.
         */
        @Override
        public java.lang.String getAtUserIDList(int index) {
            return instance.getAtUserIDList(index);
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param index The index of the value to return.
         * @return The atUserIDList at the given index.
         */
        @Override
        public com.google.protobuf.ByteString
        getAtUserIDListBytes(int index) {
            return instance.getAtUserIDListBytes(index);
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param index The index to set the value at.
         * @param value The atUserIDList to set.
         * @return This builder for chaining.
         */
        public Builder setAtUserIDList(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setAtUserIDList(index, value);
            return this;
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param value The atUserIDList to add.
         * @return This builder for chaining.
         */
        public Builder addAtUserIDList(
                java.lang.String value) {
            copyOnWrite();
            instance.addAtUserIDList(value);
            return this;
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param values The atUserIDList to add.
         * @return This builder for chaining.
         */
        public Builder addAllAtUserIDList(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllAtUserIDList(values);
            return this;
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAtUserIDList() {
            copyOnWrite();
            instance.clearAtUserIDList();
            return this;
        }

        /**
         * <code>repeated string atUserIDList = 21;</code>
         *
         * @param value The bytes of the atUserIDList to add.
         * @return This builder for chaining.
         */
        public Builder addAtUserIDListBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addAtUserIDListBytes(value);
            return this;
        }

        /**
         * <code>string attachedInfo = 22;</code>
         *
         * @return The attachedInfo.
         */
        @Override
        public java.lang.String getAttachedInfo() {
            return instance.getAttachedInfo();
        }

        /**
         * <code>string attachedInfo = 22;</code>
         *
         * @return The bytes for attachedInfo.
         */
        @Override
        public com.google.protobuf.ByteString
        getAttachedInfoBytes() {
            return instance.getAttachedInfoBytes();
        }

        /**
         * <code>string attachedInfo = 22;</code>
         *
         * @param value The attachedInfo to set.
         * @return This builder for chaining.
         */
        public Builder setAttachedInfo(
                java.lang.String value) {
            copyOnWrite();
            instance.setAttachedInfo(value);
            return this;
        }

        /**
         * <code>string attachedInfo = 22;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAttachedInfo() {
            copyOnWrite();
            instance.clearAttachedInfo();
            return this;
        }

        /**
         * <code>string attachedInfo = 22;</code>
         *
         * @param value The bytes for attachedInfo to set.
         * @return This builder for chaining.
         */
        public Builder setAttachedInfoBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAttachedInfoBytes(value);
            return this;
        }

        /**
         * <pre>
         * msg expand information
         * </pre>
         *
         * <code>string ex = 23;</code>
         *
         * @return The ex.
         */
        @Override
        public java.lang.String getEx() {
            return instance.getEx();
        }

        /**
         * <pre>
         * msg expand information
         * </pre>
         *
         * <code>string ex = 23;</code>
         *
         * @return The bytes for ex.
         */
        @Override
        public com.google.protobuf.ByteString
        getExBytes() {
            return instance.getExBytes();
        }

        /**
         * <pre>
         * msg expand information
         * </pre>
         *
         * <code>string ex = 23;</code>
         *
         * @param value The ex to set.
         * @return This builder for chaining.
         */
        public Builder setEx(
                java.lang.String value) {
            copyOnWrite();
            instance.setEx(value);
            return this;
        }

        /**
         * <pre>
         * msg expand information
         * </pre>
         *
         * <code>string ex = 23;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEx() {
            copyOnWrite();
            instance.clearEx();
            return this;
        }

        /**
         * <pre>
         * msg expand information
         * </pre>
         *
         * <code>string ex = 23;</code>
         *
         * @param value The bytes for ex to set.
         * @return This builder for chaining.
         */
        public Builder setExBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExBytes(value);
            return this;
        }
    }

}
