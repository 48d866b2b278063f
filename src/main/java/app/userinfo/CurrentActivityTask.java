/*
 * Runnable that only calls AppState.getCurrentBaseActivity and discards the returned activity.
 */
package app.userinfo;

import app.di.AppState;

public final class CurrentActivityTask implements Runnable {

    @Override
    public final void run() {
        AppState.getCurrentBaseActivity();
    }
}
