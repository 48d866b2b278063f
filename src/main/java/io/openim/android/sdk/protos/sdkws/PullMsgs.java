package io.openim.android.sdk.protos.sdkws;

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

/**
 * Protobuf type {@code io.openim.android.sdk.protos.sdkws.PullMsgs}
 */
public  final class PullMsgs extends
    GeneratedMessageLite<PullMsgs, PullMsgs.Builder> implements
    // @@protoc_insertion_point(message_implements:io.openim.android.sdk.protos.sdkws.PullMsgs)
    PullMsgsOrBuilder {
  private PullMsgs() {
    msgs_ = emptyProtobufList();
  }
  public static final int MSGS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<MsgData> msgs_;
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  @Override
  public List<MsgData> getMsgsList() {
    return msgs_;
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  public List<? extends MsgDataOrBuilder>
      getMsgsOrBuilderList() {
    return msgs_;
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  @Override
  public int getMsgsCount() {
    return msgs_.size();
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  @Override
  public MsgData getMsgs(int index) {
    return msgs_.get(index);
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  public MsgDataOrBuilder getMsgsOrBuilder(
      int index) {
    return msgs_.get(index);
  }
  private void ensureMsgsIsMutable() {
    Internal.ProtobufList<MsgData> tmp = msgs_;
    if (!tmp.isModifiable()) {
      msgs_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void setMsgs(
      int index, MsgData value) {
    value.getClass();
  ensureMsgsIsMutable();
    msgs_.set(index, value);
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void addMsgs(MsgData value) {
    value.getClass();
  ensureMsgsIsMutable();
    msgs_.add(value);
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void addMsgs(
      int index, MsgData value) {
    value.getClass();
  ensureMsgsIsMutable();
    msgs_.add(index, value);
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void addAllMsgs(
      Iterable<? extends MsgData> values) {
    ensureMsgsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, msgs_);
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void clearMsgs() {
    msgs_ = emptyProtobufList();
  }
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  private void removeMsgs(int index) {
    ensureMsgsIsMutable();
    msgs_.remove(index);
  }

  public static final int ISEND_FIELD_NUMBER = 2;
  private boolean isEnd_;
  /**
   * <code>bool isEnd = 2;</code>
   * @return The isEnd.
   */
  @Override
  public boolean getIsEnd() {
    return isEnd_;
  }
  /**
   * <code>bool isEnd = 2;</code>
   * @param value The isEnd to set.
   */
  private void setIsEnd(boolean value) {
    
    isEnd_ = value;
  }
  /**
   * <code>bool isEnd = 2;</code>
   */
  private void clearIsEnd() {
    
    isEnd_ = false;
  }

  public static PullMsgs parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PullMsgs parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PullMsgs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PullMsgs parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PullMsgs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PullMsgs parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PullMsgs parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PullMsgs parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PullMsgs parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PullMsgs parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PullMsgs parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PullMsgs parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PullMsgs prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code io.openim.android.sdk.protos.sdkws.PullMsgs}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PullMsgs, Builder> implements
      // @@protoc_insertion_point(builder_implements:io.openim.android.sdk.protos.sdkws.PullMsgs)
      PullMsgsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    @Override
    public List<MsgData> getMsgsList() {
      return Collections.unmodifiableList(
          instance.getMsgsList());
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    @Override
    public int getMsgsCount() {
      return instance.getMsgsCount();
    }/**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    @Override
    public MsgData getMsgs(int index) {
      return instance.getMsgs(index);
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder setMsgs(
        int index, MsgData value) {
      copyOnWrite();
      instance.setMsgs(index, value);
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder setMsgs(
        int index, MsgData.Builder builderForValue) {
      copyOnWrite();
      instance.setMsgs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder addMsgs(MsgData value) {
      copyOnWrite();
      instance.addMsgs(value);
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder addMsgs(
        int index, MsgData value) {
      copyOnWrite();
      instance.addMsgs(index, value);
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder addMsgs(
        MsgData.Builder builderForValue) {
      copyOnWrite();
      instance.addMsgs(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder addMsgs(
        int index, MsgData.Builder builderForValue) {
      copyOnWrite();
      instance.addMsgs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder addAllMsgs(
        Iterable<? extends MsgData> values) {
      copyOnWrite();
      instance.addAllMsgs(values);
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder clearMsgs() {
      copyOnWrite();
      instance.clearMsgs();
      return this;
    }
    /**
     * <code>repeated .sdkws.MsgData msgs = 1;</code>
     */
    public Builder removeMsgs(int index) {
      copyOnWrite();
      instance.removeMsgs(index);
      return this;
    }

    /**
     * <code>bool isEnd = 2;</code>
     * @return The isEnd.
     */
    @Override
    public boolean getIsEnd() {
      return instance.getIsEnd();
    }
    /**
     * <code>bool isEnd = 2;</code>
     * @param value The isEnd to set.
     * @return This builder for chaining.
     */
    public Builder setIsEnd(boolean value) {
      copyOnWrite();
      instance.setIsEnd(value);
      return this;
    }
    /**
     * <code>bool isEnd = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsEnd() {
      copyOnWrite();
      instance.clearIsEnd();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:io.openim.android.sdk.protos.sdkws.PullMsgs)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PullMsgs();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "msgs_",
            MsgData.class,
            "isEnd_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000" +
              "\u0001\u001b\u0002\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PullMsgs> parser = PARSER;
        if (parser == null) {
          synchronized (PullMsgs.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  // @@protoc_insertion_point(class_scope:io.openim.android.sdk.protos.sdkws.PullMsgs)
  private static final PullMsgs DEFAULT_INSTANCE;
  static {
    PullMsgs defaultInstance = new PullMsgs();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PullMsgs.class, defaultInstance);
  }

  public static PullMsgs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PullMsgs> PARSER;

  public static Parser<PullMsgs> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
