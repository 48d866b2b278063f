/*
 * Read access to the text fields of a push notification, shared by the message and its builder:
 * title, desc, ex, signalInfo and the iOS sound. Each of these strings also has a ByteString twin.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** The read side of OfflinePushInfo (protobuf-lite's MessageOrBuilder pattern): what the message and its builder both answer. */
public interface OfflinePushInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  String getTitle();
  ByteString getTitleBytes();
  String getDesc();
  ByteString getDescBytes();
  String getEx();
  ByteString getExBytes();
  String getIOSPushSound();
  ByteString getIOSPushSoundBytes();
  /**
   * This is the only field that is not a string: a boolean with no Bytes twin.
   */
  boolean getIOSBadgeCount();
  String getSignalInfo();
  ByteString getSignalInfoBytes();
}
