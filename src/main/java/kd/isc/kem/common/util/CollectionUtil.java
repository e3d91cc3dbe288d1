package kd.isc.kem.common.util;

import org.springframework.util.CollectionUtils;

/**
 * 集合工具类
 */
public class CollectionUtil extends CollectionUtils {
}
