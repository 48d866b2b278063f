/*
 * Read-only accessors shared by the ConversationHasReadTips message and its Builder: user and
 * conversation ID strings, each also as UTF-8 bytes, plus two longs defaulting to zero.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ConversationHasReadTipsOrBuilder extends MessageLiteOrBuilder {
    String getConversationID();

    ByteString getConversationIDBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    long getHasReadSeq();

    long getUnreadCountTime();

    String getUserID();

    ByteString getUserIDBytes();

    @Override
    boolean isInitialized();
}
