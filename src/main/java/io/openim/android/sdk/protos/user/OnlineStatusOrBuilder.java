/*
 * Read-only accessors shared by the OnlineStatus message and its Builder, so callers can read the
 * user ID, status and platform IDs from either one.
 */
package io.openim.android.sdk.protos.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface OnlineStatusOrBuilder extends MessageLiteOrBuilder {
    int getPlatformIDs(int i);

    int getPlatformIDsCount();

    List<Integer> getPlatformIDsList();

    int getStatus();

    String getUserID();

    ByteString getUserIDBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
