/*
 * Read accessors for a user ID, a conversation ID and a list of long sequence numbers, implemented
 * by DeleteMsgsTips and by its Builder, which delegates to its message.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DeleteMsgsTipsOrBuilder
extends MessageLiteOrBuilder {
    public String getConversationID();

    public ByteString getConversationIDBytes();

    @Override
    public MessageLite getDefaultInstanceForType();

    public long getSeqs(int index);

    public int getSeqsCount();

    /**
     * In the Builder this list is an unmodifiable view; change it through the add, set or clear
     * methods.
     */
    public List<Long> getSeqsList();

    public String getUserID();

    public ByteString getUserIDBytes();

    @Override
    public boolean isInitialized();
}
