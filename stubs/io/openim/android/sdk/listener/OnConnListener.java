// Stand-in for the OpenIM Android client SDK: connection state of the client.
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnectFailed(long code, String error) {
    }

    default void onConnectSuccess() {
    }

    default void onConnecting() {
    }

    default void onKickedOffline() {
    }

    default void onUserTokenExpired() {
    }
}
