package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConversationHasReadTips extends GeneratedMessageLite<ConversationHasReadTips, ConversationHasReadTips.Builder> implements ConversationHasReadTipsOrBuilder {
    public static final int CONVERSATIONID_FIELD_NUMBER = 2;
    private static final ConversationHasReadTips DEFAULT_INSTANCE;
    public static final int HASREADSEQ_FIELD_NUMBER = 3;
    private static volatile Parser<ConversationHasReadTips> PARSER = null;
    public static final int UNREADCOUNTTIME_FIELD_NUMBER = 4;
    public static final int USERID_FIELD_NUMBER = 1;
    private String conversationID_ = "";
    private long hasReadSeq_;
    private long unreadCountTime_;
    private String userID_ = "";

    private void clearConversationID() {
        this.conversationID_ = getDefaultInstance().getConversationID();
    }

    private void clearHasReadSeq() {
        this.hasReadSeq_ = 0;
    }

    private void clearUnreadCountTime() {
        this.unreadCountTime_ = 0;
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    public static ConversationHasReadTips getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConversationHasReadTips defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static void resetConversationID(ConversationHasReadTips instance) {
        instance.clearConversationID();
    }

    public static void resetHasReadSeq(ConversationHasReadTips instance) {
        instance.clearHasReadSeq();
    }

    public static void resetUnreadCountTime(ConversationHasReadTips instance) {
        instance.clearUnreadCountTime();
    }

    public static void resetUserID(ConversationHasReadTips instance) {
        instance.clearUserID();
    }

    public static void assignConversationID(ConversationHasReadTips instance, String value) {
        instance.setConversationID(value);
    }

    private void setConversationID(String value) {
        value.getClass();
        this.conversationID_ = value;
    }

    public static void assignConversationIDBytes(ConversationHasReadTips instance, ByteString value) {
        instance.setConversationIDBytes(value);
    }

    private void setConversationIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.conversationID_ = value.toStringUtf8();
    }

    public static void assignHasReadSeq(ConversationHasReadTips instance, long value) {
        instance.setHasReadSeq(value);
    }

    private void setHasReadSeq(long value) {
        this.hasReadSeq_ = value;
    }

    public static void assignUnreadCountTime(ConversationHasReadTips instance, long value) {
        instance.setUnreadCountTime(value);
    }

    private void setUnreadCountTime(long value) {
        this.unreadCountTime_ = value;
    }

    public static void assignUserID(ConversationHasReadTips instance, String value) {
        instance.setUserID(value);
    }

    private void setUserID(String value) {
        value.getClass();
        this.userID_ = value;
    }

    public static void assignUserIDBytes(ConversationHasReadTips instance, ByteString value) {
        instance.setUserIDBytes(value);
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    private ConversationHasReadTips() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConversationHasReadTips();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002", new Object[]{"userID_", "conversationID_", "hasReadSeq_", "unreadCountTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConversationHasReadTips> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ConversationHasReadTips.class) {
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
        ConversationHasReadTips defaultInstance = new ConversationHasReadTips();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConversationHasReadTips.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConversationHasReadTips, Builder> implements ConversationHasReadTipsOrBuilder {
        // Called from dynamicMethod when a new builder is requested.
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(ConversationHasReadTips.defaultInstanceForBuilder());
        }

        @Override
        public String getUserID() {
            return ((ConversationHasReadTips) this.instance).getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return ((ConversationHasReadTips) this.instance).getUserIDBytes();
        }

        public Builder setUserID(String value) {
            copyOnWrite();
            ConversationHasReadTips.assignUserID((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            ConversationHasReadTips.assignUserIDBytes((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            ConversationHasReadTips.resetUserID((ConversationHasReadTips) this.instance);
            return this;
        }

        @Override
        public String getConversationID() {
            return ((ConversationHasReadTips) this.instance).getConversationID();
        }

        @Override
        public ByteString getConversationIDBytes() {
            return ((ConversationHasReadTips) this.instance).getConversationIDBytes();
        }

        public Builder setConversationID(String value) {
            copyOnWrite();
            ConversationHasReadTips.assignConversationID((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder setConversationIDBytes(ByteString value) {
            copyOnWrite();
            ConversationHasReadTips.assignConversationIDBytes((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder clearConversationID() {
            copyOnWrite();
            ConversationHasReadTips.resetConversationID((ConversationHasReadTips) this.instance);
            return this;
        }

        @Override
        public long getHasReadSeq() {
            return ((ConversationHasReadTips) this.instance).getHasReadSeq();
        }

        public Builder setHasReadSeq(long value) {
            copyOnWrite();
            ConversationHasReadTips.assignHasReadSeq((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder clearHasReadSeq() {
            copyOnWrite();
            ConversationHasReadTips.resetHasReadSeq((ConversationHasReadTips) this.instance);
            return this;
        }

        @Override
        public long getUnreadCountTime() {
            return ((ConversationHasReadTips) this.instance).getUnreadCountTime();
        }

        public Builder setUnreadCountTime(long value) {
            copyOnWrite();
            ConversationHasReadTips.assignUnreadCountTime((ConversationHasReadTips) this.instance, value);
            return this;
        }

        public Builder clearUnreadCountTime() {
            copyOnWrite();
            ConversationHasReadTips.resetUnreadCountTime((ConversationHasReadTips) this.instance);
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
    public String getConversationID() {
        return this.conversationID_;
    }

    @Override
    public ByteString getConversationIDBytes() {
        return ByteString.copyFromUtf8(this.conversationID_);
    }

    @Override
    public long getHasReadSeq() {
        return this.hasReadSeq_;
    }

    @Override
    public long getUnreadCountTime() {
        return this.unreadCountTime_;
    }

    public static ConversationHasReadTips parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConversationHasReadTips parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConversationHasReadTips parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConversationHasReadTips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConversationHasReadTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConversationHasReadTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConversationHasReadTips parseFrom(InputStream input) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConversationHasReadTips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConversationHasReadTips parseDelimitedFrom(InputStream input) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConversationHasReadTips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConversationHasReadTips parseFrom(CodedInputStream input) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConversationHasReadTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationHasReadTips) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConversationHasReadTips prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ConversationHasReadTips> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
