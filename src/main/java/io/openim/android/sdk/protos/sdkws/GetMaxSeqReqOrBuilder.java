/*
 * Read-only accessors shared by the request message and its builder, so the user ID can be read
 * from either one.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetMaxSeqReqOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getUserID();

    /**
     * Implementations return the user ID re-encoded as UTF-8 bytes.
     */
    ByteString getUserIDBytes();

    @Override
    boolean isInitialized();
}
