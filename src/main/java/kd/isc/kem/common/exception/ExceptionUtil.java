/*
 * Two thin wrappers around StringUtil: getMessage formats the throwable with toString, and
 * getMessage2 uses StringUtil.getMessage.
 */
package kd.isc.kem.common.exception;

import kd.bos.isc.util.misc.StringUtil;

public class ExceptionUtil {
    public static String getMessage(Throwable t) {
        return StringUtil.toString(t);
    }
    public static String getMessage2(Throwable t) {
        return StringUtil.getMessage(t);
    }
}
