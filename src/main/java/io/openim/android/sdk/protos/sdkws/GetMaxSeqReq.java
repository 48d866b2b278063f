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

public final class GetMaxSeqReq extends
        GeneratedMessageLite<GetMaxSeqReq, GetMaxSeqReq.Builder> implements
        GetMaxSeqReqOrBuilder {


    public static final int USERID_FIELD_NUMBER = 1;
    private static volatile Parser<GetMaxSeqReq> PARSER;
    private static final GetMaxSeqReq DEFAULT_INSTANCE;
    private String userID_ = "";

    static {
        DEFAULT_INSTANCE = new GetMaxSeqReq();
        registerDefaultInstance(GetMaxSeqReq.class, DEFAULT_INSTANCE);
    }

    private GetMaxSeqReq() {
    }

    public static void clearUserIDOf(GetMaxSeqReq getMaxSeqReq) {
        getMaxSeqReq.clearUserID();
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    public static GetMaxSeqReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setUserIDOf(GetMaxSeqReq getMaxSeqReq, String str) {
        getMaxSeqReq.setUserID(str);
    }

    public static void setUserIDBytesOf(GetMaxSeqReq getMaxSeqReq, ByteString byteString) {
        getMaxSeqReq.setUserIDBytes(byteString);
    }

    public static GetMaxSeqReq getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetMaxSeqReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (GetMaxSeqReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetMaxSeqReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetMaxSeqReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setUserID(String str) {
        str.getClass();
        this.userID_ = str;
    }

    private void setUserIDBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.userID_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetMaxSeqReq();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"userID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetMaxSeqReq> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (GetMaxSeqReq.class) {
                    Parser<GetMaxSeqReq> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser<GetMaxSeqReq> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    PARSER = defaultInstanceBasedParser;
                    return defaultInstanceBasedParser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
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

    public static final class Builder extends
        GeneratedMessageLite.Builder<GetMaxSeqReq, Builder> implements
            GetMaxSeqReqOrBuilder {
        public Builder(int unused) {
            this();
        }

        @Override
        public String getUserID() {
            return ((GetMaxSeqReq) this.instance).getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return ((GetMaxSeqReq) this.instance).getUserIDBytes();
        }

        public Builder setUserID(String str) {
            copyOnWrite();
            GetMaxSeqReq.setUserIDOf((GetMaxSeqReq) this.instance, str);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            GetMaxSeqReq.clearUserIDOf((GetMaxSeqReq) this.instance);
            return this;
        }

        public Builder setUserIDBytes(ByteString byteString) {
            copyOnWrite();
            GetMaxSeqReq.setUserIDBytesOf((GetMaxSeqReq) this.instance, byteString);
            return this;
        }

        private Builder() {
            super(GetMaxSeqReq.getDefault());
        }

    }

    public static Builder newBuilder(GetMaxSeqReq getMaxSeqReq) {
        return DEFAULT_INSTANCE.createBuilder(getMaxSeqReq);
    }

    public static GetMaxSeqReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetMaxSeqReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetMaxSeqReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetMaxSeqReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetMaxSeqReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetMaxSeqReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetMaxSeqReq parseFrom(InputStream inputStream) throws IOException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetMaxSeqReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetMaxSeqReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetMaxSeqReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqReq) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

}
