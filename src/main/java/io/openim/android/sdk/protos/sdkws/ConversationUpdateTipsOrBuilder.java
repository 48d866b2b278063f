/*
 * Read-only accessors shared by the ConversationUpdateTips message and its Builder; the Builder
 * answers each call by reading its wrapped message instance.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ConversationUpdateTipsOrBuilder
extends MessageLiteOrBuilder {
    public String getConversationIDList(int index);

    /**
     * Implementations re-encode the stored string as a new UTF-8 ByteString on every call.
     */
    public ByteString getConversationIDListBytes(int index);

    public int getConversationIDListCount();

    public List<String> getConversationIDListList();

    @Override
    public MessageLite getDefaultInstanceForType();

    public String getUserID();

    public ByteString getUserIDBytes();

    @Override
    public boolean isInitialized();
}
