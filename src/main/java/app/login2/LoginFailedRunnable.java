/*
 * Runnable that shows a toast asking the user to try logging in again.
 */
package app.login2;

import app.camera.ImageUrlKt;

public final class LoginFailedRunnable implements Runnable {
    public LoginFailedRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageUrlKt.showToast("Login failed, please try again");
    }
}
