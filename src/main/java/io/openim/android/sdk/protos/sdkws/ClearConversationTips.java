package io.openim.android.sdk.protos.sdkws;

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

public final class ClearConversationTips extends GeneratedMessageLite<ClearConversationTips, ClearConversationTips.Builder> implements ClearConversationTipsOrBuilder {
    public static final int CONVERSATIONIDS_FIELD_NUMBER = 2;
    private static final ClearConversationTips DEFAULT_INSTANCE;
    private static volatile Parser<ClearConversationTips> PARSER = null;
    public static final int USERID_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> conversationIDs_ = GeneratedMessageLite.emptyProtobufList();
    private String userID_ = "";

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

    public static void bulkAddConversationIDs(ClearConversationTips instance, Iterable values) {
        instance.addAllConversationIDs(values);
    }

    private void clearConversationIDs() {
        this.conversationIDs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void ensureConversationIDsIsMutable() {
        Internal.ProtobufList<String> tmp = this.conversationIDs_;
        if (!tmp.isModifiable()) {
            this.conversationIDs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static ClearConversationTips getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void insertConversationID(ClearConversationTips instance, String value) {
        instance.addConversationIDs(value);
    }

    public static void insertConversationIDBytes(ClearConversationTips instance, ByteString value) {
        instance.addConversationIDsBytes(value);
    }

    public static void resetConversationIDs(ClearConversationTips instance) {
        instance.clearConversationIDs();
    }

    public static void resetUserID(ClearConversationTips instance) {
        instance.clearUserID();
    }

    public static void replaceConversationID(ClearConversationTips instance, int index, String value) {
        instance.setConversationIDs(index, value);
    }

    public static ClearConversationTips defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void setConversationIDs(int index, String value) {
        value.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.set(index, value);
    }

    public static void assignUserID(ClearConversationTips instance, String value) {
        instance.setUserID(value);
    }

    private void setUserID(String value) {
        value.getClass();
        this.userID_ = value;
    }

    public static void assignUserIDBytes(ClearConversationTips instance, ByteString value) {
        instance.setUserIDBytes(value);
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    private ClearConversationTips() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClearConversationTips();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u021a", new Object[]{"userID_", "conversationIDs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClearConversationTips> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ClearConversationTips.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ClearConversationTips defaultInstance = new ClearConversationTips();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClearConversationTips.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClearConversationTips, Builder> implements ClearConversationTipsOrBuilder {
        // Called from dynamicMethod when a new builder is requested.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(ClearConversationTips.defaultInstanceForBuilder());
        }

        @Override
        public String getUserID() {
            return ((ClearConversationTips) this.instance).getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return ((ClearConversationTips) this.instance).getUserIDBytes();
        }

        public Builder setUserID(String value) {
            copyOnWrite();
            ClearConversationTips.assignUserID((ClearConversationTips) this.instance, value);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            ClearConversationTips.assignUserIDBytes((ClearConversationTips) this.instance, value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            ClearConversationTips.resetUserID((ClearConversationTips) this.instance);
            return this;
        }

        @Override
        public List<String> getConversationIDsList() {
            return Collections.unmodifiableList(((ClearConversationTips) this.instance).getConversationIDsList());
        }

        @Override
        public int getConversationIDsCount() {
            return ((ClearConversationTips) this.instance).getConversationIDsCount();
        }

        @Override
        public String getConversationIDs(int index) {
            return ((ClearConversationTips) this.instance).getConversationIDs(index);
        }

        @Override
        public ByteString getConversationIDsBytes(int index) {
            return ((ClearConversationTips) this.instance).getConversationIDsBytes(index);
        }

        public Builder setConversationIDs(int index, String value) {
            copyOnWrite();
            ClearConversationTips.replaceConversationID((ClearConversationTips) this.instance, index, value);
            return this;
        }

        public Builder addConversationIDs(String value) {
            copyOnWrite();
            ClearConversationTips.insertConversationID((ClearConversationTips) this.instance, value);
            return this;
        }

        public Builder addAllConversationIDs(Iterable<String> values) {
            copyOnWrite();
            ClearConversationTips.bulkAddConversationIDs((ClearConversationTips) this.instance, values);
            return this;
        }

        public Builder clearConversationIDs() {
            copyOnWrite();
            ClearConversationTips.resetConversationIDs((ClearConversationTips) this.instance);
            return this;
        }

        public Builder addConversationIDsBytes(ByteString value) {
            copyOnWrite();
            ClearConversationTips.insertConversationIDBytes((ClearConversationTips) this.instance, value);
            return this;
        }
    }

    @Override
    public String getUserID() {
        return this.userID_;
    }

    @Override
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    @Override
    public List<String> getConversationIDsList() {
        return this.conversationIDs_;
    }

    @Override
    public int getConversationIDsCount() {
        return this.conversationIDs_.size();
    }

    @Override
    public String getConversationIDs(int index) {
        return (String) this.conversationIDs_.get(index);
    }

    @Override
    public ByteString getConversationIDsBytes(int index) {
        return ByteString.copyFromUtf8((String) this.conversationIDs_.get(index));
    }

    public static ClearConversationTips parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationTips parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationTips parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationTips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationTips parseFrom(InputStream input) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationTips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClearConversationTips parseDelimitedFrom(InputStream input) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationTips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClearConversationTips parseFrom(CodedInputStream input) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ClearConversationTips prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ClearConversationTips> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
