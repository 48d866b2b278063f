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

public final class Seqs extends GeneratedMessageLite<Seqs, Seqs.Builder> implements SeqsOrBuilder {
    private static final Seqs DEFAULT_INSTANCE;
    public static final int HASREADSEQ_FIELD_NUMBER = 2;
    public static final int MAXSEQ_FIELD_NUMBER = 1;
    private static volatile Parser<Seqs> PARSER;
    private long hasReadSeq_;
    private long maxSeq_;

    private Seqs() {
    }

    // Static entry points that let the builder reach the private mutators.
    public static void clearHasReadSeqOf(Seqs seqs) {
        seqs.clearHasReadSeq();
    }

    public static void clearMaxSeqOf(Seqs seqs) {
        seqs.clearMaxSeq();
    }

    public static void setHasReadSeqOf(Seqs seqs, long value) {
        seqs.setHasReadSeq(value);
    }

    public static void setMaxSeqOf(Seqs seqs, long value) {
        seqs.setMaxSeq(value);
    }

    private void clearHasReadSeq() {
        this.hasReadSeq_ = 0;
    }

    private void clearMaxSeq() {
        this.maxSeq_ = 0;
    }

    public static Seqs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setHasReadSeq(long value) {
        this.hasReadSeq_ = value;
    }

    private void setMaxSeq(long value) {
        this.maxSeq_ = value;
    }

    public static Seqs parseFrom(ByteBuffer bf) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf);
    }

    public static Seqs parseFrom(ByteBuffer bf, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bf, er);
    }

    public static Seqs parseFrom(ByteString gl) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl);
    }

    public static Seqs parseFrom(ByteString gl, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, gl, er);
    }

    public static Seqs parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Seqs parseFrom(byte[] bArr, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, er);
    }

    public static Seqs parseFrom(InputStream ist) throws IOException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static Seqs parseFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static Seqs parseDelimitedFrom(InputStream ist) throws IOException {
        return (Seqs) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist);
    }

    public static Seqs parseDelimitedFrom(InputStream ist, ExtensionRegistryLite er) throws IOException {
        return (Seqs) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static Seqs parseFrom(CodedInputStream ist) throws IOException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist);
    }

    public static Seqs parseFrom(CodedInputStream ist, ExtensionRegistryLite er) throws IOException {
        return (Seqs) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, ist, er);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Seqs prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        Seqs seqs = new Seqs();
        DEFAULT_INSTANCE = seqs;
        GeneratedMessageLite.registerDefaultInstance(Seqs.class, seqs);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Seqs, Builder> implements SeqsOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(Seqs.defaultInstance());
        }

        @Override // io.openim.android.sdk.protos.msg.SeqsOrBuilder
        public long getMaxSeq() {
            return ((Seqs) this.instance).getMaxSeq();
        }

        public Builder setMaxSeq(long value) {
            copyOnWrite();
            Seqs.setMaxSeqOf(this.instance, value);
            return this;
        }

        public Builder clearMaxSeq() {
            copyOnWrite();
            Seqs.clearMaxSeqOf(this.instance);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.SeqsOrBuilder
        public long getHasReadSeq() {
            return ((Seqs) this.instance).getHasReadSeq();
        }

        public Builder setHasReadSeq(long value) {
            copyOnWrite();
            Seqs.setHasReadSeqOf(this.instance, value);
            return this;
        }

        public Builder clearHasReadSeq() {
            copyOnWrite();
            Seqs.clearHasReadSeqOf(this.instance);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Seqs();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", new Object[]{"maxSeq_", "hasReadSeq_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Seqs> parser = PARSER;
                if (parser == null) {
                    synchronized (Seqs.class) {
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

    public static Seqs defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // io.openim.android.sdk.protos.msg.SeqsOrBuilder
    public long getMaxSeq() {
        return this.maxSeq_;
    }

    @Override // io.openim.android.sdk.protos.msg.SeqsOrBuilder
    public long getHasReadSeq() {
        return this.hasReadSeq_;
    }

    public static Parser<Seqs> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
