/*
 * RTM Void result callback whose success and failure handlers both do nothing, so results are
 * dropped.
 */
package app.userinfo;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public final class QuietMessageCallback implements ResultCallback<Void> {

    @Override
    public final void onSuccess(Void unused) {}

    @Override
    public final void onFailure(ErrorInfo errorInfo) {}
}
