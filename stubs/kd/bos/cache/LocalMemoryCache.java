/*
 * Stand-in for the host platform's LocalMemoryCache: hands on to Guava's Cache.
 */
package kd.bos.cache;

import java.util.concurrent.TimeUnit;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

public class LocalMemoryCache {

    private final Cache<String, Object> cache;

    LocalMemoryCache(CacheConfigInfo config) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder().maximumSize(config.maxItemSize);
        if (config.timeToLive) {
            builder.expireAfterWrite(config.timeout, TimeUnit.SECONDS);
        } else {
            builder.expireAfterAccess(config.timeout, TimeUnit.SECONDS);
        }
        cache = builder.build();
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object get(String key) {
        return cache.getIfPresent(key);
    }

    public void remove(String key) {
        cache.invalidate(key);
    }

    public void clear() {
        cache.invalidateAll();
    }
}
