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

public final class ClearConversationsMsgReq extends
        GeneratedMessageLite<ClearConversationsMsgReq, ClearConversationsMsgReq.Builder> implements
        ClearConversationsMsgReqOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<ClearConversationsMsgReq, Builder> implements
            ClearConversationsMsgReqOrBuilder {

        public Builder(int ignored) {
            this();
        }

        public Builder addAllConversationIDs(java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllConversationIDs(values);
            return this;
        }

        public Builder addConversationIDs(java.lang.String value) {
            copyOnWrite();
            instance.addConversationIDs(value);
            return this;
        }

        public Builder addConversationIDsBytes(ByteString value) {
            copyOnWrite();
            instance.addConversationIDsBytes(value);
            return this;
        }

        public Builder clearConversationIDs() {
            copyOnWrite();
            instance.clearConversationIDs();
            return this;
        }

        public Builder clearDeleteSyncOpt() {
            copyOnWrite();
            instance.clearDeleteSyncOpt();
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            instance.clearUserID();
            return this;
        }

        @java.lang.Override
        public java.lang.String getConversationIDs(int index) {
            return instance.getConversationIDs(index);
        }

        @java.lang.Override
        public ByteString getConversationIDsBytes(int index) {
            return instance.getConversationIDsBytes(index);
        }

        @java.lang.Override
        public int getConversationIDsCount() {
            return instance.getConversationIDsCount();
        }

        @java.lang.Override
        public java.util.List<java.lang.String> getConversationIDsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getConversationIDsList());
        }

        @java.lang.Override
        public DeleteSyncOpt getDeleteSyncOpt() {
            return instance.getDeleteSyncOpt();
        }

        @java.lang.Override
        public java.lang.String getUserID() {
            return instance.getUserID();
        }

        @java.lang.Override
        public ByteString getUserIDBytes() {
            return instance.getUserIDBytes();
        }

        @java.lang.Override
        public boolean hasDeleteSyncOpt() {
            return instance.hasDeleteSyncOpt();
        }

        public Builder mergeDeleteSyncOpt(DeleteSyncOpt value) {
            copyOnWrite();
            instance.mergeDeleteSyncOpt(value);
            return this;
        }

        private Builder() {
            super(ClearConversationsMsgReq.getDefaultInstanceValue());
        }

        public Builder setConversationIDs(int index, java.lang.String value) {
            copyOnWrite();
            instance.setConversationIDs(index, value);
            return this;
        }

        public Builder setDeleteSyncOpt(DeleteSyncOpt value) {
            copyOnWrite();
            instance.setDeleteSyncOpt(value);
            return this;
        }

        public Builder setDeleteSyncOpt(DeleteSyncOpt.Builder builderForValue) {
            copyOnWrite();
            instance.setDeleteSyncOpt(builderForValue.build());
            return this;
        }

        public Builder setUserID(java.lang.String value) {
            copyOnWrite();
            instance.setUserID(value);
            return this;
        }

        public Builder setUserIDBytes(ByteString value) {
            copyOnWrite();
            instance.setUserIDBytes(value);
            return this;
        }
    }

    public static final int CONVERSATIONIDS_FIELD_NUMBER = 1;
    public static final int DELETESYNCOPT_FIELD_NUMBER = 3;
    public static final int USERID_FIELD_NUMBER = 2;
    private static final ClearConversationsMsgReq DEFAULT_INSTANCE;
    private static volatile Parser<ClearConversationsMsgReq> PARSER;
    private Internal.ProtobufList<String> conversationIDs_ = emptyProtobufList();
    private DeleteSyncOpt deleteSyncOpt_;
    private java.lang.String userID_ = "";

    static {
        ClearConversationsMsgReq mClearConversationsMsgReq = new ClearConversationsMsgReq();
        DEFAULT_INSTANCE = mClearConversationsMsgReq;
        GeneratedMessageLite.registerDefaultInstance(ClearConversationsMsgReq.class, mClearConversationsMsgReq);
    }

    private ClearConversationsMsgReq() {
    }

    private void addAllConversationIDs(java.lang.Iterable<java.lang.String> values) {
        ensureConversationIDsIsMutable();
        AbstractMessageLite.addAll(values, this.conversationIDs_);
    }

    private void addConversationIDs(java.lang.String value) {
        value.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(value);
    }

    private void addConversationIDsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureConversationIDsIsMutable();
        this.conversationIDs_.add(value.toStringUtf8());
    }

    private void clearConversationIDs() {
        this.conversationIDs_ = emptyProtobufList();
    }

    private void clearDeleteSyncOpt() {
        this.deleteSyncOpt_ = null;
    }

    private void clearUserID() {
        this.userID_ = getDefaultInstance().getUserID();
    }

    private void ensureConversationIDsIsMutable() {
        Internal.ProtobufList<java.lang.String> tmp = this.conversationIDs_;
        if (!tmp.isModifiable()) {
            this.conversationIDs_ = mutableCopy(tmp);
        }
    }

    public static ClearConversationsMsgReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDeleteSyncOpt(DeleteSyncOpt value) {
        value.getClass();
        DeleteSyncOpt tmp = this.deleteSyncOpt_;
        if (tmp == null || tmp == DeleteSyncOpt.getDefaultInstance()) {
            this.deleteSyncOpt_ = value;
        } else {
            this.deleteSyncOpt_ = DeleteSyncOpt.newBuilder(this.deleteSyncOpt_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClearConversationsMsgReq parseDelimitedFrom(InputStream input) throws IOException {
        return (ClearConversationsMsgReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ClearConversationsMsgReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConversationIDs(int index, java.lang.String value) {
        value.getClass();
        ensureConversationIDsIsMutable();
        this.conversationIDs_.set(index, value);
    }

    private void setDeleteSyncOpt(DeleteSyncOpt value) {
        value.getClass();
        this.deleteSyncOpt_ = value;
    }

    private void setUserID(java.lang.String value) {
        value.getClass();
        this.userID_ = value;
    }

    private void setUserIDBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userID_ = value.toStringUtf8();
    }

    public static void addAllConversationIDsFrom(ClearConversationsMsgReq delegate, Iterable iterable) {
        delegate.addAllConversationIDs(iterable);
    }

    public static void addConversationIDFrom(ClearConversationsMsgReq delegate, String conversationIDs_) {
        delegate.addConversationIDs(conversationIDs_);
    }

    public static void addConversationIDBytesFrom(ClearConversationsMsgReq delegate, ByteString value) {
        delegate.addConversationIDsBytes(value);
    }

    public static void clearConversationIDsFrom(ClearConversationsMsgReq delegate) {
        delegate.clearConversationIDs();
    }

    public static void clearDeleteSyncOptFrom(ClearConversationsMsgReq delegate) {
        delegate.clearDeleteSyncOpt();
    }

    public static void clearUserIDFrom(ClearConversationsMsgReq delegate) {
        delegate.clearUserID();
    }

    public static ClearConversationsMsgReq getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeDeleteSyncOptFrom(ClearConversationsMsgReq delegate, DeleteSyncOpt value) {
        delegate.mergeDeleteSyncOpt(value);
    }

    public static Builder newBuilder(ClearConversationsMsgReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ClearConversationsMsgReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgReq) parseDelimitedFrom(DEFAULT_INSTANCE,input,extensionRegistry);
    }

    public static ClearConversationsMsgReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE,data, extensionRegistry);
    }

    public static void setConversationIDAt(ClearConversationsMsgReq delegate, int size, String string) {
        delegate.setConversationIDs(size, string);
    }

    public static void setDeleteSyncOptFrom(ClearConversationsMsgReq delegate, DeleteSyncOpt deleteSyncOpt) {
        delegate.setDeleteSyncOpt(deleteSyncOpt);
    }

    public static void setUserIDFrom(ClearConversationsMsgReq delegate, String string) {
        delegate.setUserID(string);
    }

    public static void setUserIDBytesFrom(ClearConversationsMsgReq delegate, ByteString byteString) {
        delegate.setUserIDBytes(byteString);
    }

    public static ClearConversationsMsgReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationsMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClearConversationsMsgReq parseFrom(java.io.InputStream input) throws IOException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationsMsgReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClearConversationsMsgReq parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClearConversationsMsgReq parseFrom(CodedInputStream input) throws IOException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClearConversationsMsgReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClearConversationsMsgReq) parseFrom(DEFAULT_INSTANCE,input, extensionRegistry);
    }

    @java.lang.Override
    public java.lang.String getConversationIDs(int index) {
        return (java.lang.String) this.conversationIDs_.get(index);
    }

    @java.lang.Override
    public ByteString getConversationIDsBytes(int index) {
        return ByteString.copyFromUtf8((java.lang.String) this.conversationIDs_.get(index));
    }

    @java.lang.Override
    public int getConversationIDsCount() {
        return this.conversationIDs_.size();
    }

    @java.lang.Override
    public java.util.List<java.lang.String> getConversationIDsList() {
        return this.conversationIDs_;
    }

    @java.lang.Override
    public DeleteSyncOpt getDeleteSyncOpt() {
        DeleteSyncOpt tmp = this.deleteSyncOpt_;
        return tmp == null ? DeleteSyncOpt.getDefaultInstance() : tmp;
    }

    @java.lang.Override
    public java.lang.String getUserID() {
        return this.userID_;
    }

    @java.lang.Override
    public ByteString getUserIDBytes() {
        return ByteString.copyFromUtf8(this.userID_);
    }

    @java.lang.Override
    public boolean hasDeleteSyncOpt() {
        return this.deleteSyncOpt_ != null;
    }

    @java.lang.Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClearConversationsMsgReq();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u021a\u0002\u0208\u0003\t", new Object[] { "conversationIDs_", "userID_", "deleteSyncOpt_" });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClearConversationsMsgReq> tmp1 = PARSER;
                if (tmp1 == null) {
                    synchronized (ClearConversationsMsgReq.class) {
                        tmp1 = PARSER;
                        if (tmp1 == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<ClearConversationsMsgReq> newParser = new DefaultInstanceBasedParser<ClearConversationsMsgReq>(DEFAULT_INSTANCE);
                            tmp1 = newParser;
                            PARSER = newParser;
                        }
                    }
                }
                return tmp1;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
