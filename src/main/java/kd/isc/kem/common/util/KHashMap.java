/*
 * HashMap with fluent set and setAll methods that return the same map, so entries can be chained
 * as create().set(a, 1).set(b, 2); setAll ignores a null map.
 */
package kd.isc.kem.common.util;

import java.util.HashMap;
import java.util.Map;

public class KHashMap<K, V> extends HashMap<K, V> {

    public KHashMap() {
        super();
    }

    public KHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public static <K, V> KHashMap<K, V> create() {
        return new KHashMap<>();
    }

    public static <K, V> KHashMap<K, V> create(int initialCapacity) {
        return new KHashMap<>(initialCapacity);
    }


    public KHashMap<K, V> set(K key, V value) {
        this.put(key, value);
        return this;
    }

    public KHashMap<K, V> setAll(Map<? extends K, ? extends V> map) {
        if (map == null) {
            return this;
        }
        this.putAll(map);
        return this;
    }


}
