package kd.isc.kem.common.util;

import org.springframework.util.ObjectUtils;

/**
 * Object工具类
 */
public class ObjectUtil extends ObjectUtils {

}
