/*
 * Turns a Retrofit response body into T with a Gson TypeAdapter, and throws ApiException for any
 * parsed IResult with a non-zero code. The whole body is read into a String, parsed, checked for
 * its code, then checked for trailing content; the body is closed on every path.
 */
package app.network.gson;

import app.analytics.ActionRunnable;
import app.executor.AppExecutors;
import app.login2.UserSession;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zenretix.nearby.network.ApiException;
import com.zenretix.nearby.network.IResult;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.StringReader;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory before any parsing.
        String jsonString = value.string();
        JsonReader jsonReader = gson.newJsonReader(new StringReader(jsonString));
        try {
            T result = adapter.read(jsonReader);
            if (result instanceof IResult) {
                final int code = ((IResult) result).getCode();
                // Zero is the only code that lets an IResult through; any other code throws
                // instead of returning the parsed object.
                if (code != 0) {
                    // For example, code -3001 while logged in posts an ActionRunnable and an
                    // ApiErrorNotifier to the main thread, then throws ApiException(-3001, "")
                    // with an empty message.
                    if (code == -3002||code== -3001) {
                        AppExecutors.dispatcher.runOnMain(new ActionRunnable(result, 3));

                        if (UserSession.INSTANCE.isLoggedIn2()) {
                            AppExecutors.dispatcher.runOnMain(new ApiErrorNotifier(code, result));
                        }
                        throw new ApiException(((IResult) result).getCode(), "");
                    } else {
                        throw new ApiException(((IResult) result).getCode(), ((IResult) result).getMsg());
                    }
                }
            }
            // Rejects bodies with content after the first JSON value, such as two concatenated
            // objects.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success, on ApiException and on parse errors alike.
            value.close();
        }
    }
}
