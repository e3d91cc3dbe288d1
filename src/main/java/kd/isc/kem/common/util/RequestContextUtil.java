/*
 * Picks an id for a request: the request id, else the trace id, else a freshly created hex trace
 * id when there is no context.
 */
package kd.isc.kem.common.util;

import kd.bos.context.RequestContext;
import kd.bos.trace.util.TraceIdUtil;

/**
 * 上下文工具类
 */
public class RequestContextUtil {

	/**
	 * 获取请求的requestId，没有则取traceId；上下文为空时新生成一个id
	 *
	 * @param rc
	 * @return
	 */
	public static String getRequestId(RequestContext rc) {
		if (rc == null) {
			long id = TraceIdUtil.createId();
			return TraceIdUtil.idToHex(id);
		} else {
			if (StringUtil.isNotBlank(rc.getRequestId())) {
				return rc.getRequestId();
			} else {
				return rc.getTraceId();
			}
		}
	}
}
