package io.openim.android.sdk.protos.msg;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SetConversationHasReadSeqReq extends GeneratedMessageLite<SetConversationHasReadSeqReq, SetConversationHasReadSeqReq.Builder> implements SetConversationHasReadSeqReqOrBuilder {
    public static final int CONVERSATIONID_FIELD_NUMBER = 1;
    private static final SetConversationHasReadSeqReq DEFAULT_INSTANCE;
    public static final int HASREADSEQ_FIELD_NUMBER = 3;
    private static volatile Parser<SetConversationHasReadSeqReq> PARSER;
    public static final int USERID_FIELD_NUMBER = 2;
    private String conversationID_ = "";
    private String userID_ = "";
    private long hasReadSeq_;

    private SetConversationHasReadSeqReq() {
    }

    // Static entry points that let the builder reach the private mutators.
    public static void clearConversationIDOf(SetConversationHasReadSeqReq req) {
        req.clearConversationID();
    }

    public static void clearHasReadSeqOf(SetConversationHasReadSeqReq req) {
        req.clearHasReadSeq();
    }

    public static void clearUserIDOf(SetConversationHasReadSeqReq req) {
        req.clearUserID();
    }

    public static void setConversationIDOf(SetConversationHasReadSeqReq req, String value) {
        req.setConversationID(value);
    }

    public static void setConversationIDBytesOf(SetConversationHasReadSeqReq req, ByteString value) {
        req.setConversationIDBytes(value);
    }

    public static void setHasReadSeqOf(SetConversationHasReadSeqReq req, long value) {
        req.setHasReadSeq(value);
    }

    public static void setUserIDOf(SetConversationHasReadSeqReq req, String value) {
        req.setUserID(value);
    }

    public static void setUserIDBytesOf(SetConversationHasReadSeqReq req, ByteString value) {
        req.setUserIDBytes(value);
    }

    private void clearConversationID() {
        this.conversationID_ = getDefaultInstance().getConversationID();
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void clearHasReadSeq() {
        this.hasReadSeq_ = 0;
    }

    public static SetConversationHasReadSeqReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setConversationID(String value) {
        value.getClass();
        this.conversationID_ = value;
    }

    private void setConversationIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.conversationID_ = value.toStringUtf8();
    }

    private void setUserID(String value) {
        value.getClass();
        this.userID_ = value;
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    private void setHasReadSeq(long value) {
        this.hasReadSeq_ = value;
    }

    public static SetConversationHasReadSeqReq parseFrom(ByteBuffer bf) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf);
    }

    public static SetConversationHasReadSeqReq parseFrom(ByteBuffer bf, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf, er);
    }

    public static SetConversationHasReadSeqReq parseFrom(ByteString gl) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl);
    }

    public static SetConversationHasReadSeqReq parseFrom(ByteString gl, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl, er);
    }

    public static SetConversationHasReadSeqReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SetConversationHasReadSeqReq parseFrom(byte[] bArr, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, er);
    }

    public static SetConversationHasReadSeqReq parseFrom(InputStream ist) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static SetConversationHasReadSeqReq parseFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static SetConversationHasReadSeqReq parseDelimitedFrom(InputStream ist) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist);
    }

    public static SetConversationHasReadSeqReq parseDelimitedFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static SetConversationHasReadSeqReq parseFrom(CodedInputStream ist) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static SetConversationHasReadSeqReq parseFrom(CodedInputStream ist, ExtensionRegistryLite er) throws IOException {
        return (SetConversationHasReadSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SetConversationHasReadSeqReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SetConversationHasReadSeqReq, Builder> implements SetConversationHasReadSeqReqOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(SetConversationHasReadSeqReq.defaultInstance());
        }

        @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
        public String getConversationID() {
            return ((SetConversationHasReadSeqReq) this.instance).getConversationID();
        }

        @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
        public ByteString getConversationIDBytes() {
            return ((SetConversationHasReadSeqReq) this.instance).getConversationIDBytes();
        }

        public Builder setConversationID(String value) {
            copyOnWrite();
            SetConversationHasReadSeqReq.setConversationIDOf(this.instance, value);
            return this;
        }

        public Builder clearConversationID() {
            copyOnWrite();
            SetConversationHasReadSeqReq.clearConversationIDOf(this.instance);
            return this;
        }

        public Builder setConversationIDBytes(ByteString value) {
            copyOnWrite();
            SetConversationHasReadSeqReq.setConversationIDBytesOf(this.instance, value);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
        public String getUserID() {
            return ((SetConversationHasReadSeqReq) this.instance).getUserID();
        }

        @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
        public ByteString getUserIDBytes() {
            return ((SetConversationHasReadSeqReq) this.instance).getUserIDBytes();
        }

        public Builder setUserID(String value) {
            copyOnWrite();
            SetConversationHasReadSeqReq.setUserIDOf(this.instance, value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            SetConversationHasReadSeqReq.clearUserIDOf(this.instance);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            SetConversationHasReadSeqReq.setUserIDBytesOf(this.instance, value);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
        public long getHasReadSeq() {
            return ((SetConversationHasReadSeqReq) this.instance).getHasReadSeq();
        }

        public Builder setHasReadSeq(long value) {
            copyOnWrite();
            SetConversationHasReadSeqReq.setHasReadSeqOf(this.instance, value);
            return this;
        }

        public Builder clearHasReadSeq() {
            copyOnWrite();
            SetConversationHasReadSeqReq.clearHasReadSeqOf(this.instance);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetConversationHasReadSeqReq();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002", new Object[]{"conversationID_", "userID_", "hasReadSeq_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SetConversationHasReadSeqReq> parser = PARSER;
                if (parser == null) {
                    synchronized (SetConversationHasReadSeqReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SetConversationHasReadSeqReq defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
    public String getConversationID() {
        return this.conversationID_;
    }

    @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
    public ByteString getConversationIDBytes() {
        return ByteString.copyFromUtf8(this.conversationID_);
    }

    @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
    public String getUserID() {
        return this.userID_;
    }

    @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    @Override // io.openim.android.sdk.protos.msg.SetConversationHasReadSeqReqOrBuilder
    public long getHasReadSeq() {
        return this.hasReadSeq_;
    }

    public static Parser<SetConversationHasReadSeqReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        SetConversationHasReadSeqReq setConversationHasReadSeqReq = new SetConversationHasReadSeqReq();
        DEFAULT_INSTANCE = setConversationHasReadSeqReq;
        GeneratedMessageLite.registerDefaultInstance(SetConversationHasReadSeqReq.class, setConversationHasReadSeqReq);
    }
}
