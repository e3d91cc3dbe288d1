package kd.isc.kem.common.util;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 对象深拷贝，序列化失败时改用Jackson转换
 *
 */
public class SerializationUtils {

    public static <T extends Serializable> T clone(T object) {
        if (object == null) {
            return null;
        }
        try {
            // Deep copy through Java serialization, which fails when any nested value is not
            // serializable.
            return org.apache.commons.lang3.SerializationUtils.clone(object);
        } catch (Exception e) {
            // Fallback when serialization throws: the object is converted with Jackson to its own class.
            return JacksonUtil.convertValue(object, new TypeReference<T>() {
                @Override
                public Type getType() {
                    return object.getClass();
                }
            });
        }
    }
}
