/*
 * Read-only accessors for a repeated list of user ID strings, shared by a request message and its
 * builder.
 */
package io.openim.android.sdk.protos.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GetDesignateUsersReqOrBuilder extends MessageLiteOrBuilder {
 @Override
 MessageLite getDefaultInstanceForType();

 String getUserIDs(int index);

 /**
  * Same indexed ID as getUserIDs, returned as bytes.
  */
 ByteString getUserIDsBytes(int index);

 int getUserIDsCount();

 List<String> getUserIDsList();

 @Override
 boolean isInitialized();
}
