/*
 * Read accessors shared by Seqs and Seqs.Builder, so code can read maxSeq and hasReadSeq from
 * either.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MessageLite;

public interface SeqsOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    /**
     * Returns 0 when the field was never set or has been cleared.
     */
    long getHasReadSeq();

    long getMaxSeq();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
