/*
 * Read-only accessors for a repeated list of UserInfo entries, implemented by
 * GetDesignateUsersResp and its Builder.
 */
package io.openim.android.sdk.protos.user;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import io.openim.android.sdk.protos.sdkws.UserInfo;

import java.util.List;

public interface GetDesignateUsersRespOrBuilder extends MessageLiteOrBuilder {
 @Override
 MessageLite getDefaultInstanceForType();

 /**
  * Valid indexes run from 0 to getUsersInfoCount() minus one.
  */
 UserInfo getUsersInfo(int i);

 int getUsersInfoCount();

 List<UserInfo> getUsersInfoList();

 @Override
 boolean isInitialized();
}
