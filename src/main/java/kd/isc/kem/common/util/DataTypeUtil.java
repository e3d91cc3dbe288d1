package kd.isc.kem.common.util;

/**
 * DataTypeUtil
 *
 */

public class DataTypeUtil {

}
