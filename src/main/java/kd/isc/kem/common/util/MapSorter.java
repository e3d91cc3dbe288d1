/*
 * Returns a copy of a map with its keys in natural order, recursing into map values so that nested
 * maps become sorted copies too.
 */
package kd.isc.kem.common.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 对多层嵌套的map Key 进行排序
 *
 */
public class MapSorter {

    public static <K extends Comparable<?>> Map<K, Object> sortNestedMapByKey(Map<K, Object> map) {
        Map<K, Object> sortedMap = new TreeMap<>(map);

        for (Map.Entry<K, Object> entry : sortedMap.entrySet()) {
            Object value = entry.getValue();
            // Maps held inside lists or other containers are left unsorted.
            if (value instanceof Map) {
                Map<? extends Comparable<?>, Object> nestedMap = (Map<? extends Comparable<?>, Object>) value;
                entry.setValue(sortNestedMapByKey(nestedMap));
            }
        }

        return sortedMap;
    }
}
