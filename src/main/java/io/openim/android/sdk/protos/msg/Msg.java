/*
 * Holder that cannot be instantiated; registerAllExtensions leaves the given registry unchanged.
 */
package io.openim.android.sdk.protos.msg;

import com.google.protobuf.ExtensionRegistryLite;

public final class Msg {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    private Msg() {
    }
}
