/*
 * Stand-in for the host platform's ObjectConverter: converts a value's text to the number class
 * asked for; text that doesn't convert throws.
 */
package kd.bos.dataentity.entity;

import org.springframework.util.NumberUtils;

public class ObjectConverter {

    /**
     * The third argument changes nothing here.
     */
    public static Object convert(Object value, Class<?> cls, boolean flag) {
        if (value == null || cls.isInstance(value)) {
            return value;
        }
        if (Number.class.isAssignableFrom(cls)) {
            return NumberUtils.parseNumber(value.toString().trim(), cls.asSubclass(Number.class));
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to " + cls.getName());
    }
}
