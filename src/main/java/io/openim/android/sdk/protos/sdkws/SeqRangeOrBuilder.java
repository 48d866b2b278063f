/*
 * Getters shared by SeqRange and its Builder, which delegates each one to its wrapped message;
 * unset fields read as an empty string or 0.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SeqRangeOrBuilder extends
        MessageLiteOrBuilder {

    String getConversationID();

    ByteString
    getConversationIDBytes();

    long getBegin();

    long getEnd();

    long getNum();
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
