/*
 * Reports error code 100 with an empty message to UserSession.postError.
 */
package com.zenretix.nearby.utils.web;

import app.login2.UserSession;

public final class LogoutTask implements Runnable {
    @Override
    public final void run() {
        UserSession.INSTANCE.postError(100, "");
    }
}
