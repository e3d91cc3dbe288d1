/*
 * Writes info logs through the given Log only when the app parameter KEM_LOG_INFO_KEY is exactly
 * "true", and prefixes every message with Constants.Log.LOG_TAG.
 */
package kd.isc.kem.common.util;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import kd.bos.logging.Log;
import kd.isc.kem.common.constants.ConfigConstant;
import kd.isc.kem.common.constants.Constants;

/**
 * 日志工具，通过 kem_loginfo 控制不同环境输出info日志
 *
 */
public class LogUtil {

    public static void info(Log log, String message) {
        log(log::info, message);
    }

    public static void info(Log log, String message, Object... args) {
        log(log::info, message, args);
    }

    private static void log(Consumer<String> consumer, String message) {
        if (isPrintLogInfo()) {
            consumer.accept(Constants.Log.LOG_TAG + message);
        }

    }

    private static void log(BiConsumer<String, Object[]> biConsumer, String message, Object... args) {
        if (isPrintLogInfo()) {
            biConsumer.accept(Constants.Log.LOG_TAG + message, args);
        }
    }

    private static boolean isPrintLogInfo() {
        // Evaluated on each call; a missing value defaults to "false", and any value other than
        // exactly "true", such as "TRUE", disables output.
        return "true".equals(ConfigHelper.getAppCustomParam(ConfigConstant.KEM_LOG_INFO_KEY, "false"));
    }

}
