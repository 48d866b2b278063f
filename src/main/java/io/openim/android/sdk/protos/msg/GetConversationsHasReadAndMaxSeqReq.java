package io.openim.android.sdk.protos.msg;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GetConversationsHasReadAndMaxSeqReq extends GeneratedMessageLite<GetConversationsHasReadAndMaxSeqReq, GetConversationsHasReadAndMaxSeqReq.Builder> implements GetConversationsHasReadAndMaxSeqReqOrBuilder {
    public static final int CONVERSATIONIDS_FIELD_NUMBER = 2;
    private static final GetConversationsHasReadAndMaxSeqReq DEFAULT_INSTANCE;
    private static volatile Parser<GetConversationsHasReadAndMaxSeqReq> PARSER;
    public static final int USERID_FIELD_NUMBER = 1;
    private String userID_ = "";
    private Internal.ProtobufList<String> conversationIDs_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<GetConversationsHasReadAndMaxSeqReq, Builder> implements GetConversationsHasReadAndMaxSeqReqOrBuilder {
        public Builder(int i) {
            this();
        }

        public final Builder addAllConversationIDs(Iterable<String> iterable) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.addAllConversationIDs2(this.instance, iterable);
            return this;
        }

        public final Builder addConversationIDs(String str) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.addConversationIDs2(this.instance, str);
            return this;
        }

        public final Builder addConversationIDsBytes(ByteString byteString) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.addConversationIDsBytes2(this.instance, byteString);
            return this;
        }

        public final Builder clearConversationIDs() {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.clearConversationIDs2(this.instance);
            return this;
        }

        public final Builder clearUserID() {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.clearUserID2(this.instance);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final String getConversationIDs(int i) {
            return ((GetConversationsHasReadAndMaxSeqReq) this.instance).getConversationIDs(i);
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final ByteString getConversationIDsBytes(int i) {
            return ((GetConversationsHasReadAndMaxSeqReq) this.instance).getConversationIDsBytes(i);
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final int getConversationIDsCount() {
            return ((GetConversationsHasReadAndMaxSeqReq) this.instance).getConversationIDsCount();
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final List<String> getConversationIDsList() {
            return Collections.unmodifiableList(((GetConversationsHasReadAndMaxSeqReq) this.instance).getConversationIDsList());
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final String getUserID() {
            return ((GetConversationsHasReadAndMaxSeqReq) this.instance).getUserID();
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
        public final ByteString getUserIDBytes() {
            return ((GetConversationsHasReadAndMaxSeqReq) this.instance).getUserIDBytes();
        }

        public final Builder setConversationIDs(int i, String str) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.setConversationIDs2(this.instance, i, str);
            return this;
        }

        public final Builder setUserID(String str) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.setUserID2(this.instance, str);
            return this;
        }

        public final Builder setUserIDBytes(ByteString byteString) {
            copyOnWrite();
            GetConversationsHasReadAndMaxSeqReq.setUserIDBytes2(this.instance, byteString);
            return this;
        }

        private Builder() {
            super(GetConversationsHasReadAndMaxSeqReq.getBuilderDefaultInstance());
        }
    }

    private GetConversationsHasReadAndMaxSeqReq() {
    }

    private void addAllConversationIDs(Iterable<String> iterable) {
        ensureConversationIDsIsMutable();
        AbstractMessageLite.addAll(iterable, this.conversationIDs_);
    }

    private void addConversationIDs(String str) {
        str.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(str);
    }

    private void addConversationIDsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(byteString.toStringUtf8());
    }

    public static void addAllConversationIDs2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, Iterable iterable) {
        getConversationsHasReadAndMaxSeqReq.addAllConversationIDs(iterable);
    }

    private void clearConversationIDs() {
        this.conversationIDs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void ensureConversationIDsIsMutable() {
        Internal.ProtobufList<String> conversationIDs = this.conversationIDs_;
        if (conversationIDs.isModifiable()) {
            return;
        }
        this.conversationIDs_ = GeneratedMessageLite.mutableCopy(conversationIDs);
    }

    public static GetConversationsHasReadAndMaxSeqReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addConversationIDs2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, String str) {
        getConversationsHasReadAndMaxSeqReq.addConversationIDs(str);
    }

    public static void addConversationIDsBytes2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, ByteString byteString) {
        getConversationsHasReadAndMaxSeqReq.addConversationIDsBytes(byteString);
    }

    public static void clearConversationIDs2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq) {
        getConversationsHasReadAndMaxSeqReq.clearConversationIDs();
    }

    public static void clearUserID2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq) {
        getConversationsHasReadAndMaxSeqReq.clearUserID();
    }

    public static void setConversationIDs2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, int i, String str) {
        getConversationsHasReadAndMaxSeqReq.setConversationIDs(i, str);
    }

    public static void setUserID2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, String str) {
        getConversationsHasReadAndMaxSeqReq.setUserID(str);
    }

    public static void setUserIDBytes2(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq, ByteString byteString) {
        getConversationsHasReadAndMaxSeqReq.setUserIDBytes(byteString);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetConversationsHasReadAndMaxSeqReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetConversationsHasReadAndMaxSeqReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConversationIDs(int i, String str) {
        str.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.set(i, str);
    }

    private void setUserID(String str) {
        str.getClass();
        this.userID_ = str;
    }

    private void setUserIDBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.userID_ = byteString.toStringUtf8();
    }

    static {
        GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq = new GetConversationsHasReadAndMaxSeqReq();
        DEFAULT_INSTANCE = getConversationsHasReadAndMaxSeqReq;
        GeneratedMessageLite.registerDefaultInstance(GetConversationsHasReadAndMaxSeqReq.class, getConversationsHasReadAndMaxSeqReq);
    }

    public static Builder newBuilder(GetConversationsHasReadAndMaxSeqReq getConversationsHasReadAndMaxSeqReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getConversationsHasReadAndMaxSeqReq);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetConversationsHasReadAndMaxSeqReq getBuilderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(InputStream inputStream) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetConversationsHasReadAndMaxSeqReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetConversationsHasReadAndMaxSeqReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetConversationsHasReadAndMaxSeqReq();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u021a", new Object[]{"userID_", "conversationIDs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetConversationsHasReadAndMaxSeqReq> parser = PARSER;
                if (parser == null) {
                    synchronized (GetConversationsHasReadAndMaxSeqReq.class) {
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

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final String getConversationIDs(int i) {
        return this.conversationIDs_.get(i);
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final ByteString getConversationIDsBytes(int i) {
        return ByteString.copyFromUtf8(this.conversationIDs_.get(i));
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final int getConversationIDsCount() {
        return this.conversationIDs_.size();
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final List<String> getConversationIDsList() {
        return this.conversationIDs_;
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final String getUserID() {
        return this.userID_;
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqReqOrBuilder
    public final ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }
}
