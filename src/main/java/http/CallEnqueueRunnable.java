package http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import connection.ErrorConsumer;
import connection.ResponseConsumer;

import net.RoomManager;

import java.util.function.Consumer;

/**
 * When run, builds an HTTP request from the stored builder and enqueues it asynchronously on the
 * HttpCall's client, wrapped by Firebase Performance monitoring. A ResponseCallback sends an
 * IOException to onFailure and a response to onSuccess.
 */
public final class CallEnqueueRunnable implements Runnable {
    public final HttpCall factory;
    public final RoomManager.Builder request;
    public final Consumer onFailure;
    public final Consumer onSuccess;

    public CallEnqueueRunnable(HttpCall httpCall, RoomManager.Builder builder, ErrorConsumer errorConsumer,
            ResponseConsumer responseConsumer) {
        factory = httpCall;
        request = builder;
        onFailure = errorConsumer;
        onSuccess = responseConsumer;
    }

    @Override
    public final void run() {
        HttpCall httpCall = factory;
        // getClass serves as a null check, throwing NullPointerException before any request is
        // built if factory is null.
        httpCall.getClass();

        // The builder is built only when the task runs, so changes made to it before then are
        // included.
        RoomManager builtRequest = request.build();
        FirebasePerfOkHttpClient.enqueue(httpCall.client.newCall(builtRequest), new ResponseCallback(onFailure, onSuccess));
    }
}
