package io.openim.android.sdk.protos.user;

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

public final class OnlineStatus extends GeneratedMessageLite<OnlineStatus, OnlineStatus.Builder> implements OnlineStatusOrBuilder {
    private static final OnlineStatus DEFAULT_INSTANCE;
    public static final int PLATFORMIDS_FIELD_NUMBER = 3;
    private static volatile Parser<OnlineStatus> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int USERID_FIELD_NUMBER = 1;
    private int platformIDsMemoizedSerializedSize;
    private Internal.IntList platformIDs_;
    private int status_;
    private String userID_;

    public static final class Builder extends GeneratedMessageLite.Builder<OnlineStatus, Builder> implements OnlineStatusOrBuilder {
        @Override
        public int getPlatformIDs(int index) {
            return instance.getPlatformIDs(index);
        }

        @Override
        public int getPlatformIDsCount() {
            return instance.getPlatformIDsCount();
        }

        @Override
        public List<Integer> getPlatformIDsList() {
            return Collections.unmodifiableList(instance.getPlatformIDsList());
        }

        @Override
        public int getStatus() {
            return instance.getStatus();
        }

        @Override
        public String getUserID() {
            return instance.getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return instance.getUserIDBytes();
        }

        private Builder() {
            super(OnlineStatus.DEFAULT_INSTANCE);
        }

        // The argument is ignored; this only exposes the private constructor.
        public Builder(int ignored) {
            this();
        }

        public Builder addAllPlatformIDs(Iterable<? extends Integer> values) {
            copyOnWrite();
            OnlineStatus.addAllPlatformIDs(this.instance, values);
            return this;
        }

        public Builder addPlatformIDs(int value) {
            copyOnWrite();
            OnlineStatus.addPlatformIDs(this.instance, value);
            return this;
        }

        public Builder clearPlatformIDs() {
            copyOnWrite();
            OnlineStatus.clearPlatformIDs(this.instance);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            OnlineStatus.clearStatus(this.instance);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            OnlineStatus.clearUserID(this.instance);
            return this;
        }

        public Builder setPlatformIDs(int index, int value) {
            copyOnWrite();
            OnlineStatus.setPlatformIDs(this.instance, index, value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            OnlineStatus.setStatus(this.instance, value);
            return this;
        }

        public Builder setUserID(String value) {
            copyOnWrite();
            OnlineStatus.setUserID(this.instance, value);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            OnlineStatus.setUserIDBytes(this.instance, value);
            return this;
        }
    }

    @Override
    public String getUserID() {
        return this.userID_;
    }

    public static void addAllPlatformIDs(OnlineStatus status, Iterable<? extends Integer> values) {
        status.addAllPlatformIDs(values);
    }

    private void addAllPlatformIDs(Iterable<? extends Integer> values) {
        ensurePlatformIDsIsMutable();
        AbstractMessageLite.addAll(values, this.platformIDs_);
    }

    public static void addPlatformIDs(OnlineStatus status, int value) {
        status.addPlatformIDs(value);
    }

    private void addPlatformIDs(int value) {
        ensurePlatformIDsIsMutable();
        this.platformIDs_.addInt(value);
    }

    static {
        DEFAULT_INSTANCE = new OnlineStatus();
        GeneratedMessageLite.registerDefaultInstance(OnlineStatus.class, DEFAULT_INSTANCE);
    }

    public static void clearPlatformIDs(OnlineStatus status) {
        status.clearPlatformIDs();
    }

    public static void clearStatus(OnlineStatus status) {
        status.clearStatus();
    }

    public static void clearUserID(OnlineStatus status) {
        status.clearUserID();
    }

    public static OnlineStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPlatformIDs(OnlineStatus status, int index, int value) {
        status.setPlatformIDs(index, value);
    }

    public static void setStatus(OnlineStatus status, int value) {
        status.setStatus(value);
    }

    public static void setUserID(OnlineStatus status, String value) {
        status.setUserID(value);
    }

    public static void setUserIDBytes(OnlineStatus status, ByteString value) {
        status.setUserIDBytes(value);
    }

    private OnlineStatus() {
        this.platformIDsMemoizedSerializedSize = -1;
        this.userID_ = "";
        this.platformIDs_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearPlatformIDs() {
        this.platformIDs_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void ensurePlatformIDsIsMutable() {
        Internal.IntList it = this.platformIDs_;
        if (!it.isModifiable()) {
            this.platformIDs_ = GeneratedMessageLite.mutableCopy(it);
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OnlineStatus prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OnlineStatus parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OnlineStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OnlineStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OnlineStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OnlineStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OnlineStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OnlineStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OnlineStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OnlineStatus parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OnlineStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OnlineStatus parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OnlineStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<OnlineStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPlatformIDs(int index, int value) {
        ensurePlatformIDsIsMutable();
        this.platformIDs_.setInt(index, value);
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void setUserID(String value) {
        Class<?> cls = value.getClass();
        this.userID_ = value;
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Class<OnlineStatus> cls;
        Parser<OnlineStatus> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OnlineStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001Ȉ\u0002\u0004\u0003'", new Object[]{"userID_", "status_", "platformIDs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                cls = OnlineStatus.class;
                parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (cls) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getPlatformIDs(int index) {
        return this.platformIDs_.getInt(index);
    }

    @Override
    public int getPlatformIDsCount() {
        return this.platformIDs_.size();
    }

    @Override
    public List<Integer> getPlatformIDsList() {
        return this.platformIDs_;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }
}
