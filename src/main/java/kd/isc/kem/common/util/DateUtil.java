package kd.isc.kem.common.util;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 日期工具类。
 */
public class DateUtil extends DateUtils {
}
