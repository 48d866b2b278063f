/*
 * Holds one process-wide set of shared runtime containers: a main-thread Handler, two hash maps, a
 * 200-entry LRU cache and a linked task queue, all created once when the class initializes.
 */
package app.userinfo;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.HashMap;
import java.util.LinkedList;

public final class ChatRuntimeState {
    public static final ChatRuntimeState INSTANCE;

    public final Handler mainHandler;

    public final HashMap pendingMap;

    public final HashMap cacheMap;

    public final LruCache<String, Object> lruCache;

    public final LinkedList taskQueue;

    public ChatRuntimeState() {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
        pendingMap = new HashMap<>();
        cacheMap = new HashMap<>();
        // Capacity counts entries, because sizeOf is not overridden.
        lruCache = new LruCache<>(200);
        taskQueue = new LinkedList<>();
    }

    static {
        INSTANCE = new ChatRuntimeState();
    }
}
