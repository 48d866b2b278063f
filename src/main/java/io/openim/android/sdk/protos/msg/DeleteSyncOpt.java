package io.openim.android.sdk.protos.msg;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeleteSyncOpt extends GeneratedMessageLite<DeleteSyncOpt, DeleteSyncOpt.Builder> implements DeleteSyncOptOrBuilder {
    private static final DeleteSyncOpt DEFAULT_INSTANCE;
    public static final int ISSYNCOTHER_FIELD_NUMBER = 4;
    public static final int ISSYNCSELF_FIELD_NUMBER = 3;
    private static volatile Parser<DeleteSyncOpt> PARSER;
    private boolean isSyncOther_;
    private boolean isSyncSelf_;

    public static final class Builder extends GeneratedMessageLite.Builder<DeleteSyncOpt, Builder> implements DeleteSyncOptOrBuilder {
        public Builder(int i) {
            this();
        }

        public final Builder clearIsSyncOther() {
            copyOnWrite();
            DeleteSyncOpt.clearIsSyncOther2(this.instance);
            return this;
        }

        public final Builder clearIsSyncSelf() {
            copyOnWrite();
            DeleteSyncOpt.clearIsSyncSelf2(this.instance);
            return this;
        }

        @Override // io.openim.android.sdk.protos.msg.DeleteSyncOptOrBuilder
        public final boolean getIsSyncOther() {
            return ((DeleteSyncOpt) this.instance).getIsSyncOther();
        }

        @Override // io.openim.android.sdk.protos.msg.DeleteSyncOptOrBuilder
        public final boolean getIsSyncSelf() {
            return ((DeleteSyncOpt) this.instance).getIsSyncSelf();
        }

        public final Builder setIsSyncOther(boolean z) {
            copyOnWrite();
            DeleteSyncOpt.setIsSyncOther2(this.instance, z);
            return this;
        }

        public final Builder setIsSyncSelf(boolean z) {
            copyOnWrite();
            DeleteSyncOpt.setIsSyncSelf2(this.instance, z);
            return this;
        }

        private Builder() {
            super(DeleteSyncOpt.getBuilderDefaultInstance());
        }
    }

    private DeleteSyncOpt() {
    }

    public static void clearIsSyncOther2(DeleteSyncOpt deleteSyncOpt) {
        deleteSyncOpt.clearIsSyncOther();
    }

    public static void clearIsSyncSelf2(DeleteSyncOpt deleteSyncOpt) {
        deleteSyncOpt.clearIsSyncSelf();
    }

    public static DeleteSyncOpt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIsSyncOther2(DeleteSyncOpt deleteSyncOpt, boolean z) {
        deleteSyncOpt.setIsSyncOther(z);
    }

    public static void setIsSyncSelf2(DeleteSyncOpt deleteSyncOpt, boolean z) {
        deleteSyncOpt.setIsSyncSelf(z);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeleteSyncOpt parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeleteSyncOpt parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<DeleteSyncOpt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsSyncOther(boolean z) {
        this.isSyncOther_ = z;
    }

    private void setIsSyncSelf(boolean z) {
        this.isSyncSelf_ = z;
    }

    static {
        DeleteSyncOpt deleteSyncOpt = new DeleteSyncOpt();
        DEFAULT_INSTANCE = deleteSyncOpt;
        GeneratedMessageLite.registerDefaultInstance(DeleteSyncOpt.class, deleteSyncOpt);
    }

    private void clearIsSyncOther() {
        this.isSyncOther_ = false;
    }

    private void clearIsSyncSelf() {
        this.isSyncSelf_ = false;
    }

    public static Builder newBuilder(DeleteSyncOpt deleteSyncOpt) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(deleteSyncOpt);
    }

    public static DeleteSyncOpt parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeleteSyncOpt parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DeleteSyncOpt getBuilderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeleteSyncOpt parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeleteSyncOpt parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeleteSyncOpt parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DeleteSyncOpt parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DeleteSyncOpt parseFrom(InputStream inputStream) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeleteSyncOpt parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeleteSyncOpt parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeleteSyncOpt parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeleteSyncOpt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DeleteSyncOpt();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0003\u0004\u0002\u0000\u0000\u0000\u0003\u0007\u0004\u0007", new Object[]{"isSyncSelf_", "isSyncOther_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeleteSyncOpt> parser = PARSER;
                if (parser == null) {
                    synchronized (DeleteSyncOpt.class) {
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

    @Override // io.openim.android.sdk.protos.msg.DeleteSyncOptOrBuilder
    public final boolean getIsSyncOther() {
        return this.isSyncOther_;
    }

    @Override // io.openim.android.sdk.protos.msg.DeleteSyncOptOrBuilder
    public final boolean getIsSyncSelf() {
        return this.isSyncSelf_;
    }
}
