package kd.isc.kem.common.util;

import org.springframework.util.NumberUtils;

/**
 * number工具类
 *
 */
public class NumberUtil extends NumberUtils {
}
