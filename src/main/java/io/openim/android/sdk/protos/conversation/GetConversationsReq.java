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

public final class GetConversationsReq extends GeneratedMessageLite<GetConversationsReq, GetConversationsReq.Builder> implements GetConversationsReqOrBuilder {
    public static final int CONVERSATIONIDS_FIELD_NUMBER = 2;
    private static final GetConversationsReq DEFAULT_INSTANCE;
    private static volatile Parser<GetConversationsReq> PARSER = null;
    public static final int OWNERUSERID_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> conversationIDs_;
    private String ownerUserID_;

    public static final class Builder extends GeneratedMessageLite.Builder<GetConversationsReq, Builder> implements GetConversationsReqOrBuilder {
        public Builder(int unused) {
            this();
        }

        public Builder addAllConversationIDs(Iterable<String> values) {
            copyOnWrite();
            GetConversationsReq.addAllConversationIDsInto((GetConversationsReq) this.instance, values);
            return this;
        }

        public Builder addConversationIDs(String value) {
            copyOnWrite();
            GetConversationsReq.addConversationIDsInto((GetConversationsReq) this.instance, value);
            return this;
        }

        public Builder addConversationIDsBytes(ByteString value) {
            copyOnWrite();
            GetConversationsReq.addConversationIDsBytesInto((GetConversationsReq) this.instance, value);
            return this;
        }

        public Builder clearConversationIDs() {
            copyOnWrite();
            GetConversationsReq.clearConversationIDsIn((GetConversationsReq) this.instance);
            return this;
        }

        public Builder clearOwnerUserID() {
            copyOnWrite();
            GetConversationsReq.clearOwnerUserIDIn((GetConversationsReq) this.instance);
            return this;
        }

        @Override
        public String getConversationIDs(int index) {
            return ((GetConversationsReq) this.instance).getConversationIDs(index);
        }

        @Override
        public ByteString getConversationIDsBytes(int index) {
            return ((GetConversationsReq) this.instance).getConversationIDsBytes(index);
        }

        @Override
        public int getConversationIDsCount() {
            return ((GetConversationsReq) this.instance).getConversationIDsCount();
        }

        @Override
        public List<String> getConversationIDsList() {
            return Collections.unmodifiableList(((GetConversationsReq) this.instance).getConversationIDsList());
        }

        @Override
        public String getOwnerUserID() {
            return ((GetConversationsReq) this.instance).getOwnerUserID();
        }

        @Override
        public ByteString getOwnerUserIDBytes() {
            return ((GetConversationsReq) this.instance).getOwnerUserIDBytes();
        }

        public Builder setConversationIDs(int index, String value) {
            copyOnWrite();
            GetConversationsReq.setConversationIDsIn((GetConversationsReq) this.instance, index, value);
            return this;
        }

        public Builder setOwnerUserID(String value) {
            copyOnWrite();
            GetConversationsReq.setOwnerUserIDIn((GetConversationsReq) this.instance, value);
            return this;
        }

        public Builder setOwnerUserIDBytes(ByteString value) {
            copyOnWrite();
            GetConversationsReq.setOwnerUserIDBytesIn((GetConversationsReq) this.instance, value);
            return this;
        }

        private Builder() {
            super(GetConversationsReq.defaultInstance());
        }
    }

    private GetConversationsReq() {
        this.ownerUserID_ = "";
        this.conversationIDs_ = emptyProtobufList();
    }

    private void addAllConversationIDs(Iterable<String> values) {
        ensureConversationIDsIsMutable();
        AbstractMessageLite.addAll(values, this.conversationIDs_);
    }

    private void addConversationIDs(String value) {
        value.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(value);
    }

    private void addConversationIDsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(value.toStringUtf8());
    }

    public static void addAllConversationIDsInto(GetConversationsReq instance, Iterable values) {
        instance.addAllConversationIDs(values);
    }

    private void clearConversationIDs() {
        this.conversationIDs_ = emptyProtobufList();
    }

    private void clearOwnerUserID() {
        this.ownerUserID_ = getDefaultInstance().getOwnerUserID();
    }

    private void ensureConversationIDsIsMutable() {
        Internal.ProtobufList<String> tmp = this.conversationIDs_;
        if (!tmp.isModifiable()) {
            this.conversationIDs_ = mutableCopy(tmp);
        }
    }

    public static GetConversationsReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addConversationIDsInto(GetConversationsReq request, String str) {
        request.addConversationIDs(str);
    }

    public static void addConversationIDsBytesInto(GetConversationsReq request, ByteString byteString) {
        request.addConversationIDsBytes(byteString);
    }

    public static void clearConversationIDsIn(GetConversationsReq instance) {
        instance.clearConversationIDs();
    }

    public static void clearOwnerUserIDIn(GetConversationsReq instance) {
        instance.clearOwnerUserID();
    }

    public static GetConversationsReq defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setConversationIDsIn(GetConversationsReq instance, int index, String value) {
        instance.setConversationIDs(index, value);
    }

    public static void setOwnerUserIDBytesIn(GetConversationsReq instance, ByteString value) {
        instance.setOwnerUserIDBytes(value);
    }

    public static void setOwnerUserIDIn(GetConversationsReq instance, String value) {
        instance.setOwnerUserID(value);
    }

    private void setConversationIDs(int index, String value) {
        value.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.set(index, value);
    }

    private void setOwnerUserID(String value) {
        value.getClass();
        this.ownerUserID_ = value;
    }

    private void setOwnerUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ownerUserID_ = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetConversationsReq parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsReq parseFrom(ByteBuffer bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Parser<GetConversationsReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetConversationsReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u021a", new Object[]{"ownerUserID_", "conversationIDs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetConversationsReq> tmp = PARSER;
                if (tmp == null) {
                    synchronized (GetConversationsReq.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getConversationIDs(int index) {
        return this.conversationIDs_.get(index);
    }

    @Override
    public ByteString getConversationIDsBytes(int index) {
        return ByteString.copyFromUtf8(this.conversationIDs_.get(index));
    }

    @Override
    public int getConversationIDsCount() {
        return this.conversationIDs_.size();
    }

    @Override
    public List<String> getConversationIDsList() {
        return this.conversationIDs_;
    }

    @Override
    public String getOwnerUserID() {
        return this.ownerUserID_;
    }

    @Override
    public ByteString getOwnerUserIDBytes() {
        return ByteString.copyFromUtf8(this.ownerUserID_);
    }

    public static Builder newBuilder(GetConversationsReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetConversationsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsReq parseFrom(ByteBuffer bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GetConversationsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetConversationsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetConversationsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsReq parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsReq parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GetConversationsReq defaultInstance = new GetConversationsReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetConversationsReq.class, defaultInstance);
    }
}
