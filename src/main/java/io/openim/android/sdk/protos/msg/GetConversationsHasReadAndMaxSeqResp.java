package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class GetConversationsHasReadAndMaxSeqResp extends GeneratedMessageLite<GetConversationsHasReadAndMaxSeqResp, GetConversationsHasReadAndMaxSeqResp.Builder> implements GetConversationsHasReadAndMaxSeqRespOrBuilder {
    private static final GetConversationsHasReadAndMaxSeqResp DEFAULT_INSTANCE;
    private static volatile Parser<GetConversationsHasReadAndMaxSeqResp> PARSER;
    public static final int SEQS_FIELD_NUMBER = 1;
    private MapFieldLite<String, Seqs> seqs_ = MapFieldLite.emptyMapField();

    private GetConversationsHasReadAndMaxSeqResp() {
    }

    public static Map getMutableSeqsMapOf(GetConversationsHasReadAndMaxSeqResp getConversationsHasReadAndMaxSeqResp) {
        return getConversationsHasReadAndMaxSeqResp.getMutableSeqsMap();
    }

    public static GetConversationsHasReadAndMaxSeqResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, Seqs> getMutableSeqsMap() {
        return internalGetMutableSeqs();
    }

    public static GetConversationsHasReadAndMaxSeqResp defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private MapFieldLite<String, Seqs> internalGetMutableSeqs() {
        if (!this.seqs_.isMutable()) {
            this.seqs_ = this.seqs_.mutableCopy();
        }
        return this.seqs_;
    }

    private MapFieldLite<String, Seqs> internalGetSeqs() {
        return this.seqs_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetConversationsHasReadAndMaxSeqResp parseDelimitedFrom(InputStream input) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<GetConversationsHasReadAndMaxSeqResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    public boolean containsSeqs(String str) {
        str.getClass();
        return internalGetSeqs().containsKey(str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetConversationsHasReadAndMaxSeqResp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", new Object[]{"seqs_", SeqsDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetConversationsHasReadAndMaxSeqResp> parser = PARSER;
                if (parser == null) {
                    synchronized (GetConversationsHasReadAndMaxSeqResp.class) {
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

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    @Deprecated
    public Map<String, Seqs> getSeqs() {
        return getSeqsMap();
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    public int getSeqsCount() {
        return internalGetSeqs().size();
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    public Map<String, Seqs> getSeqsMap() {
        return Collections.unmodifiableMap(internalGetSeqs());
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    public Seqs getSeqsOrDefault(String str, Seqs seqs) {
        str.getClass();
        MapFieldLite<String, Seqs> internalGetSeqs = internalGetSeqs();
        return internalGetSeqs.containsKey(str) ? internalGetSeqs.get(str) : seqs;
    }

    @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
    public Seqs getSeqsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Seqs> internalGetSeqs = internalGetSeqs();
        if (internalGetSeqs.containsKey(str)) {
            return internalGetSeqs.get(str);
        }
        throw new IllegalArgumentException();
    }

    public static Builder newBuilder(GetConversationsHasReadAndMaxSeqResp getConversationsHasReadAndMaxSeqResp) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getConversationsHasReadAndMaxSeqResp);
    }

    public static final class SeqsDefaultEntryHolder {
        static final MapEntryLite<String, Seqs> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Seqs.getDefaultInstance());

        private SeqsDefaultEntryHolder() {
        }
    }

    public static GetConversationsHasReadAndMaxSeqResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(InputStream input) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(CodedInputStream input) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetConversationsHasReadAndMaxSeqResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetConversationsHasReadAndMaxSeqResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetConversationsHasReadAndMaxSeqResp, Builder> implements GetConversationsHasReadAndMaxSeqRespOrBuilder {
        public Builder(int marker) {
            this();
        }

        private Builder() {
            super(GetConversationsHasReadAndMaxSeqResp.defaultInstance());
        }

        public Builder clearSeqs() {
            copyOnWrite();
            ((GetConversationsHasReadAndMaxSeqResp) this.instance).getMutableSeqsMap().clear();
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        public boolean containsSeqs(String key) {
            key.getClass();
            return ((GetConversationsHasReadAndMaxSeqResp) this.instance).getSeqsMap().containsKey(key);
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        @Deprecated
        public Map<String, Seqs> getSeqs() {
            return getSeqsMap();
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        public int getSeqsCount() {
            return ((GetConversationsHasReadAndMaxSeqResp) this.instance).getSeqsMap().size();
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        public Map<String, Seqs> getSeqsMap() {
            return Collections.unmodifiableMap(((GetConversationsHasReadAndMaxSeqResp) this.instance).getSeqsMap());
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        public Seqs getSeqsOrDefault(String key, Seqs defaultValue) {
            key.getClass();
            Map<String, Seqs> seqsMap = ((GetConversationsHasReadAndMaxSeqResp) this.instance).getSeqsMap();
            return seqsMap.containsKey(key) ? seqsMap.get(key) : defaultValue;
        }

        @Override // io.openim.android.sdk.protos.msg.GetConversationsHasReadAndMaxSeqRespOrBuilder
        public Seqs getSeqsOrThrow(String key) {
            key.getClass();
            Map<String, Seqs> seqsMap = ((GetConversationsHasReadAndMaxSeqResp) this.instance).getSeqsMap();
            if (seqsMap.containsKey(key)) {
                return seqsMap.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder putAllSeqs(Map<String, Seqs> values) {
            copyOnWrite();
            ((GetConversationsHasReadAndMaxSeqResp) this.instance).getMutableSeqsMap().putAll(values);
            return this;
        }

        public Builder putSeqs(String key, Seqs value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            ((GetConversationsHasReadAndMaxSeqResp) this.instance).getMutableSeqsMap().put(key, value);
            return this;
        }

        public Builder removeSeqs(String key) {
            key.getClass();
            copyOnWrite();
            ((GetConversationsHasReadAndMaxSeqResp) this.instance).getMutableSeqsMap().remove(key);
            return this;
        }
    }

    static {
        GetConversationsHasReadAndMaxSeqResp getConversationsHasReadAndMaxSeqResp = new GetConversationsHasReadAndMaxSeqResp();
        DEFAULT_INSTANCE = getConversationsHasReadAndMaxSeqResp;
        GeneratedMessageLite.registerDefaultInstance(GetConversationsHasReadAndMaxSeqResp.class, getConversationsHasReadAndMaxSeqResp);
    }
}
