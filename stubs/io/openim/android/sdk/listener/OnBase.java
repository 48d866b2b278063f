// Stand-in for the OpenIM Android client SDK: the result of an asynchronous call.
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    default void onError(int code, String error) {
    }

    default void onSuccess(T data) {
    }
}
