/*
 * Generic callback contract that reports either success or an error code with a message.
 */
package app.party3;

public interface ProgressCallback<T> {
    void onError(int code, String message);

    void onSuccess();
}
