/*
 * Stand-in for the host platform's parameter service: parameters kept in memory per app, view
 * type, org and book (custom parameters per app). A load gives what was saved, or null.
 */
package kd.bos.servicehelper.parameter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.param.AppCustomParam;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.ParamOperationResult;

public class SystemParamServiceHelper {

    private static final Map<AppParam, Map<String, Object>> APP_PARAMS = new ConcurrentHashMap<>();
    private static final Map<AppCustomParam, Map<String, String>> CUSTOM_PARAMS = new ConcurrentHashMap<>();

    public static Map<String, Object> loadAppParameterFromCache(AppParam appParam) {
        return APP_PARAMS.get(appParam);
    }

    public static ParamOperationResult saveAppParameter(AppParam appParam, Map<String, Object> params) {
        APP_PARAMS.put(appParam, new LinkedHashMap<>(params));
        return new ParamOperationResult(true, null);
    }

    public static Map<String, String> loadAppCustomParameterFromCache(AppCustomParam param) {
        return CUSTOM_PARAMS.get(param);
    }

    /**
     * The host's part here: stores the app's custom parameters.
     */
    public static void saveAppCustomParameter(AppCustomParam param, Map<String, String> params) {
        CUSTOM_PARAMS.put(param, new LinkedHashMap<>(params));
    }
}
