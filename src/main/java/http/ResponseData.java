/*
 * Presents a finished HTTP response as a Connection.Response. The status code and message come
 * from the response object, and the bytes come from its body.
 */
package http;

import connection.Connection;

import net.FetchAnimationTask;
import net.FetchFrameTask;

import java.io.IOException;

public final class ResponseData implements Connection.Response {
    public final FetchFrameTask response;
    public final FetchAnimationTask body;

    public ResponseData(FetchFrameTask response, FetchAnimationTask body) {
        this.response = response;
        this.body = body;
    }

    @Override
    public final byte[] bytes() throws IOException {
        // The bytes come from the body that ResponseCallback closes once onSuccess returns.
        return body.bytes();
    }

    @Override
    public final int code() {
        return response.code;
    }

    @Override
    public final String message() {
        return response.message;
    }
}
