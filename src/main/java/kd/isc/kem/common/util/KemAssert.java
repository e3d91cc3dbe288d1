/*
 * Spring Assert with aliases: notEmpty rejects null or zero-length text, and notBlank also rejects
 * whitespace-only text.
 */
package kd.isc.kem.common.util;

import org.springframework.util.Assert;

/**
 * 断言工具类
 */
public class KemAssert extends Assert {
    public static void notEmpty(String text, String message) {
        hasLength(text, message);
    }

    public static void notBlank(String text, String message) {
        hasText(text, message);
    }
}
