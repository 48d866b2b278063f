/*
 * No-op RTM result callback passed to logout; whether the logout succeeds or fails, nothing reacts
 * to it.
 */
package app.party3;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public final class LogoutCallback implements ResultCallback {
    @Override // io.agora.rtm.ResultCallback
    public final void onFailure(ErrorInfo errorInfo) {
    }

    @Override // io.agora.rtm.ResultCallback
    public final void onSuccess(Object obj) {
    }
}
