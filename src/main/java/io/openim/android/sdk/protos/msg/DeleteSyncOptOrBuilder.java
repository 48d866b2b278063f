/*
 * Read-only view shared by the DeleteSyncOpt message and its Builder; the builder answers each
 * getter by reading its wrapped message instance.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeleteSyncOptOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    boolean getIsSyncOther();

    boolean getIsSyncSelf();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
