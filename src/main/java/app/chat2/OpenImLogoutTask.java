/*
 * Logs the OpenIM client out, handing results to an OpenImLogoutCallback; the connect-reported
 * flag is read beforehand.
 */
package app.chat2;

import a3.OpenImLogoutCallback;

import io.openim.android.sdk.OpenIMClient;

public final class OpenImLogoutTask implements Runnable {
    @Override
    public final void run() {
        boolean reported = OpenImManager.INSTANCE.getConnectReported();
        OpenIMClient.getInstance().logout(new OpenImLogoutCallback());
    }
}
