package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ClearConversationsMsgResp extends
        GeneratedMessageLite<ClearConversationsMsgResp, ClearConversationsMsgResp.Builder> implements
        ClearConversationsMsgRespOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<ClearConversationsMsgResp, Builder> implements
            ClearConversationsMsgRespOrBuilder {

        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ClearConversationsMsgResp.getDefaultInstanceValue());
        }
    }

    private static final ClearConversationsMsgResp DEFAULT_INSTANCE;
    private static volatile Parser<ClearConversationsMsgResp> PARSER;

    static {
        ClearConversationsMsgResp mClearConversationsMsgResp = new ClearConversationsMsgResp();
        DEFAULT_INSTANCE = mClearConversationsMsgResp;
        GeneratedMessageLite.registerDefaultInstance(ClearConversationsMsgResp.class, mClearConversationsMsgResp);
    }

    private ClearConversationsMsgResp() {
    }

    public static ClearConversationsMsgResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClearConversationsMsgResp parseDelimitedFrom(InputStream input) throws IOException {
        return (ClearConversationsMsgResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ClearConversationsMsgResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ClearConversationsMsgResp getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(ClearConversationsMsgResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ClearConversationsMsgResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgResp) parseDelimitedFrom(DEFAULT_INSTANCE,input,extensionRegistry);
    }

    public static ClearConversationsMsgResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE,data, extensionRegistry);
    }

    public static ClearConversationsMsgResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationsMsgResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationsMsgResp parseFrom(java.io.InputStream input) throws IOException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationsMsgResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationsMsgResp parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClearConversationsMsgResp parseFrom(CodedInputStream input) throws IOException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgResp) parseFrom(DEFAULT_INSTANCE,input, extensionRegistry);
    }

    @java.lang.Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClearConversationsMsgResp();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClearConversationsMsgResp> tmp1 = PARSER;
                if (tmp1 == null) {
                    synchronized (ClearConversationsMsgResp.class) {
                        tmp1 = PARSER;
                        if (tmp1 == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<ClearConversationsMsgResp> newParser = new DefaultInstanceBasedParser<ClearConversationsMsgResp>(DEFAULT_INSTANCE);
                            tmp1 = newParser;
                            PARSER = newParser;
                        }
                    }
                }
                return tmp1;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
