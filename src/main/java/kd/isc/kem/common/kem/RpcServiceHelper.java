package kd.isc.kem.common.kem;

/**
 * RpcServiceHelper
 */
public class RpcServiceHelper {
}
