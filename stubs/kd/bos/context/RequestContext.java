/*
 * Stand-in for the host platform's RequestContext: the context of the request the current thread
 * serves. The host puts it on the thread; here a caller does so with set(...).
 */
package kd.bos.context;

public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private final String tenantId;
    private final String accountId;
    private final String requestId;
    private final String traceId;

    public RequestContext(String tenantId, String accountId, String requestId, String traceId) {
        this.tenantId = tenantId;
        this.accountId = accountId;
        this.requestId = requestId;
        this.traceId = traceId;
    }

    /**
     * @return the current thread's context, or null when none was set
     */
    public static RequestContext get() {
        return CURRENT.get();
    }

    /**
     * Puts the context on the current thread; null takes it off.
     */
    public static void set(RequestContext context) {
        CURRENT.set(context);
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTraceId() {
        return traceId;
    }
}
