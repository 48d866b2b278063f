/*
 * Task that reports a successful login by passing true and no ErrorInfo to the LoginCallback held
 * by the given LoginResultCallback, which posts it only when that callback is non-null.
 */
package app.party3;

public final class LoginSuccessTask implements Runnable {
    public final LoginResultCallback callback;

    public LoginSuccessTask(LoginResultCallback loginResultCallback) {
        this.callback = loginResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.callback.onResult(true, null);
    }
}
