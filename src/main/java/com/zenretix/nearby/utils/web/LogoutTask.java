package com.zenretix.nearby.utils.web;

import app.login2.UserSession;

public final class LogoutTask implements Runnable {
    @Override
    public final void run() {
        UserSession.postError(100, "");
    }
}
