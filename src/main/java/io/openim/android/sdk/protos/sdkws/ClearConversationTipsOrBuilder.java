/*
 * Read-only accessors shared by the ClearConversationTips message and its Builder: a user ID and
 * an ordered list of conversation IDs, each also readable as UTF-8 bytes.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ClearConversationTipsOrBuilder extends MessageLiteOrBuilder {
    List<String> getConversationIDsList();

    int getConversationIDsCount();

    /**
     * The index must run from zero to getConversationIDsCount() minus one.
     */
    String getConversationIDs(int index);

    ByteString getConversationIDsBytes(int index);

    @Override
    MessageLite getDefaultInstanceForType();

    String getUserID();

    ByteString getUserIDBytes();

    @Override
    boolean isInitialized();
}
