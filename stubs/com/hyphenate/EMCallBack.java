// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): an operation's result callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
