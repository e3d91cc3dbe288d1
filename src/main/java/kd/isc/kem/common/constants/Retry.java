package kd.isc.kem.common.constants;

import java.io.Serializable;

/**
 * 重试设置
 */
public class Retry implements Serializable {
}
