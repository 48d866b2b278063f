// Stand-in for Agora RTM 1.x ResultCallback (the SDK is not served).
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
