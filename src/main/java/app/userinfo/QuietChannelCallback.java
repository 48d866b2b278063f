/*
 * RTM Void result callback that ignores both success and failure, discarding the call's outcome.
 */
package app.userinfo;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public final class QuietChannelCallback implements ResultCallback<Void> {

    @Override
    public final void onSuccess(Void unused) {}

    @Override
    public final void onFailure(ErrorInfo errorInfo) {}
}
