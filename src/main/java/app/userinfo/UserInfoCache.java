/*
 * Singleton holding a 500-entry LRU cache of UserInfo keyed by string, plus an id set, both set up
 * in the static initializer.
 */
package app.userinfo;

import android.util.LruCache;

import com.zenretix.nearby.app.login.entity.UserInfo;

import java.util.HashSet;

public final class UserInfoCache {
    public static final UserInfoCache INSTANCE;

    public LruCache<String, UserInfo> userCache;

    public HashSet idSet;

    static {
        UserInfoCache cache = new UserInfoCache();
        cache.userCache = new LruCache<>(500);
        // allocated but never stored
        new LruCache<>(1000);
        cache.idSet = new HashSet<>();
        INSTANCE = cache;
    }
}
