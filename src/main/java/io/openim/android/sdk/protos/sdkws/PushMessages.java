package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.WireFormat;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class PushMessages extends
        GeneratedMessageLite<io.openim.android.sdk.protos.sdkws.PushMessages, io.openim.android.sdk.protos.sdkws.PushMessages.Builder> implements
        io.openim.android.sdk.protos.sdkws.PushMessagesOrBuilder {
    private PushMessages() {
        msgs_ = MapFieldLite.emptyMapField();
        notificationMsgs_ = MapFieldLite.emptyMapField();
    }
    public static final int MSGS_FIELD_NUMBER = 1;
    public static final int NOTIFICATIONMSGS_FIELD_NUMBER = 2;
    private static final PushMessages DEFAULT_INSTANCE;
    public static io.openim.android.sdk.protos.sdkws.PushMessages getDefaultInstance() {return DEFAULT_INSTANCE;}
    private static volatile Parser<PushMessages> PARSER;
    private MapFieldLite<String, PullMsgs> msgs_;

    private Map<String, PullMsgs> getMutableMsgsMap() {
        return internalGetMutableMsgs();
    }


    @Override
    @Deprecated
    public java.util.Map<String, PullMsgs> getMsgs() {
        return getMsgsMap();
    }

    @Override
    public int getMsgsCount() {
        return internalGetMsgs().size();
    }

    @Override
    public boolean containsMsgs(String key) {
        key.getClass();
        return internalGetMsgs().containsKey(key);
    }

    @Override
    public java.util.Map<String, PullMsgs> getMsgsMap() {
        return java.util.Collections.unmodifiableMap(internalGetMsgs());
    }

    @Override
    public PullMsgs getMsgsOrDefault(String key, PullMsgs defaultValue) {
        key.getClass();
        MapFieldLite<String, PullMsgs> map = internalGetMsgs();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public PullMsgs getMsgsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, PullMsgs> map = internalGetMsgs();
        if (!map.containsKey(key)) {throw new IllegalArgumentException();}
        return map.get(key);
    }

    private MapFieldLite<String, PullMsgs> notificationMsgs_;
    private MapFieldLite<String, PullMsgs> internalGetNotificationMsgs() {
        return notificationMsgs_;
    }
    private MapFieldLite<String, PullMsgs> internalGetMutableNotificationMsgs() {
        if (!notificationMsgs_.isMutable()) {
            notificationMsgs_ = notificationMsgs_.mutableCopy();
        }
        return notificationMsgs_;
    }

    private Map<String, PullMsgs> getMutableNotificationMsgsMap() {
        return internalGetMutableNotificationMsgs();
    }


    @Override
    @Deprecated
    public java.util.Map<String, PullMsgs> getNotificationMsgs() {
        return getNotificationMsgsMap();
    }

    @Override
    public int getNotificationMsgsCount() {
        return internalGetNotificationMsgs().size();
    }

    @Override
    public boolean containsNotificationMsgs(String key) {
        key.getClass();
        return internalGetNotificationMsgs().containsKey(key);
    }

    @Override
    public java.util.Map<String, PullMsgs> getNotificationMsgsMap() {
        return java.util.Collections.unmodifiableMap(internalGetNotificationMsgs());
    }

    @Override
    public PullMsgs getNotificationMsgsOrDefault(String key, PullMsgs defaultValue) {
        key.getClass();
        MapFieldLite<String, PullMsgs> map = internalGetNotificationMsgs();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public PullMsgs getNotificationMsgsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, PullMsgs> map = internalGetNotificationMsgs();
        if (!map.containsKey(key)) {throw new IllegalArgumentException();}
        return map.get(key);
    }
    private MapFieldLite<String, PullMsgs> internalGetMsgs() {
        return msgs_;
    }
    private MapFieldLite<String, PullMsgs> internalGetMutableMsgs() {
        if (!msgs_.isMutable()) {
            msgs_ = msgs_.mutableCopy();
        }
        return msgs_;
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE
                .createBuilder();
    }
    public static Builder newBuilder(io.openim.android.sdk.protos.sdkws.PushMessages prototype) {
        return (Builder) DEFAULT_INSTANCE
                .createBuilder(prototype);
    }

    public static PushMessages parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushMessages parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushMessages parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushMessages parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushMessages parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushMessages parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushMessages parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PushMessages parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushMessages parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushMessages parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PushMessages parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushMessages parseFrom(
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
                return new io.openim.android.sdk.protos.sdkws.PushMessages();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "msgs_",
                        MsgsDefaultEntryHolder.defaultEntry,
                        "notificationMsgs_",
                        NotificationMsgsDefaultEntryHolder.defaultEntry,
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0002\u0000\u0000\u0001\u0032\u0002\u0032";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PushMessages> parser = PARSER;
                if (parser == null) {
                    synchronized (PushMessages.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PushMessages>(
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
                    io.openim.android.sdk.protos.sdkws.PushMessages, Builder> implements
            io.openim.android.sdk.protos.sdkws.PushMessagesOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getMsgsCount() {
            return instance.getMsgsMap().size();
        }

        @Override
        public boolean containsMsgs(
                String key) {
            key.getClass();
            return instance.getMsgsMap().containsKey(key);
        }

        public Builder clearMsgs() {
            copyOnWrite();
            instance.getMutableMsgsMap().clear();
            return this;
        }

        public Builder removeMsgs(
                String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableMsgsMap().remove(key);
            return this;
        }


        @Override
        @Deprecated
        public java.util.Map<String, PullMsgs> getMsgs() {
            return getMsgsMap();
        }

        @Override
        public java.util.Map<String, PullMsgs> getMsgsMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getMsgsMap());
        }

        @Override
        public PullMsgs getMsgsOrDefault(
                String key,
                PullMsgs defaultValue) {
            key.getClass();
            java.util.Map<String, PullMsgs> map =
                    instance.getMsgsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public PullMsgs getMsgsOrThrow(String key) {
            key.getClass();
            java.util.Map<String, PullMsgs> map =
                    instance.getMsgsMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder putMsgs(
                String key,
                PullMsgs value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableMsgsMap().put(key, value);
            return this;
        }

        public Builder putAllMsgs(
                java.util.Map<String, PullMsgs> values) {
            copyOnWrite();
            instance.getMutableMsgsMap().putAll(values);
            return this;
        }

        @Override
        public int getNotificationMsgsCount() {
            return instance.getNotificationMsgsMap().size();
        }

        @Override
        public boolean containsNotificationMsgs(
                String key) {
            key.getClass();
            return instance.getNotificationMsgsMap().containsKey(key);
        }

        public Builder clearNotificationMsgs() {
            copyOnWrite();
            instance.getMutableNotificationMsgsMap().clear();
            return this;
        }

        public Builder removeNotificationMsgs(
                String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableNotificationMsgsMap().remove(key);
            return this;
        }


        @Override
        @Deprecated
        public java.util.Map<String, PullMsgs> getNotificationMsgs() {
            return getNotificationMsgsMap();
        }

        @Override
        public java.util.Map<String, PullMsgs> getNotificationMsgsMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getNotificationMsgsMap());
        }

        @Override
        public PullMsgs getNotificationMsgsOrDefault(
                String key,
                PullMsgs defaultValue) {
            key.getClass();
            java.util.Map<String, PullMsgs> map =
                    instance.getNotificationMsgsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public PullMsgs getNotificationMsgsOrThrow(String key) {
            key.getClass();
            java.util.Map<String, PullMsgs> map =
                    instance.getNotificationMsgsMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder putNotificationMsgs(
                String key,
                PullMsgs value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableNotificationMsgsMap().put(key, value);
            return this;
        }

        public Builder putAllNotificationMsgs(
                java.util.Map<String, PullMsgs> values) {
            copyOnWrite();
            instance.getMutableNotificationMsgsMap().putAll(values);
            return this;
        }
    }

    static {
        io.openim.android.sdk.protos.sdkws.PushMessages defaultInstance = new PushMessages();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PushMessages.class, defaultInstance);
    }

    public static final class MsgsDefaultEntryHolder {
        static final MapEntryLite<
                String, PullMsgs> defaultEntry =
                MapEntryLite
                        .<String, PullMsgs>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                PullMsgs.getDefaultInstance());

        private MsgsDefaultEntryHolder() {}
    }

    public static final class NotificationMsgsDefaultEntryHolder {
        static final MapEntryLite<
                String, PullMsgs> defaultEntry =
                MapEntryLite
                        .<String, PullMsgs>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                PullMsgs.getDefaultInstance());

        private NotificationMsgsDefaultEntryHolder() {}
    }

    public static Parser<PushMessages> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
