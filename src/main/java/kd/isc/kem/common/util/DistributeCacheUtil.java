package kd.isc.kem.common.util;

import java.util.concurrent.TimeUnit;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeCacheHAPolicy;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.context.RequestContext;

/**
 * 分布式缓存,注意此为sessionless
 *
 */
public class DistributeCacheUtil {

	/**
	 * Default lifetime in seconds for the setters that take no timeout: 600 s is 10 minutes.
	 */
	private static final int CACHE_TIME_OUT = 600;//缓存10分钟
	private static final String APPID_KEY = "_kem_";


	/**
	 * 分布式缓存获取集群缓存
	 *
	 * @return
	 */
	private static DistributeSessionlessCache getCache() {
		// The account comes from the current request context, so overloads without accountId need
		// a thread that carries a RequestContext.
		return getCache(RequestContext.get().getAccountId());
	}

	private static DistributeSessionlessCache getCache(String accountId) {
		// Each account gets its own cache region named "_kem_" plus the account id, e.g. account
		// "100" uses region "_kem_100".
		return CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache(APPID_KEY.concat(accountId),
				new DistributeCacheHAPolicy(true, true));
	}

	/**
	 * 获取缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @return
	 */
	public static String getCacheByKey(String cacheType, String key) {
		// The cast to String holds because every setter in this class stores String values.
		return (String) getCache().get(getNewCacheKey(cacheType, key));
	}

	/**
	 * 设置缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @param value
	 */
	public static void setCacheByKey(String cacheType, String key, String value) {
		getCache().put(getNewCacheKey(cacheType, key), value, CACHE_TIME_OUT, TimeUnit.SECONDS);
	}

	/**
	 * Only this overload lets the caller choose the time unit; the others use seconds.
	 */
	public static void setCacheByKey(String cacheType, String key, String value, int timeout, TimeUnit timeUnit) {
		getCache().put(getNewCacheKey(cacheType, key), value, timeout, timeUnit);
	}

	/**
	 * 删缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 */
	public static void removeCacheByKey(String cacheType, String key) {
		getCache().remove(getNewCacheKey(cacheType, key));
	}

	/**
	 * 获取缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @param accountId
	 * @return
	 */
	public static String getCacheByKey(String cacheType, String key, String accountId) {
		return (String) getCache(accountId).get(getNewCacheKey(accountId, cacheType, key));
	}

	/**
	 * 设置缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @param value
	 * @param accountId
	 */
	public static void setCacheByKey(String cacheType, String key, String value, String accountId) {
		getCache(accountId).put(getNewCacheKey(accountId, cacheType, key), value, CACHE_TIME_OUT, TimeUnit.SECONDS);
	}

	/**
	 * 设置缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @param value
	 * @param accountId
	 * @param timeout 指定超时时间，单位：秒
	 */
	public static void setCacheByKey(String cacheType, String key, String value, String accountId, int timeout) {
		getCache(accountId).put(getNewCacheKey(accountId, cacheType, key), value, timeout, TimeUnit.SECONDS);
	}

	/**
	 * 删缓存根据CacheType
	 *
	 * @param cacheType
	 * @param key
	 * @param accountId
	 */
	public static void removeCacheByKey(String cacheType, String key, String accountId) {
		getCache(accountId).remove(getNewCacheKey(accountId, cacheType, key));
	}

	/**
	 * 缓存是否可用
	 *
	 * @param accountId
	 * @return
	 */
	public static boolean isEnable(String accountId) {
		return getCache(accountId).isAvailable();
	}

	/**
	 * 存储递增数据
	 *
	 * @param key
	 * @param accountId
	 * @param timeSecond
	 */
	public static long inc(String key, String accountId, int timeSecond) {
		// The counter is stored under the fixed cache type "inc", so it shares key space with
		// setCacheByKey calls that pass "inc" as cacheType. timeSecond is passed straight to the
		// cache's inc call.
		return getCache(accountId).inc(getNewCacheKey(accountId, "inc", key), timeSecond);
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
		// Keys repeat the account id inside an account-specific region, e.g. account "100", type
		// "t", key "k" gives "100_kem_t_k".
		return accountId + APPID_KEY + cacheType + "_" + key;
	}

}
