/*
 * Read-only queries on a map from string keys to Seqs values, implemented by both the message and
 * its Builder so either can be read the same way.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface GetConversationsHasReadAndMaxSeqRespOrBuilder extends MessageLiteOrBuilder {
    boolean containsSeqs(String str);

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Deprecated
    Map<String, Seqs> getSeqs();

    int getSeqsCount();

    Map<String, Seqs> getSeqsMap();

    Seqs getSeqsOrDefault(String str, Seqs seqs);

    /**
     * Implementations throw IllegalArgumentException when the key is absent.
     */
    Seqs getSeqsOrThrow(String str);

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
