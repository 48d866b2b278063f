package app.files;

import android.content.Context;

import com.zenretix.nearby.NimiApp;
import com.tencent.mmkv.MMKV;

import app.login2.UserSession;

/**
 * KV
 */
public final class KvStore {

    public static MMKV store;

    /**
     * Creates the store on first use. If creation throws, it calls MMKV.d with a root under the
     * app's files directory and retries once. A second failure propagates.
     */
    public static void ensureInitialized() {
        if (store == null) {
            Context app = NimiApp.appInstance;
            if (store == null) {
                try {
                    store = MMKV.mmkvWithID("uni_app_default_kv");
                } catch (Exception e) {
                    // 初始化失败时指定根目录后重试
                    MMKV.initialize(app, app.getFilesDir().getAbsolutePath() + "/mmkv", null);
                    store = MMKV.mmkvWithID("uni_app_default_kv");
                }
            }
        }
    }

    /**
     * The argument order is value then key, unlike putString.
     */
    public static void putLong(long value, String key) {
        ensureInitialized();
        store.putLong(key, value).apply();
    }

    /**
     * Scoped keys are the user id, "_" and the key. For example, user 42 and key "foo" give
     * "42_foo". Defaults to 0.
     */
    public static long getScopedLong(String key) {
        ensureInitialized();
        return store.getLong(UserSession.INSTANCE.getUserId() + "_" + key, 0);
    }

    public static void putString(String key, String value) {
        ensureInitialized();
        store.putString(key, value).apply();
    }

    public static String getString(String key) {
        ensureInitialized();
        return store.getString(key, "");
    }

    public static String getScopedString(String key) {
        ensureInitialized();
        return store.getString(UserSession.INSTANCE.getUserId() + "_" + key, "");
    }

    public static void putBoolean(String key, boolean bool) {
        ensureInitialized();
        store.putBoolean(key, bool).apply();
    }

    public static boolean getScopedBoolean(String key, boolean def) {
        ensureInitialized();
        return store.getBoolean(UserSession.INSTANCE.getUserId() + "_" + key, def);
    }

    /**
     * Reads the key as given. Values written through the scoped methods are not found here.
     */
    public static boolean getBoolean(String key, boolean def) {
        ensureInitialized();
        return store.getBoolean(key, def);
    }

    public static void putScopedInt(int value, String key) {
        ensureInitialized();
        store.putInt(UserSession.INSTANCE.getUserId() + "_" + key, value).apply();
    }

    public static int getScopedInt(int defaultValue, String key) {
        ensureInitialized();
        return store.getInt(UserSession.INSTANCE.getUserId() + "_" + key, defaultValue);
    }

    public static void putScopedLong(long value, String key) {
        ensureInitialized();
        store.putLong(UserSession.INSTANCE.getUserId() + "_" + key, value).apply();
    }

    public static void putScopedString(String key, String value) {
        ensureInitialized();
        store.putString(UserSession.INSTANCE.getUserId() + "_" + key, value).apply();
    }

    /**
     * value is unboxed, so it must not be null.
     */
    public static void putScopedBoolean(String key, Boolean value) {
        ensureInitialized();
        store.putBoolean(UserSession.INSTANCE.getUserId() + "_" + key, value).apply();
    }

    public static void remove(String key) {
        ensureInitialized();
        store.remove(key).apply();
    }
}
