/*
 * Stand-in for the host platform's CacheConfigInfo: the settings a local memory cache is created
 * with.
 */
package kd.bos.cache;

public class CacheConfigInfo {

    int timeout;
    boolean timeToLive;
    int maxItemSize;
    int maxMemSize;

    /**
     * @param timeout seconds
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * true: the timeout counts from the write (time to live); false: from the last access.
     */
    public void setTimeToLive(boolean timeToLive) {
        this.timeToLive = timeToLive;
    }

    public void setMaxItemSize(int maxItemSize) {
        this.maxItemSize = maxItemSize;
    }

    /**
     * Megabytes; not enforced here.
     */
    public void setMaxMemSize(int maxMemSize) {
        this.maxMemSize = maxMemSize;
    }
}
