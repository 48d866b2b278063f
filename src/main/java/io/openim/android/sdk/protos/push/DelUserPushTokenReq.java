package io.openim.android.sdk.protos.push;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DelUserPushTokenReq extends GeneratedMessageLite<DelUserPushTokenReq, DelUserPushTokenReq.Builder> implements DelUserPushTokenReqOrBuilder {
    private static final DelUserPushTokenReq DEFAULT_INSTANCE;
    public static final int PLATFORMID_FIELD_NUMBER = 2;
    private static volatile Parser<DelUserPushTokenReq> PARSER = null;
    public static final int USERID_FIELD_NUMBER = 1;
    private int platformID_ = 0;
    private String userID_ = "";

    private DelUserPushTokenReq() {
    }

    @Override
    public int getPlatformID() {
        return this.platformID_;
    }

    private void setPlatformID(int i) {
        this.platformID_ = i;
    }

    private void clearPlatformID() {
        this.platformID_ = 0;
    }

    @Override
    public String getUserID() {
        return this.userID_;
    }

    @Override
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    private void setUserID(String str) {
        str.getClass();
        this.userID_ = str;
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void setUserIDBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.userID_ = byteString.toStringUtf8();
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void clearPlatformIDOf(DelUserPushTokenReq message) {
        message.clearPlatformID();
    }

    public static void clearUserIDOf(DelUserPushTokenReq message) {
        message.clearUserID();
    }

    public static void setPlatformIDOf(DelUserPushTokenReq message, int value) {
        message.setPlatformID(value);
    }

    public static void setUserIDOf(DelUserPushTokenReq message, String value) {
        message.setUserID(value);
    }

    public static void setUserIDBytesOf(DelUserPushTokenReq message, ByteString value) {
        message.setUserIDBytes(value);
    }

    public static DelUserPushTokenReq defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DelUserPushTokenReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DelUserPushTokenReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DelUserPushTokenReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DelUserPushTokenReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DelUserPushTokenReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DelUserPushTokenReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DelUserPushTokenReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DelUserPushTokenReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DelUserPushTokenReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DelUserPushTokenReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DelUserPushTokenReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DelUserPushTokenReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DelUserPushTokenReq delUserPushTokenReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(delUserPushTokenReq);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DelUserPushTokenReq, Builder> implements DelUserPushTokenReqOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DelUserPushTokenReq.defaultInstance());
        }

        @Override // io.openim.android.sdk.protos.push.DelUserPushTokenReqOrBuilder
        public int getPlatformID() {
            return this.instance.getPlatformID();
        }

        public Builder setPlatformID(int i) {
            copyOnWrite();
            DelUserPushTokenReq.setPlatformIDOf(this.instance, i);
            return this;
        }

        public Builder clearPlatformID() {
            copyOnWrite();
            DelUserPushTokenReq.clearPlatformIDOf(this.instance);
            return this;
        }

        @Override // io.openim.android.sdk.protos.push.DelUserPushTokenReqOrBuilder
        public String getUserID() {
            return this.instance.getUserID();
        }

        @Override // io.openim.android.sdk.protos.push.DelUserPushTokenReqOrBuilder
        public ByteString getUserIDBytes() {
            return this.instance.getUserIDBytes();
        }

        public Builder setUserID(String str) {
            copyOnWrite();
            DelUserPushTokenReq.setUserIDOf(this.instance, str);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            DelUserPushTokenReq.clearUserIDOf(this.instance);
            return this;
        }

        public Builder setUserIDBytes(ByteString byteString) {
            copyOnWrite();
            DelUserPushTokenReq.setUserIDBytesOf(this.instance, byteString);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DelUserPushTokenReq();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"userID_", "platformID_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DelUserPushTokenReq> parser = PARSER;
                if (parser == null) {
                    synchronized (DelUserPushTokenReq.class) {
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

    static {
        DelUserPushTokenReq delUserPushTokenReq = new DelUserPushTokenReq();
        DEFAULT_INSTANCE = delUserPushTokenReq;
        GeneratedMessageLite.registerDefaultInstance(DelUserPushTokenReq.class, delUserPushTokenReq);
    }

    public static DelUserPushTokenReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DelUserPushTokenReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
