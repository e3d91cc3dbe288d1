/*
 * Stand-in for the host platform's business data service: one in-memory table per entity, rows
 * keyed by their primary key's text. QueryServiceHelper reads the same tables.
 */
package kd.bos.servicehelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class BusinessDataServiceHelper {

    private static final Map<String, Map<String, DynamicObject>> TABLES = new ConcurrentHashMap<>();

    /**
     * @return the row, or null when there is none
     */
    public static DynamicObject loadSingle(Object pk, String entityName) {
        return table(entityName).get(String.valueOf(pk));
    }

    /**
     * The host's part here: stores a row under its primary key.
     */
    public static void save(DynamicObject row) {
        table(row.getEntityName()).put(String.valueOf(row.getPkValue()), row);
    }

    static Map<String, DynamicObject> table(String entityName) {
        return TABLES.computeIfAbsent(entityName, name -> new ConcurrentHashMap<>());
    }
}
