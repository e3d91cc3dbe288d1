/*
 * Stand-in for the host platform's ConnectionManager: the resource-licence flag as a per-thread
 * stack.
 */
package kd.isc.iscb.platform.core.connector;

import java.util.ArrayDeque;
import java.util.Deque;

public class ConnectionManager {

    private static final ThreadLocal<Deque<Boolean>> RES_LICENSE = ThreadLocal.withInitial(ArrayDeque::new);

    public static void pushResLicense(boolean enable) {
        RES_LICENSE.get().push(enable);
    }

    public static void popResLicense() {
        RES_LICENSE.get().pop();
    }

    /**
     * The caller's means to see the flag: the top of the stack, false when it is empty.
     */
    public static boolean isResLicense() {
        return Boolean.TRUE.equals(RES_LICENSE.get().peek());
    }
}
