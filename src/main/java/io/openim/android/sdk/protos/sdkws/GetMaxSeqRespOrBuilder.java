/*
 * Read access to two string-to-long maps, maxSeqs and minSeqs, shared by the message and its
 * builder. Each map offers a key test, a size, a Map view, and a lookup that either returns a
 * caller-given default or throws when the key is absent.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/** The read side of GetMaxSeqResp (protobuf-lite's MessageOrBuilder pattern): what the message and its builder both answer. */
public interface GetMaxSeqRespOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  boolean containsMaxSeqs(String str);
  boolean containsMinSeqs(String str);
  /**
   * Deprecated; getMaxSeqsMap gives the same map view.
   */
  @Deprecated
  Map<String, Long> getMaxSeqs();
  int getMaxSeqsCount();
  Map<String, Long> getMaxSeqsMap();
  /**
   * Example: with no entry for the key, getMaxSeqsOrDefault(key, 0) yields 0, while
   * getMaxSeqsOrThrow(key) throws.
   */
  long getMaxSeqsOrDefault(String str, long j);
  long getMaxSeqsOrThrow(String str);
  @Deprecated
  Map<String, Long> getMinSeqs();
  int getMinSeqsCount();
  Map<String, Long> getMinSeqsMap();
  long getMinSeqsOrDefault(String str, long j);
  long getMinSeqsOrThrow(String str);
}
