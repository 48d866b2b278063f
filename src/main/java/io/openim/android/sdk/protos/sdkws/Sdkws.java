/*
 * Extension-registration hook for these protobuf messages; it adds nothing to the registry.
 */
package io.openim.android.sdk.protos.sdkws;

import com.google.protobuf.ExtensionRegistryLite;

public final class Sdkws {
  private Sdkws() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
