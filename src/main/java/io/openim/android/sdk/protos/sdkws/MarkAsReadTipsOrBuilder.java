/*
 * Read-only view of the mark-as-read tip fields, implemented by both MarkAsReadTips and its
 * Builder, whose getters read through to the instance it wraps.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface MarkAsReadTipsOrBuilder extends MessageLiteOrBuilder {
    String getConversationID();

    ByteString getConversationIDBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    long getHasReadSeq();

    String getMarkAsReadUserID();

    ByteString getMarkAsReadUserIDBytes();

    /**
     * The index runs from zero to getSeqsCount() minus one.
     */
    long getSeqs(int i);

    int getSeqsCount();

    List<Long> getSeqsList();

    @Override
    boolean isInitialized();
}
