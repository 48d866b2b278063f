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

public final class ConversationUpdateTips
extends GeneratedMessageLite<ConversationUpdateTips, ConversationUpdateTips.Builder>
implements ConversationUpdateTipsOrBuilder {
    public static final int CONVERSATIONIDLIST_FIELD_NUMBER = 2;
    private static final ConversationUpdateTips DEFAULT_INSTANCE;
    private static volatile Parser<ConversationUpdateTips> PARSER;
    public static final int USERID_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> conversationIDList_;
    private String userID_;

    static {
        ConversationUpdateTips conversationUpdateTips;
        DEFAULT_INSTANCE = conversationUpdateTips = new ConversationUpdateTips();
        GeneratedMessageLite.registerDefaultInstance(ConversationUpdateTips.class, conversationUpdateTips);
    }

    private ConversationUpdateTips() {
        this.userID_ = "";
        this.conversationIDList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllConversationIDList(Iterable<String> iterable) {
        this.ensureConversationIDListIsMutable();
        AbstractMessageLite.addAll(iterable, this.conversationIDList_);
    }

    private void addConversationIDList(String string) {
        string.getClass();
        this.ensureConversationIDListIsMutable();
        this.conversationIDList_.add(string);
    }

    private void addConversationIDListBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.ensureConversationIDListIsMutable();
        this.conversationIDList_.add(bytes.toStringUtf8());
    }

    private void clearConversationIDList() {
        this.conversationIDList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearUserID() {
        this.userID_ = ConversationUpdateTips.getDefaultInstance().getUserID();
    }

    private void ensureConversationIDListIsMutable() {
        Internal.ProtobufList<String> list = this.conversationIDList_;
        if (list.isModifiable()) {
            return;
        }
        this.conversationIDList_ = GeneratedMessageLite.mutableCopy(list);
    }

    // Static accessors used by the Builder to mutate its instance.
    public static void addAllConversationIDListTo(ConversationUpdateTips tips, Iterable<String> iterable) {
        tips.addAllConversationIDList(iterable);
    }

    public static void addConversationIDListTo(ConversationUpdateTips tips, String string) {
        tips.addConversationIDList(string);
    }

    public static void addConversationIDListBytesTo(ConversationUpdateTips tips, ByteString bytes) {
        tips.addConversationIDListBytes(bytes);
    }

    public static void clearConversationIDListOf(ConversationUpdateTips tips) {
        tips.clearConversationIDList();
    }

    public static void clearUserIDOf(ConversationUpdateTips tips) {
        tips.clearUserID();
    }

    public static void setConversationIDListAt(ConversationUpdateTips tips, int index, String string) {
        tips.setConversationIDList(index, string);
    }

    public static void setUserIDOf(ConversationUpdateTips tips, String string) {
        tips.setUserID(string);
    }

    public static void setUserIDBytesOf(ConversationUpdateTips tips, ByteString bytes) {
        tips.setUserIDBytes(bytes);
    }

    public static ConversationUpdateTips getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConversationUpdateTips getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConversationUpdateTips conversationUpdateTips) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(conversationUpdateTips);
    }

    public static ConversationUpdateTips parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConversationUpdateTips parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConversationUpdateTips parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConversationUpdateTips parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConversationUpdateTips parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConversationUpdateTips parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConversationUpdateTips parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConversationUpdateTips parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConversationUpdateTips parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConversationUpdateTips parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConversationUpdateTips parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConversationUpdateTips parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ConversationUpdateTips> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConversationIDList(int index, String string) {
        string.getClass();
        this.ensureConversationIDListIsMutable();
        this.conversationIDList_.set(index, string);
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
                return new ConversationUpdateTips();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"userID_", "conversationIDList_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u021a", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ConversationUpdateTips> parser = PARSER;
                if (parser == null) {
                    synchronized (ConversationUpdateTips.class) {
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
    public String getConversationIDList(int index) {
        return this.conversationIDList_.get(index);
    }

    @Override
    public ByteString getConversationIDListBytes(int index) {
        return ByteString.copyFromUtf8(this.conversationIDList_.get(index));
    }

    @Override
    public int getConversationIDListCount() {
        return this.conversationIDList_.size();
    }

    @Override
    public List<String> getConversationIDListList() {
        return this.conversationIDList_;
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
    extends GeneratedMessageLite.Builder<ConversationUpdateTips, Builder>
    implements ConversationUpdateTipsOrBuilder {
        private Builder() {
            super(ConversationUpdateTips.getSharedDefaultInstance());
        }

        public Builder(int ignored) {
            this();
        }

        public Builder addAllConversationIDList(Iterable<String> iterable) {
            this.copyOnWrite();
            ConversationUpdateTips.addAllConversationIDListTo(this.instance, iterable);
            return this;
        }

        public Builder addConversationIDList(String string) {
            this.copyOnWrite();
            ConversationUpdateTips.addConversationIDListTo(this.instance, string);
            return this;
        }

        public Builder addConversationIDListBytes(ByteString bytes) {
            this.copyOnWrite();
            ConversationUpdateTips.addConversationIDListBytesTo(this.instance, bytes);
            return this;
        }

        public Builder clearConversationIDList() {
            this.copyOnWrite();
            ConversationUpdateTips.clearConversationIDListOf(this.instance);
            return this;
        }

        public Builder clearUserID() {
            this.copyOnWrite();
            ConversationUpdateTips.clearUserIDOf(this.instance);
            return this;
        }

        @Override
        public String getConversationIDList(int index) {
            return this.instance.getConversationIDList(index);
        }

        @Override
        public ByteString getConversationIDListBytes(int index) {
            return this.instance.getConversationIDListBytes(index);
        }

        @Override
        public int getConversationIDListCount() {
            return this.instance.getConversationIDListCount();
        }

        @Override
        public List<String> getConversationIDListList() {
            return Collections.unmodifiableList(((ConversationUpdateTips)this.instance).getConversationIDListList());
        }

        @Override
        public String getUserID() {
            return this.instance.getUserID();
        }

        @Override
        public ByteString getUserIDBytes() {
            return this.instance.getUserIDBytes();
        }

        public Builder setConversationIDList(int index, String string) {
            this.copyOnWrite();
            ConversationUpdateTips.setConversationIDListAt(this.instance, index, string);
            return this;
        }

        public Builder setUserID(String string) {
            this.copyOnWrite();
            ConversationUpdateTips.setUserIDOf(this.instance, string);
            return this;
        }

        public Builder setUserIDBytes(ByteString bytes) {
            this.copyOnWrite();
            ConversationUpdateTips.setUserIDBytesOf(this.instance, bytes);
            return this;
        }
    }

}
