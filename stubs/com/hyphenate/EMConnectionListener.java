// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): connection state of the client.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);

    default void onTokenExpired() {
    }

    default void onTokenWillExpire() {
    }
}
