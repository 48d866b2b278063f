package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import cz.h0_2;
import cz.z_2;

import j00.f_2;

import pz.g_2;
import pz.g_2$b;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements f_2 {
    /**
     * The charset in the media type must match the UTF-8 writer below.
     */
    public static final z_2 MEDIA_TYPE = z_2.a_2.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Serializes into an in-memory buffer and wraps the bytes as a request body.
     */
    @Override
    public final Object convert(Object value) throws IOException {
        g_2 buffer = new g_2();
        Writer writer = new OutputStreamWriter(new g_2$b(buffer), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter into the buffer. Reading the buffer before this
        // could give truncated JSON.
        jsonWriter.close();
        return h0_2.create(MEDIA_TYPE, buffer.readByteString(buffer.c));
    }
}
