package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SeqRange extends
        GeneratedMessageLite<io.openim.android.sdk.protos.sdkws.SeqRange, SeqRange.Builder>
        implements io.openim.android.sdk.protos.sdkws.SeqRangeOrBuilder {
    private SeqRange() {
        conversationID_ = "";
    }
    public static final int CONVERSATIONID_FIELD_NUMBER = 1;
    public static final int BEGIN_FIELD_NUMBER = 2;
    public static final int END_FIELD_NUMBER = 3;
    public static final int NUM_FIELD_NUMBER = 4;
    private static final SeqRange DEFAULT_INSTANCE;
    public static SeqRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SeqRange> PARSER;

    private String conversationID_;

    @Override
    public String getConversationID() {
        return conversationID_;
    }

    @Override
    public ByteString
    getConversationIDBytes() {
        return ByteString.copyFromUtf8(conversationID_);
    }

    private void clearConversationID() {

        conversationID_ = getDefaultInstance().getConversationID();
    }

    private void setConversationID(
            String value) {
        value.getClass();

        conversationID_ = value;
    }

    private void setConversationIDBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
      
        conversationID_ = value.toStringUtf8();
    }

    private long begin_;

    @Override
    public long getBegin() {
        return begin_;
    }

    private void setBegin(long value) {

        begin_ = value;
    }

    private void clearBegin() {

        begin_ = 0L;
    }

    private long end_;

    @Override
    public long getEnd() {
        return end_;
    }

    private void setEnd(long value) {

        end_ = value;
    }

    private void clearEnd() {

        end_ = 0L;
    }

    private long num_;

    @Override
    public long getNum() {
        return num_;
    }

    private void setNum(long value) {

        num_ = value;
    }

    private void clearNum() {

        num_ = 0L;
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(io.openim.android.sdk.protos.sdkws.SeqRange prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SeqRange parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SeqRange parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SeqRange parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SeqRange parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SeqRange parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SeqRange parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SeqRange parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SeqRange parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SeqRange parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SeqRange parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SeqRange parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SeqRange parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new io.openim.android.sdk.protos.sdkws.SeqRange();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "conversationID_",
                        "begin_",
                        "end_",
                        "num_",
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002"+
                                "\u0002\u0003\u0002\u0004\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SeqRange> parser = PARSER;
                if (parser == null) {
                    synchronized (SeqRange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<io.openim.android.sdk.protos.sdkws.SeqRange>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    io.openim.android.sdk.protos.sdkws.SeqRange, Builder>
            implements
            io.openim.android.sdk.protos.sdkws.SeqRangeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getConversationID() {
            return instance.getConversationID();
        }

        @Override
        public ByteString
        getConversationIDBytes() {
            return instance.getConversationIDBytes();
        }

        public Builder setConversationID(
                String value) {
            copyOnWrite();
            instance.setConversationID(value);
            return this;
        }

        public Builder clearConversationID() {
            copyOnWrite();
            instance.clearConversationID();
            return this;
        }

        public Builder setConversationIDBytes(
                ByteString value) {
            copyOnWrite();
            instance.setConversationIDBytes(value);
            return this;
        }

        @Override
        public long getBegin() {
            return instance.getBegin();
        }

        public Builder setBegin(long value) {
            copyOnWrite();
            instance.setBegin(value);
            return this;
        }

        public Builder clearBegin() {
            copyOnWrite();
            instance.clearBegin();
            return this;
        }

        @Override
        public long getEnd() {
            return instance.getEnd();
        }

        public Builder setEnd(long value) {
            copyOnWrite();
            instance.setEnd(value);
            return this;
        }

        public Builder clearEnd() {
            copyOnWrite();
            instance.clearEnd();
            return this;
        }

        @Override
        public long getNum() {
            return instance.getNum();
        }

        public Builder setNum(long value) {
            copyOnWrite();
            instance.setNum(value);
            return this;
        }

        public Builder clearNum() {
            copyOnWrite();
            instance.clearNum();
            return this;
        }
    }

    static {
        io.openim.android.sdk.protos.sdkws.SeqRange defaultInstance = new SeqRange();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SeqRange.class, defaultInstance);
    }

    public static Parser<SeqRange> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
