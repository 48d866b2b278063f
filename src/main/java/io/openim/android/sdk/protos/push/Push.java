/*
 * Holds only registerAllExtensions, which leaves the given registry unchanged; the class cannot be
 * instantiated.
 */
package io.openim.android.sdk.protos.push;

import com.google.protobuf.ExtensionRegistryLite;

public final class Push {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    private Push() {
    }
}
