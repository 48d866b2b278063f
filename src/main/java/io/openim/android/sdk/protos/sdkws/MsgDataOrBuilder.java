/*
 * Read-only accessor contract for a message-data protobuf record. Each text field has a String
 * getter and a ByteString twin. The repeated and map fields expose a count, per-item reads and
 * whole-collection reads.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

public interface MsgDataOrBuilder extends MessageLiteOrBuilder {
    /**
     * Options maps string keys to booleans; check a key here, or use getOptionsOrDefault, when it
     * may be absent.
     */
    boolean containsOptions(String key);

    String getAtUserIDList(int i);

    ByteString getAtUserIDListBytes(int i);

    int getAtUserIDListCount();

    List<String> getAtUserIDListList();

    String getAttachedInfo();

    ByteString getAttachedInfoBytes();

    String getClientMsgID();

    ByteString getClientMsgIDBytes();

    /**
     * Content has no String variant and is exposed only as raw bytes.
     */
    ByteString getContent();

    int getContentType();

    long getCreateTime();

    @Override
    MessageLite getDefaultInstanceForType();

    String getEx();

    ByteString getExBytes();

    String getGroupID();

    ByteString getGroupIDBytes();

    boolean getIsRead();

    int getMsgFrom();

    /**
     * Call hasOfflinePushInfo first to tell whether this nested message was set.
     */
    OfflinePushInfo getOfflinePushInfo();

    /**
     * Deprecated; getOptionsMap returns the same map type and is the accessor to use.
     */
    @Deprecated
    Map<String, Boolean> getOptions();

    int getOptionsCount();

    Map<String, Boolean> getOptionsMap();

    boolean getOptionsOrDefault(String key, boolean defaultValue);

    boolean getOptionsOrThrow(String key);

    String getRecvID();

    ByteString getRecvIDBytes();

    String getSendID();

    ByteString getSendIDBytes();

    long getSendTime();

    String getSenderFaceURL();

    ByteString getSenderFaceURLBytes();

    String getSenderNickname();

    ByteString getSenderNicknameBytes();

    int getSenderPlatformID();

    long getSeq();

    String getServerMsgID();

    ByteString getServerMsgIDBytes();

    int getSessionType();

    int getStatus();

    boolean hasOfflinePushInfo();

    @Override
    boolean isInitialized();
}
