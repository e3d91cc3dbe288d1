package kd.isc.kem.common.util;

import kd.bos.cache.CacheConfigInfo;
import kd.bos.cache.CacheFactory;
import kd.bos.cache.LocalMemoryCache;
import kd.bos.context.RequestContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.isc.kem.common.constants.ConfigConstant;

/**
 * 单机本地缓存工具类
 * 本地缓存实际为各自单机缓存，不是集群缓存
 * 如果使用集群缓存用{@link DistributeCacheUtil}
 *
 */
public class LocalCacheUtil {
    private static final Log logger = LogFactory.getLog(LocalCacheUtil.class);
    private final static String APPID_KEY = "_kem_";// 缓存key的前缀
    /**
     * Default lifetime in seconds for getLocalMemoryCache calls that take no timeout: 600 s is 10
     * minutes.
     */
    private static final int CACHE_TIME_OUT = 600;// 缓存10分钟(秒)
    /**
     * This item limit and the memory limit below are set on every region config built here.
     */
    private final static int CACHE_MAX_ITEM_SIZE = 10000;// 最大缓存的item数
    private final static int CACHE_MAX_MEM_SIZE = 150;// 此缓存占用内存的m数

    /**
     * 获取缓存对象
     * <p>
     * 缓存时间单位：秒
     *
     * @param cacheType
     * @param accountId
     * @return
     */
    public static LocalMemoryCache getLocalMemoryCache(String cacheType, String accountId) {
        // Public entry point that applies the default 600-second timeout.
        return getLocalMemoryCache(cacheType, CACHE_TIME_OUT, accountId);
    }

    /**
     * 获取缓存对象
     * <p>
     * 缓存时间单位：秒
     *
     * @param cacheType
     * @return
     */
    private static LocalMemoryCache getLocalMemoryCache(String cacheType) {
        // The account comes from the current RequestContext, so this needs a thread that carries
        // one.
        return getLocalMemoryCache(cacheType, RequestContext.get().getAccountId());
    }

    /**
     * 获取缓存对象
     * <p>
     * 缓存时间单位：秒
     *
     * @param cacheType
     * @param timeOutInSeconds : 单位秒
     * @return
     */
    private static LocalMemoryCache getLocalMemoryCache(String cacheType, int timeOutInSeconds) {

        // Same as above, but with a caller-given timeout in seconds.
        return getLocalMemoryCache(cacheType, timeOutInSeconds, RequestContext.get().getAccountId());
    }

    /**
     * 获取缓存对象
     * <p>
     * 缓存时间单位：秒: timeOutInSeconds
     *
     * @param cacheType
     * @param timeOutInSeconds : 单位秒
     * @param accountId
     * @return
     */
    public static LocalMemoryCache getLocalMemoryCache(String cacheType, int timeOutInSeconds, String accountId) {
        // A new config is built on every lookup. The region is identified by "kem" plus the
        // account id and by cacheType.
        CacheConfigInfo info = new CacheConfigInfo();
        info.setTimeout(timeOutInSeconds);
        info.setTimeToLive(true);// 存活时间
        info.setMaxItemSize(CACHE_MAX_ITEM_SIZE);
        info.setMaxMemSize(CACHE_MAX_MEM_SIZE);
        // The region name for account "100" is "kem100"; cacheType then selects the cache inside
        // that region.
        return CacheFactory.getCommonCacheFactory().$getOrCreateLocalMemoryCache(ConfigConstant.APPID_KEM.concat(accountId), cacheType,
                info);
    }

    /**
     * 设置缓存根据CacheType
     *
     * @param key
     * @param value
     */
    public static void setCacheByKey(String cacheType, String key, Object value) {

        String newKey = getNewCacheKey(cacheType, key);
        // Both the region and the key use the account of the current request.
        getLocalMemoryCache(cacheType).put(newKey, value);
    }

    /**
     * 添加一个设置缓存时间的方法，满足业务需求
     *
     * @param cacheType
     * @param key
     * @param value
     * @param timeOutInSeconds - 设置的缓存时间
     */
    public static void setCacheByKey(String cacheType, String key, Object value, int timeOutInSeconds) {
        String newKey = getNewCacheKey(cacheType, key);
        // put takes no timeout here; the timeout only reaches the cache through the region config.
        getLocalMemoryCache(cacheType, timeOutInSeconds).put(newKey, value);
    }

    /**
     * 设置缓存根据CacheType
     *
     * @param cacheType
     * @param key
     * @param value
     * @param accountId
     */
    public static void setCacheByKey(String cacheType, String key, Object value, String accountId) {
        String newKey = getNewCacheKey(accountId, cacheType, key);
        getLocalMemoryCache(cacheType, accountId).put(newKey, value);
    }

    /**
     * 添加一个设置缓存时间的方法，满足业务需求
     *
     * @param cacheType
     * @param key
     * @param value
     * @param timeOutInSeconds
     * @param accountId
     */
    public static void setCacheByKey(String cacheType, String key, Object value, int timeOutInSeconds, String accountId) {
        String newKey = getNewCacheKey(accountId, cacheType, key);
        getLocalMemoryCache(cacheType, timeOutInSeconds, accountId).put(newKey, value);
    }

    /**
     * 获取缓存根据CacheType
     *
     * @param cacheType
     * @param key
     * @param accountId
     * @return
     */
    public static Object getCacheByKey(String cacheType, String key, String accountId) {
        String newKey = getNewCacheKey(accountId, cacheType, key);
        return getLocalMemoryCache(cacheType, accountId).get(newKey);
    }

    /**
     * 删缓存根据CacheType
     *
     * @param cacheType
     * @param key
     * @param accountId
     */
    public static void removeCacheByKey(String cacheType, String key, String accountId) {
        String newKey = getNewCacheKey(accountId, cacheType, key);
        getLocalMemoryCache(cacheType, accountId).remove(newKey);
    }

    /**
     * 添加一个删缓存根据CacheType
     *
     * @param cacheType
     * @param key
     */
    public static void removeCacheByKey(String cacheType, String key) {
        String newKey = getNewCacheKey(cacheType, key);
        getLocalMemoryCache(cacheType).remove(newKey);
    }

    /**
     * 清理缓存根据CacheType
     *
     * @param cacheType
     * @param accountId
     */
    public static void clear(String cacheType, String accountId) {
        // Removes every entry of this cache type for the account, not a single key.
        getLocalMemoryCache(cacheType, accountId).clear();
    }

    /**
     * 添加清理缓存根据CacheType
     *
     * @param cacheType
     */
    public static void clear(String cacheType) {
        getLocalMemoryCache(cacheType).clear();
    }

    /**
     * 检查数据是否存在缓存中
     *
     * @param dataType
     * @param key
     * @return
     */
    public static <T> boolean checkIsInCache(Class<T> dataType, String key, String accountId) {
        // The class name serves as cache type, e.g. "java.lang.String". Entries stored with
        // setCacheByKey(key, object) are found only when object's runtime class is exactly
        // dataType; a subclass instance is stored under its own name.
        String cacheType = dataType.getName();
        String newKey = getNewCacheKey(accountId, cacheType, key);
        Object object = getLocalMemoryCache(cacheType, accountId).get(newKey);
        // An absent or expired entry gives false.
        if (null == object) {
            return false;
        }
        return true;
    }

    /**
     * 检查数据是否存在缓存中
     *
     * @param dataType
     * @param key
     * @return
     */
    public static <T> boolean checkIsInCache(Class<T> dataType, String key) {
        String cacheType = dataType.getName();
        String newKey = getNewCacheKey(cacheType, key);
        Object object = getLocalMemoryCache(dataType.getName()).get(newKey);
        if (null == object) {
            return false;
        }
        return true;
    }

    /**
     * 设置缓存根据object的类型
     *
     * @param key
     * @param object
     */
    public static <T> void setCacheByKey(String key, T object, String accountId) {
        // object must be non-null because getClass is called. The cache type is the runtime class,
        // not T.
        setCacheByKey(object.getClass().getName(), key, object, accountId);
    }

    /**
     * 添加一个设置缓存的方法，满足业务需求
     *
     * @param key    key:数据轮里面某一个的id
     * @param object object:数据轮某一个的数据实体
     */
    public static <T> void setCacheByKey(String key, T object) {
        // Same rule as above, using the current request's account.
        setCacheByKey(object.getClass().getName(), key, object);
    }

    /**
     * 获取缓存根据dataType
     *
     * @param dataType
     * @param key      key:数据轮里面某一个的id
     */
    public static <T> T getCacheByKey(Class<T> dataType, String key, String accountId) {
        String cacheType = dataType.getName();
        String newKey = getNewCacheKey(accountId, cacheType, key);
        // Unchecked cast. A value of another type stored under this class name only fails as
        // ClassCastException in the caller.
        return (T) getLocalMemoryCache(cacheType, accountId).get(newKey);
    }

    /**
     * 添加一个获取缓存的方法，满足业务需求 获取缓存根据dataType
     *
     * @param dataType
     * @param key      key:数据轮里面某一个的id
     * @return
     */
    public static <T> T getCacheByKey(Class<T> dataType, String key) {
        String cacheType = dataType.getName();
        String newKey = getNewCacheKey(cacheType, key);
        // Same lookup as above, with the account taken from the current request.
        return (T) getLocalMemoryCache(dataType.getName()).get(newKey);
    }

    /**
     * 添加一个获取缓存的方法，满足业务需求
     *
     * @param cacheType
     * @param key
     * @return
     */
    public static Object getCacheByKey(String cacheType, String key) {
        String newKey = getNewCacheKey(cacheType, key);
        // Returns the raw value; the caller must cast it.
        return getLocalMemoryCache(cacheType).get(newKey);
    }

    /**
     * 删缓存根据dataType
     *
     * @param dataType
     * @param key      key:数据轮里面某一个的id
     * @param accountId
     */
    public static <T> void removeCacheByKey(Class<T> dataType, String key, String accountId) {
        removeCacheByKey(dataType.getName(), key, accountId);
    }

    /**
     * 添加一个删缓存根据dataType
     *
     * @param dataType
     * @param key
     */
    public static <T> void removeCacheByKey(Class<T> dataType, String key) {
        removeCacheByKey(dataType.getName(), key);
    }

    /**
     * 清理缓存根据dataType
     *
     * @param dataType
     * @param accountId
     */
    public static <T> void clear(Class<T> dataType, String accountId) {
        clear(dataType.getName(), accountId);
    }

    /**
     * 添加清理缓存根据dataType
     */
    public static <T> void clear(Class<T> dataType) {
        clear(dataType.getName());
    }

    /**
     * 根据CacheType生成缓存key
     *
     * @param cacheType
     * @param key
     * @return
     */
    private static String getNewCacheKey(String cacheType, String key) {
        String accountId = RequestContext.get().getAccountId();
        return getNewCacheKey(accountId, cacheType, key);
    }

    /**
     * 生成缓存key[accountId_kem_cacheType_key]
     *
     * @param accountId
     * @param cacheType
     * @param key
     * @return
     */
    private static String getNewCacheKey(String accountId, String cacheType, String key) {
        // Example: account "100", type "com.x.Foo", key "42" gives "100_kem_com.x.Foo_42".
        return accountId + APPID_KEY + cacheType + "_" + key;
    }

}
