package io.openim.android.sdk.protos.msg;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MarkConversationAsReadResp extends GeneratedMessageLite<MarkConversationAsReadResp, MarkConversationAsReadResp.Builder> implements MarkConversationAsReadRespOrBuilder {
    private static final MarkConversationAsReadResp DEFAULT_INSTANCE;
    private static volatile Parser<MarkConversationAsReadResp> PARSER;

    private MarkConversationAsReadResp() {
    }

    public static MarkConversationAsReadResp parseFrom(ByteBuffer bf) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf);
    }

    public static MarkConversationAsReadResp parseFrom(ByteBuffer bf, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf, er);
    }

    public static MarkConversationAsReadResp parseFrom(ByteString gl) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl);
    }

    public static MarkConversationAsReadResp parseFrom(ByteString gl, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl, er);
    }

    public static MarkConversationAsReadResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MarkConversationAsReadResp parseFrom(byte[] bArr, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, er);
    }

    public static MarkConversationAsReadResp parseFrom(InputStream ist) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static MarkConversationAsReadResp parseFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static MarkConversationAsReadResp parseDelimitedFrom(InputStream ist) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist);
    }

    public static MarkConversationAsReadResp parseDelimitedFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static MarkConversationAsReadResp parseFrom(CodedInputStream ist) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static MarkConversationAsReadResp parseFrom(CodedInputStream ist, ExtensionRegistryLite er) throws IOException {
        return (MarkConversationAsReadResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MarkConversationAsReadResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        MarkConversationAsReadResp markConversationAsReadResp = new MarkConversationAsReadResp();
        DEFAULT_INSTANCE = markConversationAsReadResp;
        GeneratedMessageLite.registerDefaultInstance(MarkConversationAsReadResp.class, markConversationAsReadResp);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MarkConversationAsReadResp, Builder> implements MarkConversationAsReadRespOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(MarkConversationAsReadResp.defaultInstance());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MarkConversationAsReadResp();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MarkConversationAsReadResp> parser = PARSER;
                if (parser == null) {
                    synchronized (MarkConversationAsReadResp.class) {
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

    public static MarkConversationAsReadResp defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MarkConversationAsReadResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MarkConversationAsReadResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
