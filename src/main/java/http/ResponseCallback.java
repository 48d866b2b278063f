/*
 * Adapts the network callback interface to two Consumers. A failure hands its IOException to
 * onFailure. A response is wrapped with its body in a ResponseData and handed to onSuccess.
 */
package http;

import net.Callback;
import net.FetchAnimationTask;
import net.FetchFrameTask;
import net.NetCallback;

import java.io.IOException;
import java.util.function.Consumer;

public final class ResponseCallback implements Callback {
    public final Consumer onFailure;
    public final Consumer onSuccess;

    public ResponseCallback(Consumer onFailure, Consumer onSuccess) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onFailure(NetCallback call, IOException iOException) {
        onFailure.accept(iOException);
    }

    @Override
    public final void onResponse(NetCallback call, FetchFrameTask response) {

        // try-with-resources closes the body as soon as accept returns, so the consumer should
        // read the bytes inside accept.
        try (FetchAnimationTask body = response.body) {

            onSuccess.accept(
                    new ResponseData(response, body)
            );
        }
    }
}
