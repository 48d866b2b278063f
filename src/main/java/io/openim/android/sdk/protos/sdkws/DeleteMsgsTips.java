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

public final class DeleteMsgsTips
extends GeneratedMessageLite<DeleteMsgsTips, DeleteMsgsTips.Builder>
implements DeleteMsgsTipsOrBuilder {
    public static final int CONVERSATIONID_FIELD_NUMBER = 2;
    private static final DeleteMsgsTips DEFAULT_INSTANCE;
    private static volatile Parser<DeleteMsgsTips> PARSER;
    public static final int SEQS_FIELD_NUMBER = 3;
    public static final int USERID_FIELD_NUMBER = 1;
    private String conversationID_;
    private Internal.LongList seqs_;
    private int seqsMemoizedSerializedSize;
    private String userID_;

    static {
        DeleteMsgsTips deleteMsgsTips;
        DEFAULT_INSTANCE = deleteMsgsTips = new DeleteMsgsTips();
        GeneratedMessageLite.registerDefaultInstance(DeleteMsgsTips.class, deleteMsgsTips);
    }

    private DeleteMsgsTips() {
        this.seqsMemoizedSerializedSize = -1;
        this.userID_ = "";
        this.conversationID_ = "";
        this.seqs_ = GeneratedMessageLite.emptyLongList();
    }

    private void addAllSeqs(Iterable<? extends Long> iterable) {
        this.ensureSeqsIsMutable();
        AbstractMessageLite.addAll(iterable, this.seqs_);
    }

    private void addSeqs(long value) {
        this.ensureSeqsIsMutable();
        this.seqs_.addLong(value);
    }

    private void clearConversationID() {
        this.conversationID_ = DeleteMsgsTips.getDefaultInstance().getConversationID();
    }

    private void clearSeqs() {
        this.seqs_ = GeneratedMessageLite.emptyLongList();
    }

    private void clearUserID() {
        this.userID_ = DeleteMsgsTips.getDefaultInstance().getUserID();
    }

    private void ensureSeqsIsMutable() {
        Internal.LongList list = this.seqs_;
        if (list.isModifiable()) {
            return;
        }
        this.seqs_ = GeneratedMessageLite.mutableCopy(list);
    }

    // Static accessors used by the Builder to mutate its instance.
    public static void addAllSeqsTo(DeleteMsgsTips tips, Iterable<? extends Long> iterable) {
        tips.addAllSeqs(iterable);
    }

    public static void addSeqsTo(DeleteMsgsTips tips, long value) {
        tips.addSeqs(value);
    }

    public static void clearConversationIDOf(DeleteMsgsTips tips) {
        tips.clearConversationID();
    }

    public static void clearSeqsOf(DeleteMsgsTips tips) {
        tips.clearSeqs();
    }

    public static void clearUserIDOf(DeleteMsgsTips tips) {
        tips.clearUserID();
    }

    public static void setConversationIDOf(DeleteMsgsTips tips, String string) {
        tips.setConversationID(string);
    }

    public static void setConversationIDBytesOf(DeleteMsgsTips tips, ByteString bytes) {
        tips.setConversationIDBytes(bytes);
    }

    public static void setSeqsAt(DeleteMsgsTips tips, int index, long value) {
        tips.setSeqs(index, value);
    }

    public static void setUserIDOf(DeleteMsgsTips tips, String string) {
        tips.setUserID(string);
    }

    public static void setUserIDBytesOf(DeleteMsgsTips tips, ByteString bytes) {
        tips.setUserIDBytes(bytes);
    }

    public static DeleteMsgsTips getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeleteMsgsTips getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DeleteMsgsTips deleteMsgsTips) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(deleteMsgsTips);
    }

    public static DeleteMsgsTips parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeleteMsgsTips parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DeleteMsgsTips parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeleteMsgsTips parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static DeleteMsgsTips parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static DeleteMsgsTips parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static DeleteMsgsTips parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeleteMsgsTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteMsgsTips parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeleteMsgsTips parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DeleteMsgsTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeleteMsgsTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<DeleteMsgsTips> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConversationID(String string) {
        string.getClass();
        this.conversationID_ = string;
    }

    private void setConversationIDBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.conversationID_ = bytes.toStringUtf8();
    }

    private void setSeqs(int index, long value) {
        this.ensureSeqsIsMutable();
        this.seqs_.setLong(index, value);
    }

    private void setUserID(String string) {
        string.getClass();
        this.userID_ = string;
    }

    private void setUserIDBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.userID_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeleteMsgsTips();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"userID_", "conversationID_", "seqs_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0208\u0002\u0208\u0003%", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DeleteMsgsTips> parser = PARSER;
                if (parser == null) {
                    synchronized (DeleteMsgsTips.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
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
    public long getSeqs(int index) {
        return this.seqs_.getLong(index);
    }

    @Override
    public int getSeqsCount() {
        return this.seqs_.size();
    }

    @Override
    public List<Long> getSeqsList() {
        return this.seqs_;
    }

    @Override
    public String getUserID() {
        return this.userID_;
    }

    @Override
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    public static final class Builder
    extends GeneratedMessageLite.Builder<DeleteMsgsTips, Builder>
    implements DeleteMsgsTipsOrBuilder {
        private Builder() {
            super(DeleteMsgsTips.getSharedDefaultInstance());
        }

        public Builder(int ignored) {
            this();
        }

        public Builder addAllSeqs(Iterable<? extends Long> iterable) {
            this.copyOnWrite();
            DeleteMsgsTips.addAllSeqsTo(this.instance, iterable);
            return this;
        }

        public Builder addSeqs(long value) {
            this.copyOnWrite();
            DeleteMsgsTips.addSeqsTo(this.instance, value);
            return this;
        }

        public Builder clearConversationID() {
            this.copyOnWrite();
            DeleteMsgsTips.clearConversationIDOf(this.instance);
            return this;
        }

        public Builder clearSeqs() {
            this.copyOnWrite();
            DeleteMsgsTips.clearSeqsOf(this.instance);
            return this;
        }

        public Builder clearUserID() {
            this.copyOnWrite();
            DeleteMsgsTips.clearUserIDOf(this.instance);
            return this;
        }

        @Override
        public String getConversationID() {
            return this.instance.getConversationID();
        }

        @Override
        public ByteString getConversationIDBytes() {
            return this.instance.getConversationIDBytes();
        }

        @Override
        public long getSeqs(int index) {
            return this.instance.getSeqs(index);
        }

        @Override
        public int getSeqsCount() {
            return this.instance.getSeqsCount();
        }

        @Override
        public List<Long> getSeqsList() {
            return Collections.unmodifiableList(((DeleteMsgsTips)this.instance).getSeqsList());
        }

        @Override
        public String getUserID() {
            return this.instance.getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return this.instance.getUserIDBytes();
        }

        public Builder setConversationID(String string) {
            this.copyOnWrite();
            DeleteMsgsTips.setConversationIDOf(this.instance, string);
            return this;
        }

        public Builder setConversationIDBytes(ByteString bytes) {
            this.copyOnWrite();
            DeleteMsgsTips.setConversationIDBytesOf(this.instance, bytes);
            return this;
        }

        public Builder setSeqs(int index, long value) {
            this.copyOnWrite();
            DeleteMsgsTips.setSeqsAt(this.instance, index, value);
            return this;
        }

        public Builder setUserID(String string) {
            this.copyOnWrite();
            DeleteMsgsTips.setUserIDOf(this.instance, string);
            return this;
        }

        public Builder setUserIDBytes(ByteString bytes) {
            this.copyOnWrite();
            DeleteMsgsTips.setUserIDBytesOf(this.instance, bytes);
            return this;
        }
    }

}
