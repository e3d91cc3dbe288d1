/*
 * Exercises DistributeCacheUtil and LocalCacheUtil, which both key entries by a type name, a key
 * and an account id. Calls without an account use the one in the current RequestContext. Each test
 * runs inside a request for account 100, set before it and cleared after. So two-argument calls
 * land in account 100, while explicit "200" and "300" address separate spaces. The expiry checks
 * sleep 1.1 seconds to outlast a one-second lifetime.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;

class CacheUtilTest {

    @BeforeEach
    void enterRequest() {
        // "100" in this position is the account that account-less cache calls resolve to, as the
        // explicit "100" reads below confirm.
        RequestContext.set(new RequestContext("t1", "100", "r1", "tr1"));
    }

    @AfterEach
    void leaveRequest() {
        // Clearing the context keeps later tests, which may expect no request at all, from
        // inheriting this one.
        RequestContext.set(null);
    }

    @Test
    void distributeCacheStoresPerAccountUntilTimeout() throws InterruptedException {
        DistributeCacheUtil.setCacheByKey("t", "k", "v");
        assertEquals("v", DistributeCacheUtil.getCacheByKey("t", "k"));
        // Reading with account 100 sees the account-less write, while account 200 sees nothing, so
        // accounts never share entries.
        assertEquals("v", DistributeCacheUtil.getCacheByKey("t", "k", "100"));
        assertNull(DistributeCacheUtil.getCacheByKey("t", "k", "200"));
        DistributeCacheUtil.removeCacheByKey("t", "k");
        assertNull(DistributeCacheUtil.getCacheByKey("t", "k"));

        DistributeCacheUtil.setCacheByKey("t", "k", "v2", "200");
        assertEquals("v2", DistributeCacheUtil.getCacheByKey("t", "k", "200"));
        // A value written for account 200 stays invisible from the request's own account 100.
        assertNull(DistributeCacheUtil.getCacheByKey("t", "k"));
        DistributeCacheUtil.removeCacheByKey("t", "k", "200");
        assertNull(DistributeCacheUtil.getCacheByKey("t", "k", "200"));

        // Both lifetime forms are exercised: a duration with a TimeUnit, and a bare number for
        // account 200. Both entries are gone after the 1.1-second sleep.
        DistributeCacheUtil.setCacheByKey("t", "short", "v", 1, TimeUnit.SECONDS);
        DistributeCacheUtil.setCacheByKey("t", "short", "v", "200", 1);
        assertEquals("v", DistributeCacheUtil.getCacheByKey("t", "short"));
        Thread.sleep(1100);
        assertNull(DistributeCacheUtil.getCacheByKey("t", "short"));
        assertNull(DistributeCacheUtil.getCacheByKey("t", "short", "200"));
    }

    @Test
    void distributeCacheCountsUpPerAccount() {
        assertTrue(DistributeCacheUtil.isEnable("100"));
        // inc returns the count after incrementing, so a fresh key starts at 1. Counts are kept
        // per account, so account 300 starts again at 1.
        assertEquals(1, DistributeCacheUtil.inc("n", "100", 60));
        assertEquals(2, DistributeCacheUtil.inc("n", "100", 60));
        assertEquals(1, DistributeCacheUtil.inc("n", "300", 60));
    }

    @Test
    void localCacheStoresByTypeAndAccount() {
        LocalCacheUtil.setCacheByKey("t", "k", 1);
        assertEquals(1, LocalCacheUtil.getCacheByKey("t", "k"));
        assertEquals(1, LocalCacheUtil.getCacheByKey("t", "k", "100"));
        assertNull(LocalCacheUtil.getCacheByKey("t", "k", "200"));
        LocalCacheUtil.removeCacheByKey("t", "k");
        assertNull(LocalCacheUtil.getCacheByKey("t", "k"));

        LocalCacheUtil.setCacheByKey("t", "a", 1, "200");
        LocalCacheUtil.setCacheByKey("t", "b", 2, "200");
        LocalCacheUtil.removeCacheByKey("t", "a", "200");
        assertNull(LocalCacheUtil.getCacheByKey("t", "a", "200"));
        assertEquals(2, LocalCacheUtil.getCacheByKey("t", "b", "200"));
        // clear(type, account) drops every key of that type for account 200. The one-argument
        // clear below does the same for the request's account.
        LocalCacheUtil.clear("t", "200");
        assertNull(LocalCacheUtil.getCacheByKey("t", "b", "200"));

        LocalCacheUtil.setCacheByKey("t", "c", 3);
        LocalCacheUtil.clear("t");
        assertNull(LocalCacheUtil.getCacheByKey("t", "c"));
    }

    @Test
    void localCacheStoresByClassName() {
        // Without a type argument the value is filed under its runtime class name. It can then be
        // read either by the Class or by the name string.
        LocalCacheUtil.setCacheByKey("k", "value");
        assertEquals("value", LocalCacheUtil.getCacheByKey(String.class, "k"));
        assertEquals("value", LocalCacheUtil.getCacheByKey(String.class.getName(), "k"));
        assertTrue(LocalCacheUtil.checkIsInCache(String.class, "k"));
        assertTrue(LocalCacheUtil.checkIsInCache(String.class, "k", "100"));
        assertFalse(LocalCacheUtil.checkIsInCache(String.class, "k", "200"));
        LocalCacheUtil.removeCacheByKey(String.class, "k");
        assertFalse(LocalCacheUtil.checkIsInCache(String.class, "k"));

        // stored under the runtime class, not an interface it implements
        LocalCacheUtil.setCacheByKey("list", new ArrayList<>(), "200");
        assertFalse(LocalCacheUtil.checkIsInCache(List.class, "list", "200"));
        assertEquals(new ArrayList<>(), LocalCacheUtil.getCacheByKey(ArrayList.class, "list", "200"));
        // Clearing by class works per account, just like clearing by type name.
        LocalCacheUtil.clear(ArrayList.class, "200");
        assertNull(LocalCacheUtil.getCacheByKey(ArrayList.class, "list", "200"));
    }

    @Test
    void localCacheEntriesExpire() throws InterruptedException {
        // The lifetime 1 here is short enough that the 1.1-second sleep outlasts it.
        LocalCacheUtil.setCacheByKey("expiring", "k", "v", 1, "100");
        assertEquals("v", LocalCacheUtil.getCacheByKey("expiring", "k"));
        Thread.sleep(1100);
        assertNull(LocalCacheUtil.getCacheByKey("expiring", "k"));
    }
}
