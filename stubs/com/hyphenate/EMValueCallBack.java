// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): a callback that receives a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
