/*
 * Stand-in for the host platform's DistributeCacheHAPolicy: the in-memory cache here has no
 * persistence or high availability to set, so nothing reads it.
 */
package kd.bos.cache;

public class DistributeCacheHAPolicy {

    public DistributeCacheHAPolicy(boolean persistent, boolean ha) {
    }
}
