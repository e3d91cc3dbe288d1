/*
 * Stand-in for the host platform's cluster cache: kept in this process's memory, each entry
 * expiring after its timeout.
 */
package kd.bos.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class DistributeSessionlessCache {

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private static final class Entry {
        final Object value;
        final long expiresAt;

        Entry(Object value, long timeout, TimeUnit unit) {
            this.value = value;
            this.expiresAt = System.currentTimeMillis() + unit.toMillis(timeout);
        }

        boolean isLive() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    public Object get(String key) {
        Entry entry = entries.get(key);
        return entry != null && entry.isLive() ? entry.value : null;
    }

    public void put(String key, Object value, int timeout, TimeUnit unit) {
        entries.put(key, new Entry(value, timeout, unit));
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Counts up from 1; the count lives for seconds after its last increment.
     */
    public long inc(String key, int seconds) {
        Entry entry = entries.compute(key, (k, old) -> new Entry(
                old != null && old.isLive() ? (Long) old.value + 1 : 1L, seconds, TimeUnit.SECONDS));
        return (Long) entry.value;
    }
}
