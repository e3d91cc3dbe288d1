/*
 * Stand-in for the host platform's TraceIdUtil: random trace ids.
 */
package kd.bos.trace.util;

import java.util.concurrent.ThreadLocalRandom;

public class TraceIdUtil {

    public static long createId() {
        return ThreadLocalRandom.current().nextLong();
    }

    public static String idToHex(long id) {
        return Long.toHexString(id);
    }
}
