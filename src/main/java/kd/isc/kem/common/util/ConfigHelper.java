/*
 * Reads configuration from three sources: JVM system properties, where a tenant-prefixed key is
 * tried before the bare key; cached application parameters for two app IDs; and custom parameters
 * of one app. getKemMaxBodySize chains these sources into one integer. getSystemParam with a
 * default also copies the KEM app parameter set, with its webhook user entry replaced by the
 * loaded user, into the other app's parameters while that app has no webhook user, so a read can
 * trigger a save.
 */
package kd.isc.kem.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppCustomParam;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.ParamOperationResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.param.ParameterOrgUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.bos.util.StringUtils;
import kd.isc.kem.common.constants.ConfigConstant;
import kd.sdk.annotation.SdkDeprecated;

/**
 * ConfigHelper
 */
@SdkDeprecated
public class ConfigHelper {

    private static final Log LOG = LogFactory.getLog(ConfigHelper.class);

    /**
     * Parameter set the webhook user is copied from; SYS_PARAMS_APPID is where lookups read and
     * where the copy is saved.
     */
    private static final String KEM_SYS_PARAMS_APPID = "33I4HD2=41UK";

    private static final String SYS_PARAMS_APPID = "TV3/VDJ86RC";

    private static final String SYS_PARAMS_VIEW_TYPE = "15";

    private static final Long SYS_PARAMS_ACT_BOOK_ID = 0L;

    /**
     * 从system properties中获取指定键名的配置属性。
     *
     * @param key          properties键名
     * @param defaultValue 缺省值
     * @return 有效返回properties中的值，否则返回defaultValue
     */
    public static String getSysProperty(String key, String defaultValue) {
        String pValue = System.getProperty(key);
        // A missing or empty property gives defaultValue.
        if (StringUtil.isEmpty(pValue)) {
            return defaultValue;
        }
        return pValue;
    }

    /**
     * 从system properties中获取指定租户的配置属性。
     *
     * @param key      properties键名
     * @param tenantId 租户
     * @return 不为空的第一个值
     */
    public static String getSysPropertyByTenant(String key, String tenantId) {
        // With key "x" and tenant "t1", "t1_x" is read first and "x" only when that is empty; with
        // neither set the result is null, as there is no default here.
        String pValue = System.getProperty(tenantId + "_" + key);
        if (StringUtils.isEmpty(pValue)) {
            pValue = System.getProperty(key);
        }
        return pValue;
    }

    /**
     * 获取当前租户的配置属性。
     *
     * @param key properties键名
     * @return 不为空的第一个值
     */
    public static String getSysPropertyByCurrent(String key) {
        KemAssert.notNull(RequestContext.get(), "RequestContext cannot be null.");
        // The tenant comes from the current request context, which is asserted non-null just
        // above.
        String tenantId = RequestContext.get().getTenantId();
        return getSysPropertyByTenant(key, tenantId);
    }

    /**
     * 从system properties中获取指定键名的配置属性。
     *
     * @param key          properties键名
     * @param defaultValue 缺省值
     * @return 有效返回properties中的值，否则返回defaultValue
     */
    public static String getSysPropertyByCurrent(String key, String defaultValue) {
        String value = getSysPropertyByCurrent(key);
        if (StringUtil.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 获取系统参数
     *
     * @param key          键名
     * @param defaultValue 缺省值
     * @return 有效返回系统参数中的值，否则返回defaultValue
     */
    public static String getSystemParam(String key, String defaultValue) {
        // Read first so every early return and the catch block can fall back to it.
        String value = getSystemParam(key);
        try {
            // 已配置kem_webhook_userid时直接返回已读取的值
            String userId = getSystemParam(ConfigConstant.KEY_KEM_WEBHOOK_USERID);
            // Once the target app already holds a webhook user, nothing is copied and the plain
            // lookup is used.
            if (StringUtil.isNotBlank(userId)) {
                return StringUtil.isEmpty(value) ? defaultValue : value;
            }
            AppParam kemAppParam = new AppParam(KEM_SYS_PARAMS_APPID, SYS_PARAMS_VIEW_TYPE, ParameterOrgUtils.getParamRootOrgId(), SYS_PARAMS_ACT_BOOK_ID);
            Map<String, Object> paramMap = SystemParamServiceHelper.loadAppParameterFromCache(kemAppParam);
            if (CollectionUtil.isEmpty(paramMap)) {
                return StringUtil.isEmpty(value) ? defaultValue : value;
            }
            // Changes go to a LinkedHashMap copy, so the cached map is left as it is and key order
            // is kept.
            Map<String, Object> newMap = new LinkedHashMap<>(paramMap);
            // The unchecked cast expects a map; any other type throws ClassCastException, which
            // the catch below turns into the fallback value.
            Map<String, Object> userMap = (Map<String, Object>) newMap.get(ConfigConstant.KEY_KEM_WEBHOOK_USERID);
            if (CollectionUtil.isEmpty(userMap)) {
                return StringUtil.isEmpty(value) ? defaultValue : value;
            }
            Object id = userMap.get("id");
            // The raw map is replaced by the full user object only when that ID exists in
            // bos_user.
            if (QueryServiceHelper.exists("bos_user", id)) {
                DynamicObject user = BusinessDataServiceHelper.loadSingle(id, "bos_user");
                newMap.put(ConfigConstant.KEY_KEM_WEBHOOK_USERID, user);
            }
            AppParam iscAppParam = new AppParam(SYS_PARAMS_APPID, SYS_PARAMS_VIEW_TYPE, ParameterOrgUtils.getParamRootOrgId(), SYS_PARAMS_ACT_BOOK_ID);
            // Saving under SYS_PARAMS_APPID makes the webhook user visible to the early check on
            // later calls.
            ParamOperationResult result = SystemParamServiceHelper.saveAppParameter(iscAppParam, newMap);
            // A failed save is only logged; the answer still comes from newMap.
            if (!result.isSuccess()) {
                LOG.error("ConfigHelper.getSystemParam：" + result.getMesseage());
            }
            // From here the result comes from the KEM parameters, not from value, and a missing
            // key gives defaultValue.
            Object val = newMap.get(key);
            if (val == null) {
                return defaultValue;
            }

            if (ConfigConstant.KEY_KEM_WEBHOOK_USERID.equals(key)) {
                // For the user key the original map is rendered, not the loaded user object.
                return userMap.toString();
            }

            return val.toString();

        } catch (Exception e) {
            LOG.error("ConfigHelper.getSystemParam", e);
        }

        return StringUtil.isEmpty(value) ? defaultValue : value;
    }

    /**
     * 获取系统参数
     *
     * @param key 键名
     * @return 系统参数中的值
     */
    private static String getSystemParam(String key) {

        // Outside a request nothing is looked up and callers get null.
        if (RequestContext.get() == null) {
            return null;
        }

        AppParam appParam = new AppParam(SYS_PARAMS_APPID, SYS_PARAMS_VIEW_TYPE, ParameterOrgUtils.getParamRootOrgId(), SYS_PARAMS_ACT_BOOK_ID);
        Map<String, Object> paramMap = SystemParamServiceHelper.loadAppParameterFromCache(appParam);
        // A missing map and a missing key both give null.
        if (paramMap != null) {
            Object result = paramMap.get(key);
            if (result != null) {
                return result.toString();
            }
        }
        return null;

    }

    /**
     * 获取应用自定义参数
     *
     * @param key          键名
     * @param defaultValue 缺省值
     * @return 有效返回系统参数中的值，否则返回defaultValue
     */
    public static String getAppCustomParam(String key, String defaultValue) {
        // Returns defaultValue when there is no request context or the cache yields no map.
        if (RequestContext.get() == null) {
            return defaultValue;
        }
        AppCustomParam param = new AppCustomParam(SYS_PARAMS_APPID);
        Map<String, String> map = SystemParamServiceHelper.loadAppCustomParameterFromCache(param);
        if (map == null) {
            return defaultValue;
        }
        return map.getOrDefault(key, defaultValue);
    }

    /**
     * 获取事件消息体的最大长度
     *
     * @return 最大长度
     */
    public static int getKemMaxBodySize() {

        // Lookup order: current-tenant property (prefixed, then bare), bare property, system
        // parameter, then KEM_DEFAULT_EVENT_BODY_SIZE.
        String sizeStr = getSysPropertyByCurrent(ConfigConstant.MC_KEM_MAXEVENTBODYSIZE, "");
        if (StringUtil.isBlank(sizeStr)) {
            sizeStr = getSysProperty(ConfigConstant.MC_KEM_MAXEVENTBODYSIZE, "");
            if (StringUtil.isBlank(sizeStr)) {
                sizeStr = getSystemParam(ConfigConstant.KEY_KEM_EVENT_MAXBODYSIZE, String.valueOf(ConfigConstant.KEM_DEFAULT_EVENT_BODY_SIZE));
            }
        }

        // Text that is not an integer makes DataUtil.i throw NumberFormatException.
        return DataUtil.i(sizeStr);
    }

}
