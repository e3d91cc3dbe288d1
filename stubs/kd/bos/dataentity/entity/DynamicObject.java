/*
 * Stand-in for the host platform's DynamicObject: a data row, its entity name and its values.
 */
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

    private final String entityName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    /**
     * The value of the "id" field.
     */
    public Object getPkValue() {
        return values.get("id");
    }

    @Override
    public String toString() {
        return entityName + values;
    }
}
