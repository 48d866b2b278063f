package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GetConversationsResp extends GeneratedMessageLite<GetConversationsResp, GetConversationsResp.Builder> implements GetConversationsRespOrBuilder {
    public static final int CONVERSATIONS_FIELD_NUMBER = 2;
    private static final GetConversationsResp DEFAULT_INSTANCE;
    private static volatile Parser<GetConversationsResp> PARSER = null;
    private Internal.ProtobufList<Conversation> conversations_;

    public static final class Builder extends GeneratedMessageLite.Builder<GetConversationsResp, Builder> implements GetConversationsRespOrBuilder {
        public Builder(int unused) {
            this();
        }

        public Builder addAllConversations(Iterable<? extends Conversation> values) {
            copyOnWrite();
            GetConversationsResp.addAllConversationsIn((GetConversationsResp) this.instance, values);
            return this;
        }

        public Builder addConversations(Conversation.Builder builderForValue) {
            copyOnWrite();
            GetConversationsResp.addConversationsIn((GetConversationsResp) this.instance, (Conversation) builderForValue.build());
            return this;
        }

        public Builder clearConversations() {
            copyOnWrite();
            GetConversationsResp.clearConversationsIn((GetConversationsResp) this.instance);
            return this;
        }

        @Override
        public Conversation getConversations(int index) {
            return ((GetConversationsResp) this.instance).getConversations(index);
        }

        @Override
        public int getConversationsCount() {
            return ((GetConversationsResp) this.instance).getConversationsCount();
        }

        @Override
        public List<Conversation> getConversationsList() {
            return Collections.unmodifiableList(((GetConversationsResp) this.instance).getConversationsList());
        }

        public Builder removeConversations(int index) {
            copyOnWrite();
            GetConversationsResp.removeConversationsIn((GetConversationsResp) this.instance, index);
            return this;
        }

        public Builder setConversations(int index, Conversation.Builder builderForValue) {
            copyOnWrite();
            GetConversationsResp.setConversationsIn((GetConversationsResp) this.instance, index, (Conversation) builderForValue.build());
            return this;
        }

        private Builder() {
            super(GetConversationsResp.defaultInstance());
        }

        public Builder addConversations(int index, Conversation.Builder builderForValue) {
            copyOnWrite();
            GetConversationsResp.addIndexedConversationsIn((GetConversationsResp) this.instance, index, (Conversation) builderForValue.build());
            return this;
        }

        public Builder addConversations(int index, Conversation value) {
            copyOnWrite();
            GetConversationsResp.addIndexedConversationsIn((GetConversationsResp) this.instance, index, value);
            return this;
        }

        public Builder addConversations(Conversation value) {
            copyOnWrite();
            GetConversationsResp.addConversationsIn((GetConversationsResp) this.instance, value);
            return this;
        }

        public Builder setConversations(int index, Conversation value) {
            copyOnWrite();
            GetConversationsResp.setConversationsIn((GetConversationsResp) this.instance, index, value);
            return this;
        }
    }

    private GetConversationsResp() {
        this.conversations_ = emptyProtobufList();
    }

    private void addAllConversations(Iterable<? extends Conversation> values) {
        ensureConversationsIsMutable();
        AbstractMessageLite.addAll(values, this.conversations_);
    }

    private void addConversations(Conversation value) {
        value.getClass();
        ensureConversationsIsMutable();
        this.conversations_.add(value);
    }

    public static void addAllConversationsIn(GetConversationsResp instance, Iterable values) {
        instance.addAllConversations(values);
    }

    private void clearConversations() {
        this.conversations_ = emptyProtobufList();
    }

    private void ensureConversationsIsMutable() {
        Internal.ProtobufList<Conversation> tmp = this.conversations_;
        if (!tmp.isModifiable()) {
            this.conversations_ = mutableCopy(tmp);
        }
    }

    public static GetConversationsResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addIndexedConversationsIn(GetConversationsResp response, int i, Conversation conversation) {
        response.addConversations(i, conversation);
    }

    public static void addConversationsIn(GetConversationsResp response, Conversation conversation) {
        response.addConversations(conversation);
    }

    public static void clearConversationsIn(GetConversationsResp instance) {
        instance.clearConversations();
    }

    public static void removeConversationsIn(GetConversationsResp instance, int index) {
        instance.removeConversations(index);
    }

    public static void setConversationsIn(GetConversationsResp instance, int index, Conversation value) {
        instance.setConversations(index, value);
    }

    public static GetConversationsResp defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetConversationsResp parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsResp parseFrom(ByteBuffer bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Parser<GetConversationsResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeConversations(int index) {
        ensureConversationsIsMutable();
        this.conversations_.remove(index);
    }

    private void setConversations(int index, Conversation value) {
        value.getClass();
        ensureConversationsIsMutable();
        this.conversations_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetConversationsResp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0002\u0002\u0001\0\u0001\0\u0002\u001b", new Object[]{"conversations_", Conversation.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetConversationsResp> tmp = PARSER;
                if (tmp == null) {
                    synchronized (GetConversationsResp.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                Byte b = (byte) 1;
                return b;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Conversation getConversations(int index) {
        return this.conversations_.get(index);
    }

    @Override
    public int getConversationsCount() {
        return this.conversations_.size();
    }

    @Override
    public List<Conversation> getConversationsList() {
        return this.conversations_;
    }

    public ConversationOrBuilder getConversationsOrBuilder(int index) {
        return this.conversations_.get(index);
    }

    public List<? extends ConversationOrBuilder> getConversationsOrBuilderList() {
        return this.conversations_;
    }

    public static Builder newBuilder(GetConversationsResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetConversationsResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsResp parseFrom(ByteBuffer bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GetConversationsResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addConversations(int index, Conversation value) {
        value.getClass();
        ensureConversationsIsMutable();
        this.conversations_.add(index, value);
    }

    public static GetConversationsResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetConversationsResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsResp parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsResp parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GetConversationsResp defaultInstance = new GetConversationsResp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetConversationsResp.class, defaultInstance);
    }
}
