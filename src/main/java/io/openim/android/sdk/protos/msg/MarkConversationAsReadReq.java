package io.openim.android.sdk.protos.msg;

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

public final class MarkConversationAsReadReq extends GeneratedMessageLite<MarkConversationAsReadReq, MarkConversationAsReadReq.Builder> implements MarkConversationAsReadReqOrBuilder {
    public static final int CONVERSATIONID_FIELD_NUMBER = 1;
    private static final MarkConversationAsReadReq DEFAULT_INSTANCE;
    public static final int HASREADSEQ_FIELD_NUMBER = 3;
    private static volatile Parser<MarkConversationAsReadReq> PARSER = null;
    public static final int SEQS_FIELD_NUMBER = 4;
    public static final int USERID_FIELD_NUMBER = 2;
    private long hasReadSeq_;
    private String conversationID_ = "";
    private String userID_ = "";
    private Internal.LongList seqs_ = GeneratedMessageLite.emptyLongList();
    private int seqsMemoizedSerializedSize = -1;

    private void addAllSeqs(Iterable<? extends Long> iterable) {
        ensureSeqsIsMutable();
        AbstractMessageLite.addAll(iterable, this.seqs_);
    }

    private void addSeqs(long value) {
        ensureSeqsIsMutable();
        this.seqs_.addLong(value);
    }

    public static void addAllSeqsTo(MarkConversationAsReadReq markConversationAsReadReq, Iterable iterable) {
        markConversationAsReadReq.addAllSeqs(iterable);
    }

    private void clearConversationID() {
        this.conversationID_ = getDefaultInstance().getConversationID();
    }

    private void clearHasReadSeq() {
        this.hasReadSeq_ = 0L;
    }

    private void clearSeqs() {
        this.seqs_ = GeneratedMessageLite.emptyLongList();
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void ensureSeqsIsMutable() {
        Internal.LongList longList = this.seqs_;
        if (!longList.isModifiable()) {
            this.seqs_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    public static MarkConversationAsReadReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addSeqsTo(MarkConversationAsReadReq markConversationAsReadReq, long value) {
        markConversationAsReadReq.addSeqs(value);
    }

    public static void clearConversationIDOf(MarkConversationAsReadReq markConversationAsReadReq) {
        markConversationAsReadReq.clearConversationID();
    }

    public static void clearHasReadSeqOf(MarkConversationAsReadReq markConversationAsReadReq) {
        markConversationAsReadReq.clearHasReadSeq();
    }

    public static void clearSeqsOf(MarkConversationAsReadReq markConversationAsReadReq) {
        markConversationAsReadReq.clearSeqs();
    }

    public static void clearUserIDOf(MarkConversationAsReadReq markConversationAsReadReq) {
        markConversationAsReadReq.clearUserID();
    }

    public static void setConversationIDOf(MarkConversationAsReadReq markConversationAsReadReq, String value) {
        markConversationAsReadReq.setConversationID(value);
    }

    public static void setConversationIDBytesOf(MarkConversationAsReadReq markConversationAsReadReq, ByteString value) {
        markConversationAsReadReq.setConversationIDBytes(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setHasReadSeqOf(MarkConversationAsReadReq markConversationAsReadReq, long value) {
        markConversationAsReadReq.setHasReadSeq(value);
    }

    public static void setSeqsOf(MarkConversationAsReadReq markConversationAsReadReq, int index, long value) {
        markConversationAsReadReq.setSeqs(index, value);
    }

    public static MarkConversationAsReadReq parseDelimitedFrom(InputStream input) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkConversationAsReadReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<MarkConversationAsReadReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setUserIDOf(MarkConversationAsReadReq markConversationAsReadReq, String value) {
        markConversationAsReadReq.setUserID(value);
    }

    public static void setUserIDBytesOf(MarkConversationAsReadReq markConversationAsReadReq, ByteString value) {
        markConversationAsReadReq.setUserIDBytes(value);
    }

    public static MarkConversationAsReadReq defaultInstance() {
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

    private void setHasReadSeq(long value) {
        this.hasReadSeq_ = value;
    }

    private void setSeqs(int index, long value) {
        ensureSeqsIsMutable();
        this.seqs_.setLong(index, value);
    }

    private void setUserID(String value) {
        value.getClass();
        this.userID_ = value;
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MarkConversationAsReadReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004%", new Object[]{"conversationID_", "userID_", "hasReadSeq_", "seqs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MarkConversationAsReadReq> parser = PARSER;
                if (parser == null) {
                    synchronized (MarkConversationAsReadReq.class) {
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

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public String getConversationID() {
        return this.conversationID_;
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public ByteString getConversationIDBytes() {
        return ByteString.copyFromUtf8(this.conversationID_);
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public long getHasReadSeq() {
        return this.hasReadSeq_;
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public long getSeqs(int index) {
        return this.seqs_.getLong(index);
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public int getSeqsCount() {
        return this.seqs_.size();
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public List<Long> getSeqsList() {
        return this.seqs_;
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public String getUserID() {
        return this.userID_;
    }

    @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    public static Builder newBuilder(MarkConversationAsReadReq markConversationAsReadReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(markConversationAsReadReq);
    }

    public static MarkConversationAsReadReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MarkConversationAsReadReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkConversationAsReadReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MarkConversationAsReadReq, Builder> implements MarkConversationAsReadReqOrBuilder {
        public Builder(int marker) {
            this();
        }

        private Builder() {
            super(MarkConversationAsReadReq.defaultInstance());
        }

        public Builder addAllSeqs(Iterable<? extends Long> values) {
            copyOnWrite();
            MarkConversationAsReadReq.addAllSeqsTo(instance, values);
            return this;
        }

        public Builder addSeqs(long value) {
            copyOnWrite();
            MarkConversationAsReadReq.addSeqsTo(instance, value);
            return this;
        }

        public Builder clearConversationID() {
            copyOnWrite();
            MarkConversationAsReadReq.clearConversationIDOf(instance);
            return this;
        }

        public Builder clearHasReadSeq() {
            copyOnWrite();
            MarkConversationAsReadReq.clearHasReadSeqOf(instance);
            return this;
        }

        public Builder clearSeqs() {
            copyOnWrite();
            MarkConversationAsReadReq.clearSeqsOf(instance);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            MarkConversationAsReadReq.clearUserIDOf(instance);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public String getConversationID() {
            return ((MarkConversationAsReadReq) this.instance).getConversationID();
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public ByteString getConversationIDBytes() {
            return ((MarkConversationAsReadReq) this.instance).getConversationIDBytes();
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public long getHasReadSeq() {
            return ((MarkConversationAsReadReq) this.instance).getHasReadSeq();
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public long getSeqs(int index) {
            return ((MarkConversationAsReadReq) this.instance).getSeqs(index);
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public int getSeqsCount() {
            return ((MarkConversationAsReadReq) this.instance).getSeqsCount();
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public List<Long> getSeqsList() {
            return Collections.unmodifiableList(((MarkConversationAsReadReq) this.instance).getSeqsList());
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public String getUserID() {
            return ((MarkConversationAsReadReq) this.instance).getUserID();
        }

        @Override // io.openim.android.sdk.protos.msg.MarkConversationAsReadReqOrBuilder
        public ByteString getUserIDBytes() {
            return ((MarkConversationAsReadReq) this.instance).getUserIDBytes();
        }

        public Builder setConversationID(String value) {
            copyOnWrite();
            MarkConversationAsReadReq.setConversationIDOf(instance, value);
            return this;
        }

        public Builder setConversationIDBytes(ByteString value) {
            copyOnWrite();
            MarkConversationAsReadReq.setConversationIDBytesOf(instance, value);
            return this;
        }

        public Builder setHasReadSeq(long value) {
            copyOnWrite();
            MarkConversationAsReadReq.setHasReadSeqOf(instance, value);
            return this;
        }

        public Builder setSeqs(int index, long value) {
            copyOnWrite();
            MarkConversationAsReadReq.setSeqsOf(instance, index, value);
            return this;
        }

        public Builder setUserID(String value) {
            copyOnWrite();
            MarkConversationAsReadReq.setUserIDOf(instance, value);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            MarkConversationAsReadReq.setUserIDBytesOf(instance, value);
            return this;
        }
    }

    public static MarkConversationAsReadReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkConversationAsReadReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MarkConversationAsReadReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkConversationAsReadReq parseFrom(InputStream input) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkConversationAsReadReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MarkConversationAsReadReq parseFrom(CodedInputStream input) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkConversationAsReadReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MarkConversationAsReadReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        MarkConversationAsReadReq markConversationAsReadReq = new MarkConversationAsReadReq();
        DEFAULT_INSTANCE = markConversationAsReadReq;
        GeneratedMessageLite.registerDefaultInstance(MarkConversationAsReadReq.class, markConversationAsReadReq);
    }

    private MarkConversationAsReadReq() {
    }
}
