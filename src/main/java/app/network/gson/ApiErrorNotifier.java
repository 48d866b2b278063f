/*
 * Runnable that posts an API error code, with the message read from a result object, to
 * UserSession.INSTANCE.postError.
 */
package app.network.gson;

import com.zenretix.nearby.network.IResult;

import app.login2.UserSession;

public final class ApiErrorNotifier implements Runnable {

    public final int code;
    public final Object result;

    public ApiErrorNotifier(int code, Object result) {
        this.code = code;
        this.result = result;

    }

    @Override
    public final void run() {
        // The cast happens only when run, so a result that is not an IResult fails then, not at
        // construction.
        String msg = ((IResult) result).getMsg();
        UserSession.INSTANCE.postError(code, msg);
    }
}
