package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only accessors shared by PullMsgs and its Builder, so either can be inspected without
 * building a message.
 */
public interface PullMsgsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:io.openim.android.sdk.protos.sdkws.PullMsgs)
    MessageLiteOrBuilder {

  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  List<MsgData> 
      getMsgsList();
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  MsgData getMsgs(int index);
  /**
   * <code>repeated .sdkws.MsgData msgs = 1;</code>
   */
  int getMsgsCount();

  /**
   * <code>bool isEnd = 2;</code>
   * @return The isEnd.
   */
  boolean getIsEnd();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
