package io.openim.android.sdk.protos.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import io.openim.android.sdk.protos.sdkws.UserInfo;
import io.openim.android.sdk.protos.sdkws.UserInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GetDesignateUsersResp extends GeneratedMessageLite<GetDesignateUsersResp, GetDesignateUsersResp.Builder> implements GetDesignateUsersRespOrBuilder {
 private static final GetDesignateUsersResp DEFAULT_INSTANCE;
 private static volatile Parser<GetDesignateUsersResp> PARSER = null;
 public static final int USERSINFO_FIELD_NUMBER = 1;
 private Internal.ProtobufList<UserInfo> usersInfo_;

 private GetDesignateUsersResp() {
  this.usersInfo_ = GeneratedMessageLite.emptyProtobufList();
 }

 private void addAllUsersInfo(Iterable<? extends UserInfo> iterable) {
  ensureUsersInfoIsMutable();
  AbstractMessageLite.addAll(iterable, this.usersInfo_);
 }

 private void addUsersInfo(UserInfo userInfo) {
  userInfo.getClass();
  ensureUsersInfoIsMutable();
  this.usersInfo_.add(userInfo);
 }

 public static void proxyAddAllUsersInfo(GetDesignateUsersResp getDesignateUsersResp, Iterable iterable) {
  getDesignateUsersResp.addAllUsersInfo(iterable);
 }

 private void clearUsersInfo() {
  this.usersInfo_ = GeneratedMessageLite.emptyProtobufList();
 }

 private void ensureUsersInfoIsMutable() {
  Internal.ProtobufList<UserInfo> protobufList = this.usersInfo_;
  if (!protobufList.isModifiable()) {
   this.usersInfo_ = GeneratedMessageLite.mutableCopy(protobufList);
  }
 }

 public static GetDesignateUsersResp getDefaultInstance() {
  return DEFAULT_INSTANCE;
 }

 public static void proxyAddUsersInfoAt(GetDesignateUsersResp getDesignateUsersResp, int i, UserInfo userInfo) {
  getDesignateUsersResp.addUsersInfo(i, userInfo);
 }

 public static void proxyAddUsersInfo(GetDesignateUsersResp getDesignateUsersResp, UserInfo userInfo) {
  getDesignateUsersResp.addUsersInfo(userInfo);
 }

 public static void proxyClearUsersInfo(GetDesignateUsersResp getDesignateUsersResp) {
  getDesignateUsersResp.clearUsersInfo();
 }

 public static void proxyRemoveUsersInfo(GetDesignateUsersResp getDesignateUsersResp, int i) {
  getDesignateUsersResp.removeUsersInfo(i);
 }

 public static void proxySetUsersInfo(GetDesignateUsersResp getDesignateUsersResp, int i, UserInfo userInfo) {
  getDesignateUsersResp.setUsersInfo(i, userInfo);
 }

 public static GetDesignateUsersResp getDefaultInstanceValue() {
  return DEFAULT_INSTANCE;
 }

 public static Builder newBuilder() {
  return (Builder) DEFAULT_INSTANCE.createBuilder();
 }

 public static GetDesignateUsersResp parseDelimitedFrom(InputStream inputStream) throws IOException {
  return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
 }

 public static GetDesignateUsersResp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
 }

 public static Parser<GetDesignateUsersResp> parser() {
  return DEFAULT_INSTANCE.getParserForType();
 }

 private void removeUsersInfo(int i) {
  ensureUsersInfoIsMutable();
  this.usersInfo_.remove(i);
 }

 private void setUsersInfo(int i, UserInfo userInfo) {
  userInfo.getClass();
  ensureUsersInfoIsMutable();
  this.usersInfo_.set(i, userInfo);
 }

 @Override // com.google.protobuf.GeneratedMessageLite
 public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
  switch (methodToInvoke) {
   case GET_MEMOIZED_IS_INITIALIZED:
    return (byte) 1;
   case SET_MEMOIZED_IS_INITIALIZED:
    return null;
   case NEW_MUTABLE_INSTANCE:
    return new GetDesignateUsersResp();
   case NEW_BUILDER:
    return new Builder(0);
   case BUILD_MESSAGE_INFO:
    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"usersInfo_", UserInfo.class});
   case GET_DEFAULT_INSTANCE:
    return DEFAULT_INSTANCE;
   case GET_PARSER:
    Parser parser = PARSER;
    if (parser == null) {
     synchronized (GetDesignateUsersResp.class) {
      parser = PARSER;
      if (parser == null) {
       parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
       PARSER = parser;
      }
     }
    }
    return parser;
   default:
    throw new UnsupportedOperationException();
  }
 }

 @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
 public UserInfo getUsersInfo(int i) {
  return this.usersInfo_.get(i);
 }

 @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
 public int getUsersInfoCount() {
  return this.usersInfo_.size();
 }

 @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
 public List<UserInfo> getUsersInfoList() {
  return this.usersInfo_;
 }

 public UserInfoOrBuilder getUsersInfoOrBuilder(int i) {
  return this.usersInfo_.get(i);
 }

 public List<? extends UserInfoOrBuilder> getUsersInfoOrBuilderList() {
  return this.usersInfo_;
 }

 public static Builder newBuilder(GetDesignateUsersResp getDesignateUsersResp) {
  return (Builder) DEFAULT_INSTANCE.createBuilder(getDesignateUsersResp);
 }

 public static GetDesignateUsersResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
  return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
 }

 public static GetDesignateUsersResp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
 }

 public static GetDesignateUsersResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
 }

 private void addUsersInfo(int i, UserInfo userInfo) {
  userInfo.getClass();
  ensureUsersInfoIsMutable();
  this.usersInfo_.add(i, userInfo);
 }

 public static GetDesignateUsersResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
 }

 public static GetDesignateUsersResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
 }

 public static GetDesignateUsersResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
 }

 public static GetDesignateUsersResp parseFrom(InputStream inputStream) throws IOException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
 }

 public static GetDesignateUsersResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
 }

 public static GetDesignateUsersResp parseFrom(CodedInputStream codedInputStream) throws IOException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
 }

 public static GetDesignateUsersResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
  return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
 }

 public static final class Builder extends GeneratedMessageLite.Builder<GetDesignateUsersResp, Builder> implements GetDesignateUsersRespOrBuilder {
  public Builder(int i) {
   this();
  }

  public Builder addAllUsersInfo(Iterable<? extends UserInfo> iterable) {
   copyOnWrite();
   GetDesignateUsersResp.proxyAddAllUsersInfo(this.instance, iterable);
   return this;
  }

  public Builder addUsersInfo(UserInfo userInfo) {
   copyOnWrite();
   GetDesignateUsersResp.proxyAddUsersInfo(this.instance, userInfo);
   return this;
  }

  public Builder clearUsersInfo() {
   copyOnWrite();
   GetDesignateUsersResp.proxyClearUsersInfo(this.instance);
   return this;
  }

  @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
  public UserInfo getUsersInfo(int i) {
   return this.instance.getUsersInfo(i);
  }

  @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
  public int getUsersInfoCount() {
   return this.instance.getUsersInfoCount();
  }

  @Override // io.openim.android.sdk.protos.user.GetDesignateUsersRespOrBuilder
  public List<UserInfo> getUsersInfoList() {
   return Collections.unmodifiableList(((GetDesignateUsersResp) this.instance).getUsersInfoList());
  }

  public Builder removeUsersInfo(int i) {
   copyOnWrite();
   GetDesignateUsersResp.proxyRemoveUsersInfo(this.instance, i);
   return this;
  }

  public Builder setUsersInfo(int i, UserInfo userInfo) {
   copyOnWrite();
   GetDesignateUsersResp.proxySetUsersInfo(this.instance, i, userInfo);
   return this;
  }

  private Builder() {
   super(GetDesignateUsersResp.getDefaultInstanceValue());
  }

  public Builder addUsersInfo(int i, UserInfo userInfo) {
   copyOnWrite();
   GetDesignateUsersResp.proxyAddUsersInfoAt(this.instance, i, userInfo);
   return this;
  }

  public Builder setUsersInfo(int i, UserInfo.Builder builder) {
   copyOnWrite();
   GetDesignateUsersResp.proxySetUsersInfo(this.instance, i, builder.build());
   return this;
  }

  public Builder addUsersInfo(UserInfo.Builder builder) {
   copyOnWrite();
   GetDesignateUsersResp.proxyAddUsersInfo(this.instance, builder.build());
   return this;
  }

  public Builder addUsersInfo(int i, UserInfo.Builder builder) {
   copyOnWrite();
   GetDesignateUsersResp.proxyAddUsersInfoAt(this.instance, i, builder.build());
   return this;
  }
 }

    static {
     GetDesignateUsersResp getDesignateUsersResp = new GetDesignateUsersResp();
     DEFAULT_INSTANCE = getDesignateUsersResp;
     GeneratedMessageLite.registerDefaultInstance(GetDesignateUsersResp.class, getDesignateUsersResp);
    }
}
