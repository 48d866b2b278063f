/*
 * RTM Void result callback that does nothing on success or failure.
 */
package app.userinfo;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public final class QuietSendCallback implements ResultCallback<Void> {

    @Override
    public final void onSuccess(Void unused) {}

    @Override
    public final void onFailure(ErrorInfo errorInfo) {}
}
