/*
 * Runs callables under a time limit on a shared, configuration-sized thread pool and turns
 * timeouts and other failures into KemException. Static initialisation reads the core and max
 * thread counts through getParameter, builds the pool, then wraps it in a Guava SimpleTimeLimiter.
 * callTargetWithTimeout hands that limiter to callWithTimeout. The class also exposes the
 * configured target web API timeout, which defaults to 10 seconds.
 */
package kd.isc.kem.common.util;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.threads.ThreadPools;
import kd.isc.kem.common.constants.ConfigConstant;
import kd.isc.kem.common.constants.Constants;
import kd.isc.kem.common.exception.KemException;

public class TimeLimiterHelper {

	private static final Log LOG = LogFactory.getLog(TimeLimiterHelper.class);
	
	private static final int TL_TARGET_WEBAPI_TIMEOUT_SECONDS = 10;
	/**
	 * Static fields initialise in text order, and getParameter may log while sizing this pool, so
	 * LOG must stay declared above this field.
	 */
	private static final ExecutorService TARGET_EXECUTOR_SERVICE = ThreadPools.newCachedExecutorService(
			"KEM_TARGET_TIME_LIMITER", getTargetCoreThread(), getTargetMaxThread());
	private static final SimpleTimeLimiter TARGET_SIMPLE_TIME_LIMITER = SimpleTimeLimiter
			.create(TARGET_EXECUTOR_SERVICE);
	
	private TimeLimiterHelper() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Every caller shares one limiter and pool, so a slow callable holds one of the pool's
	 * threads.
	 */
	public static <T> T callTargetWithTimeout(final Callable<T> callable,final long timeoutDuration, final TimeUnit timeoutUnit) {
		return callWithTimeout(TARGET_SIMPLE_TIME_LIMITER, callable, timeoutDuration, timeoutUnit);
	}
	
	private static <T> T callWithTimeout(SimpleTimeLimiter timeLimiter, final Callable<T> callable, final long timeoutDuration,
			final TimeUnit timeoutUnit) {
		try {
			return timeLimiter.callWithTimeout(callable, timeoutDuration, timeoutUnit);
		} catch (TimeoutException e) {
			// Timeouts become code "504", with the duration and unit filling the placeholders,
			// e.g. 10 and SECONDS.
			throw new KemException(e, "504", "TIMEOUT ({0} {1})", timeoutDuration, timeoutUnit);
		} catch (Exception e) {
			// Any other failure, including what the callable throws as wrapped by the limiter,
			// keeps its message, or "ERROR" when that message is null.
			throw new KemException(e, "callWithTimeout", e.getMessage() == null ? "ERROR" : e.getMessage());
		}
	}
	
	public static int getTargetWebapiTimeoutSeconds() {
		// The default is passed as the string "10" because the parameter is read as text before
		// conversion.
		String timeoutValue = ConfigHelper.getSystemParam(ConfigConstant.KEY_KEM_TARGET_WEBAPI_TIMEOUT,
				String.valueOf(TL_TARGET_WEBAPI_TIMEOUT_SECONDS));
		return DataUtil.i(timeoutValue);
	}

	private static int getTargetCoreThread() {
		return getParameter(ConfigConstant.KEY_TL_TARGET_CORE_THREAD, Integer.class, ConfigConstant.TL_TARGET_CORE_THREAD);
	}

	private static int getTargetMaxThread() {
		return getParameter(ConfigConstant.KEY_TL_TARGET_MAX_THREAD, Integer.class, ConfigConstant.TL_TARGET_MAX_THREAD);
	}

	/**
	 * The default must be non-null, and non-blank if it is a String. Its toString() serves as the
	 * fallback text, which is converted to cls. If reading or conversion throws, the key is logged
	 * and the default is returned as is.
	 */
	public static <T> T getParameter(String key, Class<T> cls, T defaultValue) {
		KemAssert.hasText(key, "key must not be null");
		KemAssert.notNull(cls, "cls must not be null");
		if (defaultValue instanceof String) {
			KemAssert.hasText((String) defaultValue, key + "：defaultValue must not be null");
		} else {
			KemAssert.notNull(defaultValue, key + "：defaultValue must not be null");
		}
		try {
			String value = ConfigHelper.getSysProperty(key, defaultValue.toString());
			return (T) ObjectConverter.convert(value, cls, false);
		} catch (Exception e) {
			LOG.error(Constants.Log.LOG_TAG + key, e);
			return defaultValue;
		}
	}
}
