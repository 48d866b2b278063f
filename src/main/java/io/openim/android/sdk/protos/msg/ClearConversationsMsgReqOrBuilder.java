/*
 * Read-only accessors shared by ClearConversationsMsgReq and its Builder, so callers can read the
 * conversation IDs, user ID and delete-sync option from either one.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ClearConversationsMsgReqOrBuilder extends MessageLiteOrBuilder {
    java.lang.String getConversationIDs(int index);

    ByteString getConversationIDsBytes(int index);

    int getConversationIDsCount();

    java.util.List<java.lang.String> getConversationIDsList();

    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    DeleteSyncOpt getDeleteSyncOpt();

    java.lang.String getUserID();

    ByteString getUserIDBytes();

    /**
     * This is needed to tell unset from default, because getDeleteSyncOpt in both implementers
     * returns the default instance when the field is unset.
     */
    boolean hasDeleteSyncOpt();

    @java.lang.Override
    boolean isInitialized();
}
