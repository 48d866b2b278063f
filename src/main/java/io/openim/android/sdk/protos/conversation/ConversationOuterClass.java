/*
 * Uninstantiable holder whose extension-registration hook adds nothing to the given registry.
 */
package io.openim.android.sdk.protos.conversation;

public final class ConversationOuterClass {
  private ConversationOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
