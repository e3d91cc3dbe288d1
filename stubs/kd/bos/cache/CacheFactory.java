/*
 * Stand-in for the host platform's CacheFactory: in this process, one distributed cache per
 * region and one local memory cache per region and type.
 */
package kd.bos.cache;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheFactory {

    private static final CacheFactory COMMON = new CacheFactory();

    private final Map<String, DistributeSessionlessCache> distributeCaches = new ConcurrentHashMap<>();
    private final Map<Object, LocalMemoryCache> localCaches = new ConcurrentHashMap<>();

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    public DistributeSessionlessCache getDistributeSessionlessCache(String region, DistributeCacheHAPolicy policy) {
        return distributeCaches.computeIfAbsent(region, r -> new DistributeSessionlessCache());
    }

    /**
     * The config applies when the cache is created; a later call gets the same cache.
     */
    public LocalMemoryCache $getOrCreateLocalMemoryCache(String region, String type, CacheConfigInfo config) {
        return localCaches.computeIfAbsent(Arrays.asList(region, type), k -> new LocalMemoryCache(config));
    }
}
