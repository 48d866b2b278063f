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

public final class MarkAsReadTips extends GeneratedMessageLite<MarkAsReadTips, MarkAsReadTips.Builder> implements MarkAsReadTipsOrBuilder {
    public static final int CONVERSATIONID_FIELD_NUMBER = 2;
    private static final MarkAsReadTips DEFAULT_INSTANCE;
    public static final int HASREADSEQ_FIELD_NUMBER = 4;
    public static final int MARKASREADUSERID_FIELD_NUMBER = 1;
    private static volatile Parser<MarkAsReadTips> PARSER;
    public static final int SEQS_FIELD_NUMBER = 3;
    private String conversationID_ = "";
    private long hasReadSeq_;
    private String markAsReadUserID_ = "";
    private Internal.LongList seqs_;
    private int seqsMemoizedSerializedSize = -1;

    private MarkAsReadTips() {
        this.seqs_ = GeneratedMessageLite.emptyLongList();
    }

    static {
        MarkAsReadTips markAsReadTips = new MarkAsReadTips();
        DEFAULT_INSTANCE = markAsReadTips;
        GeneratedMessageLite.registerDefaultInstance(MarkAsReadTips.class, markAsReadTips);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MarkAsReadTips, Builder> implements MarkAsReadTipsOrBuilder {

        private Builder() {
            super(MarkAsReadTips.defaultInstance());
        }

        @Override
        public String getMarkAsReadUserID() {
            return instance.getMarkAsReadUserID();
        }

        @Override
        public ByteString getMarkAsReadUserIDBytes() {
            return instance.getMarkAsReadUserIDBytes();
        }

        public Builder setMarkAsReadUserID(String value) {
            copyOnWrite();
            MarkAsReadTips.assignMarkAsReadUserID(instance, value);
            return this;
        }

        public Builder setMarkAsReadUserIDBytes(ByteString value) {
            copyOnWrite();
            MarkAsReadTips.assignMarkAsReadUserIDBytes(instance, value);
            return this;
        }

        public Builder clearMarkAsReadUserID() {
            copyOnWrite();
            MarkAsReadTips.resetMarkAsReadUserID(instance);
            return this;
        }

        @Override
        public String getConversationID() {
            return instance.getConversationID();
        }

        @Override
        public ByteString getConversationIDBytes() {
            return instance.getConversationIDBytes();
        }

        public Builder setConversationID(String value) {
            copyOnWrite();
            MarkAsReadTips.assignConversationID(instance, value);
            return this;
        }

        public Builder setConversationIDBytes(ByteString value) {
            copyOnWrite();
            MarkAsReadTips.assignConversationIDBytes(instance, value);
            return this;
        }

        public Builder clearConversationID() {
            copyOnWrite();
            MarkAsReadTips.resetConversationID(instance);
            return this;
        }

        @Override
        public List<Long> getSeqsList() {
            return Collections.unmodifiableList(((MarkAsReadTips) instance).getSeqsList());
        }

        @Override
        public int getSeqsCount() {
            return instance.getSeqsCount();
        }

        @Override
        public long getSeqs(int index) {
            return instance.getSeqs(index);
        }

        public Builder setSeqs(int index, long value) {
            copyOnWrite();
            MarkAsReadTips.assignSeqs(instance, index, value);
            return this;
        }

        public Builder addSeqs(long value) {
            copyOnWrite();
            MarkAsReadTips.putSeq(instance, value);
            return this;
        }

        public Builder addAllSeqs(Iterable<? extends Long> values) {
            copyOnWrite();
            MarkAsReadTips.putAllSeqs(instance, values);
            return this;
        }

        public Builder clearSeqs() {
            copyOnWrite();
            MarkAsReadTips.resetSeqs(instance);
            return this;
        }

        @Override
        public long getHasReadSeq() {
            return instance.getHasReadSeq();
        }

        public Builder setHasReadSeq(long value) {
            copyOnWrite();
            MarkAsReadTips.assignHasReadSeq(instance, value);
            return this;
        }

        public Builder clearHasReadSeq() {
            copyOnWrite();
            MarkAsReadTips.resetHasReadSeq(instance);
            return this;
        }

        public Builder(int i) {
            this();
        }
    }

    @Override
    public String getMarkAsReadUserID() {
        return this.markAsReadUserID_;
    }

    @Override
    public ByteString getMarkAsReadUserIDBytes() {
        return ByteString.copyFromUtf8(this.markAsReadUserID_);
    }

    private void setMarkAsReadUserID(String value) {
        value.getClass();
        this.markAsReadUserID_ = value;
    }

    private void setMarkAsReadUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.markAsReadUserID_ = value.toStringUtf8();
    }

    private void clearMarkAsReadUserID() {
        this.markAsReadUserID_ = getDefaultInstance().getMarkAsReadUserID();
    }

    @Override
    public String getConversationID() {
        return this.conversationID_;
    }

    @Override
    public ByteString getConversationIDBytes() {
        return ByteString.copyFromUtf8(this.conversationID_);
    }

    private void setConversationID(String value) {
        value.getClass();
        this.conversationID_ = value;
    }

    private void setConversationIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.conversationID_ = value.toStringUtf8();
    }

    private void clearConversationID() {
        this.conversationID_ = getDefaultInstance().getConversationID();
    }

    @Override
    public List<Long> getSeqsList() {
        return this.seqs_;
    }

    @Override
    public int getSeqsCount() {
        return this.seqs_.size();
    }

    @Override
    public long getSeqs(int index) {
        return this.seqs_.getLong(index);
    }

    private void setSeqs(int index, long value) {
        ensureSeqsIsMutable();
        this.seqs_.setLong(index, value);
    }

    private void addSeqs(long value) {
        ensureSeqsIsMutable();
        this.seqs_.addLong(value);
    }

    private void addAllSeqs(Iterable<? extends Long> values) {
        ensureSeqsIsMutable();
        AbstractMessageLite.addAll(values, this.seqs_);
    }

    private void clearSeqs() {
        this.seqs_ = GeneratedMessageLite.emptyLongList();
    }

    private void ensureSeqsIsMutable() {
        Internal.LongList tmp = this.seqs_;
        if (!tmp.isModifiable()) {
            this.seqs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override
    public long getHasReadSeq() {
        return this.hasReadSeq_;
    }

    private void setHasReadSeq(long value) {
        this.hasReadSeq_ = value;
    }

    private void clearHasReadSeq() {
        this.hasReadSeq_ = 0;
    }

    // Static entry points through which the Builder mutates its wrapped instance.
    public static void putAllSeqs(MarkAsReadTips tips, Iterable values) {
        tips.addAllSeqs(values);
    }

    public static void putSeq(MarkAsReadTips tips, long value) {
        tips.addSeqs(value);
    }

    public static void resetConversationID(MarkAsReadTips tips) {
        tips.clearConversationID();
    }

    public static void resetHasReadSeq(MarkAsReadTips tips) {
        tips.clearHasReadSeq();
    }

    public static void resetMarkAsReadUserID(MarkAsReadTips tips) {
        tips.clearMarkAsReadUserID();
    }

    public static void resetSeqs(MarkAsReadTips tips) {
        tips.clearSeqs();
    }

    public static void assignConversationID(MarkAsReadTips tips, String value) {
        tips.setConversationID(value);
    }

    public static void assignConversationIDBytes(MarkAsReadTips tips, ByteString value) {
        tips.setConversationIDBytes(value);
    }

    public static void assignHasReadSeq(MarkAsReadTips tips, long value) {
        tips.setHasReadSeq(value);
    }

    public static void assignMarkAsReadUserID(MarkAsReadTips tips, String value) {
        tips.setMarkAsReadUserID(value);
    }

    public static void assignMarkAsReadUserIDBytes(MarkAsReadTips tips, ByteString value) {
        tips.setMarkAsReadUserIDBytes(value);
    }

    public static void assignSeqs(MarkAsReadTips tips, int index, long value) {
        tips.setSeqs(index, value);
    }

    public static MarkAsReadTips defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MarkAsReadTips parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MarkAsReadTips parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkAsReadTips parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MarkAsReadTips parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkAsReadTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MarkAsReadTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MarkAsReadTips parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkAsReadTips parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MarkAsReadTips parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkAsReadTips parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MarkAsReadTips parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MarkAsReadTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MarkAsReadTips prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MarkAsReadTips();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0208\u0003%\u0004\u0002", new Object[]{"markAsReadUserID_", "conversationID_", "seqs_", "hasReadSeq_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MarkAsReadTips> parser = PARSER;
                if (parser == null) {
                    synchronized (MarkAsReadTips.class) {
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

    public static MarkAsReadTips getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MarkAsReadTips> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
