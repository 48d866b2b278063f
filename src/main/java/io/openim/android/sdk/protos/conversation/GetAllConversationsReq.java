package io.openim.android.sdk.protos.conversation;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code GetAllConversationsReq}
 */
public final class GetAllConversationsReq extends
    GeneratedMessageLite<GetAllConversationsReq, GetAllConversationsReq.Builder> implements
    // @@protoc_insertion_point(message_implements:GetAllConversationsReq)
    GetAllConversationsReqOrBuilder {
  private GetAllConversationsReq() {
    ownerUserID_ = "";
  }
  public static final int OWNERUSERID_FIELD_NUMBER = 1;
  private String ownerUserID_;
  /**
   * <code>string ownerUserID = 1;</code>
   * @return The ownerUserID.
   */
  @Override
  public String getOwnerUserID() {
    return ownerUserID_;
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @return The bytes for ownerUserID.
   */
  @Override
  public ByteString
      getOwnerUserIDBytes() {
    return ByteString.copyFromUtf8(ownerUserID_);
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @param value The ownerUserID to set.
   */
  private void setOwnerUserID(
      String value) {
    Class<?> valueClass = value.getClass();
  ownerUserID_ = value;
  }
  /**
   * <code>string ownerUserID = 1;</code>
   */
  private void clearOwnerUserID() {

    ownerUserID_ = getDefaultInstance().getOwnerUserID();
  }
  /**
   * <code>string ownerUserID = 1;</code>
   * @param value The bytes for ownerUserID to set.
   */
  private void setOwnerUserIDBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ownerUserID_ = value.toStringUtf8();

  }

  public static GetAllConversationsReq parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GetAllConversationsReq parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GetAllConversationsReq parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GetAllConversationsReq parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static GetAllConversationsReq parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetAllConversationsReq parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetAllConversationsReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GetAllConversationsReq parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetAllConversationsReq parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GetAllConversationsReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GetAllConversationsReq parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GetAllConversationsReq parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GetAllConversationsReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GetAllConversationsReq}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          GetAllConversationsReq, Builder> implements
      // @@protoc_insertion_point(builder_implements:GetAllConversationsReq)
      GetAllConversationsReqOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string ownerUserID = 1;</code>
     * @return The ownerUserID.
     */
    @Override
    public String getOwnerUserID() {
      return instance.getOwnerUserID();
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @return The bytes for ownerUserID.
     */
    @Override
    public ByteString
        getOwnerUserIDBytes() {
      return instance.getOwnerUserIDBytes();
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @param value The ownerUserID to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerUserID(
        String value) {
      copyOnWrite();
      instance.setOwnerUserID(value);
      return this;
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOwnerUserID() {
      copyOnWrite();
      instance.clearOwnerUserID();
      return this;
    }
    /**
     * <code>string ownerUserID = 1;</code>
     * @param value The bytes for ownerUserID to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerUserIDBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOwnerUserIDBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:GetAllConversationsReq)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GetAllConversationsReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "ownerUserID_",
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<GetAllConversationsReq> parser = PARSER;
        if (parser == null) {
          synchronized (GetAllConversationsReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GetAllConversationsReq>(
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


  // @@protoc_insertion_point(class_scope:GetAllConversationsReq)
  private static final GetAllConversationsReq DEFAULT_INSTANCE;
  static {
    GetAllConversationsReq defaultInstance = new GetAllConversationsReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GetAllConversationsReq.class, defaultInstance);
  }

  public static GetAllConversationsReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GetAllConversationsReq> PARSER;

  public static Parser<GetAllConversationsReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
