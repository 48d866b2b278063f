/*
 * Empty holder: registerAllExtensions adds nothing, and the private constructor blocks instances.
 */
package io.openim.android.sdk.protos.user;

import com.google.protobuf.ExtensionRegistryLite;

public final class User {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private User() {
    }
}
