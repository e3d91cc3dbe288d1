/*
 * Serializes objects to JSON text and converts between object shapes through one shared
 * ObjectMapper; serialization goes through LambdaUtil.wrap, so checked Jackson failures reach
 * callers as KemException.
 */
package kd.isc.kem.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson工具类，共用一个ObjectMapper
 */
public class JacksonUtil {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * 对象转json字符串，序列化失败时抛出KemException
     */
    public static String writeValueAsString(Object value) {
        return LambdaUtil.wrap(() -> OBJECT_MAPPER.writeValueAsString(value));
    }

    /**
     * 对象转换为指定类型
     */
    public static <T> T convertValue(Object fromValue, TypeReference<T> toValueTypeRef) {
        // Not wrapped, so a failed conversion surfaces as Jackson's own unchecked
        // IllegalArgumentException.
        return OBJECT_MAPPER.convertValue(fromValue, toValueTypeRef);
    }
}
