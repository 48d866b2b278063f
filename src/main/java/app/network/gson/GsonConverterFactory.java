package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import j00.f_2;
import j00.j0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson for JSON.
 */
public final class GsonConverterFactory extends f_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }


    /**
     * Builds the request converter for the given type. The adapter comes from the shared Gson, so
     * its registered adapters and settings apply.
     */
    @Override
    public final f_2 a(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Builds the response converter. Only the type selects the adapter; the annotations and third
     * argument are ignored.
     */
    @Override
    public final f_2<cz.j0_2, ?> b(Type type, Annotation[] annotations,
                                   j0_2 retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
