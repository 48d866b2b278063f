package io.openim.android.sdk.protos.sdkws;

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

public final class GetMaxSeqResp extends GeneratedMessageLite<GetMaxSeqResp, GetMaxSeqResp.Builder> implements GetMaxSeqRespOrBuilder {

    public static final int MAXSEQS_FIELD_NUMBER = 1;
    public static final int MINSEQS_FIELD_NUMBER = 2;
    private static volatile Parser<GetMaxSeqResp> PARSER;
    private static final GetMaxSeqResp DEFAULT_INSTANCE = new GetMaxSeqResp();
    private MapFieldLite<String, Long> maxSeqs_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Long> minSeqs_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(GetMaxSeqResp.class, DEFAULT_INSTANCE);
    }

    private GetMaxSeqResp() {
    }

    public static Map mutableMaxSeqsMapOf(GetMaxSeqResp getMaxSeqResp) {
        return getMaxSeqResp.getMutableMaxSeqsMap();
    }

    public static GetMaxSeqResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, Long> getMutableMaxSeqsMap() {
        return internalGetMutableMaxSeqs();
    }

    private Map<String, Long> getMutableMinSeqsMap() {
        return internalGetMutableMinSeqs();
    }

    public static Map mutableMinSeqsMapOf(GetMaxSeqResp getMaxSeqResp) {
        return getMaxSeqResp.getMutableMinSeqsMap();
    }

    public static GetMaxSeqResp getDefault() {
        return DEFAULT_INSTANCE;
    }

    private MapFieldLite<String, Long> internalGetMaxSeqs() {
        return this.maxSeqs_;
    }

    private MapFieldLite<String, Long> internalGetMinSeqs() {
        return this.minSeqs_;
    }

    private MapFieldLite<String, Long> internalGetMutableMaxSeqs() {
        if (!this.maxSeqs_.isMutable()) {
            this.maxSeqs_ = this.maxSeqs_.mutableCopy();
        }
        return this.maxSeqs_;
    }

    private MapFieldLite<String, Long> internalGetMutableMinSeqs() {
        if (!this.minSeqs_.isMutable()) {
            this.minSeqs_ = this.minSeqs_.mutableCopy();
        }
        return this.minSeqs_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetMaxSeqResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (GetMaxSeqResp) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetMaxSeqResp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetMaxSeqResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public boolean containsMaxSeqs(String str) {
        str.getClass();
        return internalGetMaxSeqs().containsKey(str);
    }

    @Override
    public boolean containsMinSeqs(String str) {
        str.getClass();
        return internalGetMinSeqs().containsKey(str);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetMaxSeqResp();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0002\u0000\u0000\u00012\u00022", new Object[]{"maxSeqs_", MaxSeqsDefaultEntryHolder.defaultEntry, "minSeqs_", MinSeqsDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetMaxSeqResp> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (GetMaxSeqResp.class) {
                    Parser<GetMaxSeqResp> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser<GetMaxSeqResp> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    PARSER = defaultInstanceBasedParser;
                    return defaultInstanceBasedParser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    @Deprecated
    public Map<String, Long> getMaxSeqs() {
        return getMaxSeqsMap();
    }

    @Override
    public int getMaxSeqsCount() {
        return internalGetMaxSeqs().size();
    }

    @Override
    public Map<String, Long> getMaxSeqsMap() {
        return Collections.unmodifiableMap(internalGetMaxSeqs());
    }

    @Override
    public long getMaxSeqsOrDefault(String str, long j) {
        str.getClass();
        MapFieldLite<String, Long> internalGetMaxSeqs = internalGetMaxSeqs();
        return internalGetMaxSeqs.containsKey(str) ? internalGetMaxSeqs.get(str).longValue() : j;
    }

    @Override
    public long getMaxSeqsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Long> internalGetMaxSeqs = internalGetMaxSeqs();
        if (internalGetMaxSeqs.containsKey(str)) {
            return internalGetMaxSeqs.get(str).longValue();
        }
        throw new IllegalArgumentException();
    }

    @Override
    @Deprecated
    public Map<String, Long> getMinSeqs() {
        return getMinSeqsMap();
    }

    @Override
    public int getMinSeqsCount() {
        return internalGetMinSeqs().size();
    }

    @Override
    public Map<String, Long> getMinSeqsMap() {
        return Collections.unmodifiableMap(internalGetMinSeqs());
    }

    @Override
    public long getMinSeqsOrDefault(String str, long j) {
        str.getClass();
        MapFieldLite<String, Long> internalGetMinSeqs = internalGetMinSeqs();
        return internalGetMinSeqs.containsKey(str) ? internalGetMinSeqs.get(str).longValue() : j;
    }

    @Override
    public long getMinSeqsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Long> internalGetMinSeqs = internalGetMinSeqs();
        if (internalGetMinSeqs.containsKey(str)) {
            return internalGetMinSeqs.get(str).longValue();
        }
        throw new IllegalArgumentException();
    }

    public static Builder newBuilder(GetMaxSeqResp getMaxSeqResp) {
        return DEFAULT_INSTANCE.createBuilder(getMaxSeqResp);
    }

    public static GetMaxSeqResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqResp) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetMaxSeqResp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetMaxSeqResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetMaxSeqResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetMaxSeqResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetMaxSeqResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetMaxSeqResp parseFrom(InputStream inputStream) throws IOException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetMaxSeqResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetMaxSeqResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetMaxSeqResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetMaxSeqResp) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class MaxSeqsDefaultEntryHolder {
        static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);

        private MaxSeqsDefaultEntryHolder() {
        }
    }

    public static final class MinSeqsDefaultEntryHolder {
        static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);

        private MinSeqsDefaultEntryHolder() {
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetMaxSeqResp, Builder> implements GetMaxSeqRespOrBuilder {
        public Builder(int unused) {
            this();
        }

        @Override
        public boolean containsMaxSeqs(String str) {
            str.getClass();
            return ((GetMaxSeqResp) this.instance).getMaxSeqsMap().containsKey(str);
        }

        @Override
        public boolean containsMinSeqs(String str) {
            str.getClass();
            return ((GetMaxSeqResp) this.instance).getMinSeqsMap().containsKey(str);
        }

        @Override
        @Deprecated
        public Map<String, Long> getMaxSeqs() {
            return getMaxSeqsMap();
        }

        @Override
        public int getMaxSeqsCount() {
            return ((GetMaxSeqResp) this.instance).getMaxSeqsMap().size();
        }

        @Override
        public Map<String, Long> getMaxSeqsMap() {
            return Collections.unmodifiableMap(((GetMaxSeqResp) this.instance).getMaxSeqsMap());
        }

        @Override
        public long getMaxSeqsOrDefault(String str, long j) {
            str.getClass();
            Map<String, Long> maxSeqsMap = ((GetMaxSeqResp) this.instance).getMaxSeqsMap();
            return maxSeqsMap.containsKey(str) ? maxSeqsMap.get(str).longValue() : j;
        }

        @Override
        public long getMaxSeqsOrThrow(String str) {
            str.getClass();
            Map<String, Long> maxSeqsMap = ((GetMaxSeqResp) this.instance).getMaxSeqsMap();
            if (maxSeqsMap.containsKey(str)) {
                return maxSeqsMap.get(str).longValue();
            }
            throw new IllegalArgumentException();
        }

        @Override
        @Deprecated
        public Map<String, Long> getMinSeqs() {
            return getMinSeqsMap();
        }

        @Override
        public int getMinSeqsCount() {
            return ((GetMaxSeqResp) this.instance).getMinSeqsMap().size();
        }

        @Override
        public Map<String, Long> getMinSeqsMap() {
            return Collections.unmodifiableMap(((GetMaxSeqResp) this.instance).getMinSeqsMap());
        }

        @Override
        public long getMinSeqsOrDefault(String str, long j) {
            str.getClass();
            Map<String, Long> minSeqsMap = ((GetMaxSeqResp) this.instance).getMinSeqsMap();
            return minSeqsMap.containsKey(str) ? minSeqsMap.get(str).longValue() : j;
        }

        @Override
        public long getMinSeqsOrThrow(String str) {
            str.getClass();
            Map<String, Long> minSeqsMap = ((GetMaxSeqResp) this.instance).getMinSeqsMap();
            if (minSeqsMap.containsKey(str)) {
                return minSeqsMap.get(str).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearMaxSeqs() {
            copyOnWrite();
            GetMaxSeqResp.mutableMaxSeqsMapOf((GetMaxSeqResp) this.instance).clear();
            return this;
        }

        public Builder clearMinSeqs() {
            copyOnWrite();
            GetMaxSeqResp.mutableMinSeqsMapOf((GetMaxSeqResp) this.instance).clear();
            return this;
        }

        public Builder putAllMaxSeqs(Map<String, Long> map) {
            copyOnWrite();
            GetMaxSeqResp.mutableMaxSeqsMapOf((GetMaxSeqResp) this.instance).putAll(map);
            return this;
        }

        public Builder putAllMinSeqs(Map<String, Long> map) {
            copyOnWrite();
            GetMaxSeqResp.mutableMinSeqsMapOf((GetMaxSeqResp) this.instance).putAll(map);
            return this;
        }

        public Builder putMaxSeqs(String str, long j) {
            str.getClass();
            copyOnWrite();
            GetMaxSeqResp.mutableMaxSeqsMapOf((GetMaxSeqResp) this.instance).put(str, Long.valueOf(j));
            return this;
        }

        public Builder putMinSeqs(String str, long j) {
            str.getClass();
            copyOnWrite();
            GetMaxSeqResp.mutableMinSeqsMapOf((GetMaxSeqResp) this.instance).put(str, Long.valueOf(j));
            return this;
        }

        public Builder removeMaxSeqs(String str) {
            str.getClass();
            copyOnWrite();
            GetMaxSeqResp.mutableMaxSeqsMapOf((GetMaxSeqResp) this.instance).remove(str);
            return this;
        }

        public Builder removeMinSeqs(String str) {
            str.getClass();
            copyOnWrite();
            GetMaxSeqResp.mutableMinSeqsMapOf((GetMaxSeqResp) this.instance).remove(str);
            return this;
        }

        private Builder() {
            super(GetMaxSeqResp.getDefault());
        }

    }
}
