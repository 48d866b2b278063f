package http;

import net.RoomManager;

import java.util.List;
import java.util.function.BiConsumer;

public final class HeadersConsumer implements BiConsumer {
    public final RoomManager.Builder headers;

    public HeadersConsumer(RoomManager.Builder headers) {
        this.headers = headers;
    }

    @Override
    public final void accept(Object key, Object values) {
        // Keys must be String and values List<String>, or the casts throw. An empty list adds no
        // header, and repeated values are all kept.
        String name = (String) key;
        Iterable<String> list = (List<String>) values;
        // Every value of a header is added under the same name
        list.forEach(value -> headers.addHeader(name, value));
    }
}
