package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OfflinePushInfo extends com.google.protobuf.GeneratedMessageLite<
    OfflinePushInfo, OfflinePushInfo.Builder> implements
    OfflinePushInfoOrBuilder {
  private OfflinePushInfo() {
    title_ = "";
    desc_ = "";
    ex_ = "";
    iOSPushSound_ = "";
    signalInfo_ = "";
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  private String title_;
  /**
   * <pre>
   *标题
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  @Override
  public String getTitle() {
    return title_;
  }
  /**
   * <pre>
   *标题
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  @Override
  public ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  /**
   * <pre>
   *标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @param value The title to set.
   */
  private void setTitle(
      String value) {
    value.getClass();

    title_ = value;
  }
  /**
   * <pre>
   *标题
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  private void clearTitle() {

    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <pre>
   *标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();

  }

  public static final int DESC_FIELD_NUMBER = 2;
  private String desc_;
  /**
   * <pre>
   *描述
   * </pre>
   *
   * <code>string desc = 2;</code>
   */
  @Override
  public String getDesc() {
    return desc_;
  }
  /**
   * <pre>
   *描述
   * </pre>
   *
   * <code>string desc = 2;</code>
   */
  @Override
  public ByteString
      getDescBytes() {
    return ByteString.copyFromUtf8(desc_);
  }
  /**
   * <pre>
   *描述
   * </pre>
   *
   * <code>string desc = 2;</code>
   * @param value The desc to set.
   */
  private void setDesc(
      String value) {
    value.getClass();

    desc_ = value;
  }
  /**
   * <pre>
   *描述
   * </pre>
   *
   * <code>string desc = 2;</code>
   */
  private void clearDesc() {

    desc_ = getDefaultInstance().getDesc();
  }
  /**
   * <pre>
   *描述
   * </pre>
   *
   * <code>string desc = 2;</code>
   * @param value The bytes for desc to set.
   */
  private void setDescBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    desc_ = value.toStringUtf8();

  }

  public static final int EX_FIELD_NUMBER = 3;
  private String ex_;
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ex = 3;</code>
   */
  @Override
  public String getEx() {
    return ex_;
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ex = 3;</code>
   */
  @Override
  public ByteString
      getExBytes() {
    return ByteString.copyFromUtf8(ex_);
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ex = 3;</code>
   * @param value The ex to set.
   */
  private void setEx(
      String value) {
    value.getClass();

    ex_ = value;
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ex = 3;</code>
   */
  private void clearEx() {

    ex_ = getDefaultInstance().getEx();
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ex = 3;</code>
   * @param value The bytes for ex to set.
   */
  private void setExBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ex_ = value.toStringUtf8();

  }

  public static final int IOSPUSHSOUND_FIELD_NUMBER = 4;
  private String iOSPushSound_;
  /**
   * <pre>
   *铃声
   * </pre>
   *
   * <code>string iOSPushSound = 4;</code>
   */
  @Override
  public String getIOSPushSound() {
    return iOSPushSound_;
  }
  /**
   * <pre>
   *铃声
   * </pre>
   *
   * <code>string iOSPushSound = 4;</code>
   */
  @Override
  public ByteString
      getIOSPushSoundBytes() {
    return ByteString.copyFromUtf8(iOSPushSound_);
  }
  /**
   * <pre>
   *铃声
   * </pre>
   *
   * <code>string iOSPushSound = 4;</code>
   * @param value The iOSPushSound to set.
   */
  private void setIOSPushSound(
      String value) {
    value.getClass();

    iOSPushSound_ = value;
  }
  /**
   * <pre>
   *铃声
   * </pre>
   *
   * <code>string iOSPushSound = 4;</code>
   */
  private void clearIOSPushSound() {

    iOSPushSound_ = getDefaultInstance().getIOSPushSound();
  }
  /**
   * <pre>
   *铃声
   * </pre>
   *
   * <code>string iOSPushSound = 4;</code>
   * @param value The bytes for iOSPushSound to set.
   */
  private void setIOSPushSoundBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    iOSPushSound_ = value.toStringUtf8();

  }

  public static final int IOSBADGECOUNT_FIELD_NUMBER = 5;
  private boolean iOSBadgeCount_;
  /**
   * <pre>
   *数量
   * </pre>
   *
   * <code>bool iOSBadgeCount = 5;</code>
   */
  @Override
  public boolean getIOSBadgeCount() {
    return iOSBadgeCount_;
  }
  /**
   * <pre>
   *数量
   * </pre>
   *
   * <code>bool iOSBadgeCount = 5;</code>
   * @param value The iOSBadgeCount to set.
   */
  private void setIOSBadgeCount(boolean value) {


    iOSBadgeCount_ = value;
  }
  /**
   * <pre>
   *数量
   * </pre>
   *
   * <code>bool iOSBadgeCount = 5;</code>
   */
  private void clearIOSBadgeCount() {

    iOSBadgeCount_ = false;
  }

  public static final int SIGNALINFO_FIELD_NUMBER = 6;
  private String signalInfo_;
  /**
   * <pre>
   *信号信息
   * </pre>
   *
   * <code>string signalInfo = 6;</code>
   */
  @Override
  public String getSignalInfo() {
    return signalInfo_;
  }
  /**
   * <pre>
   *信号信息
   * </pre>
   *
   * <code>string signalInfo = 6;</code>
   */
  @Override
  public ByteString
      getSignalInfoBytes() {
    return ByteString.copyFromUtf8(signalInfo_);
  }
  /**
   * <pre>
   *信号信息
   * </pre>
   *
   * <code>string signalInfo = 6;</code>
   * @param value The signalInfo to set.
   */
  private void setSignalInfo(
      String value) {
    value.getClass();

    signalInfo_ = value;
  }
  /**
   * <pre>
   *信号信息
   * </pre>
   *
   * <code>string signalInfo = 6;</code>
   */
  private void clearSignalInfo() {

    signalInfo_ = getDefaultInstance().getSignalInfo();
  }
  /**
   * <pre>
   *信号信息
   * </pre>
   *
   * <code>string signalInfo = 6;</code>
   * @param value The bytes for signalInfo to set.
   */
  private void setSignalInfoBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    signalInfo_ = value.toStringUtf8();

  }

  public static OfflinePushInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static OfflinePushInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OfflinePushInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static OfflinePushInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OfflinePushInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static OfflinePushInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OfflinePushInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static OfflinePushInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OfflinePushInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static OfflinePushInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OfflinePushInfo parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static OfflinePushInfo parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(OfflinePushInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          OfflinePushInfo, Builder>
          implements
      OfflinePushInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    @Override
    public String getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    @Override
    public ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The title to set.
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The bytes for title to set.
     */
    public Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *描述
     * </pre>
     *
     * <code>string desc = 2;</code>
     */
    @Override
    public String getDesc() {
      return instance.getDesc();
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * <code>string desc = 2;</code>
     */
    @Override
    public ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * <code>string desc = 2;</code>
     * @param value The desc to set.
     */
    public Builder setDesc(
        String value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * <code>string desc = 2;</code>
     */
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    /**
     * <pre>
     *描述
     * </pre>
     *
     * <code>string desc = 2;</code>
     * @param value The bytes for desc to set.
     */
    public Builder setDescBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ex = 3;</code>
     */
    @Override
    public String getEx() {
      return instance.getEx();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ex = 3;</code>
     */
    @Override
    public ByteString
        getExBytes() {
      return instance.getExBytes();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ex = 3;</code>
     * @param value The ex to set.
     */
    public Builder setEx(
        String value) {
      copyOnWrite();
      instance.setEx(value);
      return this;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ex = 3;</code>
     */
    public Builder clearEx() {
      copyOnWrite();
      instance.clearEx();
      return this;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ex = 3;</code>
     * @param value The bytes for ex to set.
     */
    public Builder setExBytes(
        ByteString value) {
      copyOnWrite();
      instance.setExBytes(value);
      return this;
    }

    /**
     * <pre>
     *铃声
     * </pre>
     *
     * <code>string iOSPushSound = 4;</code>
     */
    @Override
    public String getIOSPushSound() {
      return instance.getIOSPushSound();
    }
    /**
     * <pre>
     *铃声
     * </pre>
     *
     * <code>string iOSPushSound = 4;</code>
     */
    @Override
    public ByteString
        getIOSPushSoundBytes() {
      return instance.getIOSPushSoundBytes();
    }
    /**
     * <pre>
     *铃声
     * </pre>
     *
     * <code>string iOSPushSound = 4;</code>
     * @param value The iOSPushSound to set.
     */
    public Builder setIOSPushSound(
        String value) {
      copyOnWrite();
      instance.setIOSPushSound(value);
      return this;
    }
    /**
     * <pre>
     *铃声
     * </pre>
     *
     * <code>string iOSPushSound = 4;</code>
     */
    public Builder clearIOSPushSound() {
      copyOnWrite();
      instance.clearIOSPushSound();
      return this;
    }
    /**
     * <pre>
     *铃声
     * </pre>
     *
     * <code>string iOSPushSound = 4;</code>
     * @param value The bytes for iOSPushSound to set.
     */
    public Builder setIOSPushSoundBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIOSPushSoundBytes(value);
      return this;
    }

    /**
     * <pre>
     *数量
     * </pre>
     *
     * <code>bool iOSBadgeCount = 5;</code>
     */
    @Override
    public boolean getIOSBadgeCount() {
      return instance.getIOSBadgeCount();
    }
    /**
     * <pre>
     *数量
     * </pre>
     *
     * <code>bool iOSBadgeCount = 5;</code>
     * @param value The iOSBadgeCount to set.
     */
    public Builder setIOSBadgeCount(boolean value) {
      copyOnWrite();
      instance.setIOSBadgeCount(value);
      return this;
    }
    /**
     * <pre>
     *数量
     * </pre>
     *
     * <code>bool iOSBadgeCount = 5;</code>
     */
    public Builder clearIOSBadgeCount() {
      copyOnWrite();
      instance.clearIOSBadgeCount();
      return this;
    }

    /**
     * <pre>
     *信号信息
     * </pre>
     *
     * <code>string signalInfo = 6;</code>
     */
    @Override
    public String getSignalInfo() {
      return instance.getSignalInfo();
    }
    /**
     * <pre>
     *信号信息
     * </pre>
     *
     * <code>string signalInfo = 6;</code>
     */
    @Override
    public ByteString
        getSignalInfoBytes() {
      return instance.getSignalInfoBytes();
    }
    /**
     * <pre>
     *信号信息
     * </pre>
     *
     * <code>string signalInfo = 6;</code>
     * @param value The signalInfo to set.
     */
    public Builder setSignalInfo(
        String value) {
      copyOnWrite();
      instance.setSignalInfo(value);
      return this;
    }
    /**
     * <pre>
     *信号信息
     * </pre>
     *
     * <code>string signalInfo = 6;</code>
     */
    public Builder clearSignalInfo() {
      copyOnWrite();
      instance.clearSignalInfo();
      return this;
    }
    /**
     * <pre>
     *信号信息
     * </pre>
     *
     * <code>string signalInfo = 6;</code>
     * @param value The bytes for signalInfo to set.
     */
    public Builder setSignalInfoBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSignalInfoBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new OfflinePushInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "title_",
            "desc_",
            "ex_",
            "iOSPushSound_",
            "iOSBadgeCount_",
            "signalInfo_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208\u0004\u0208\u0005\u0007\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<OfflinePushInfo> parser = PARSER;
        if (parser == null) {
          synchronized (OfflinePushInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<OfflinePushInfo>(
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


  private static final OfflinePushInfo DEFAULT_INSTANCE;
  static {
    OfflinePushInfo defaultInstance = new OfflinePushInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      OfflinePushInfo.class, defaultInstance);
  }

  public static OfflinePushInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<OfflinePushInfo> PARSER;

  public static com.google.protobuf.Parser<OfflinePushInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
