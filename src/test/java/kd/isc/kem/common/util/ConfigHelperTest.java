/*
 * Tests ConfigHelper's sources of settings: JVM system properties, where a tenant-prefixed one
 * beats the plain one, app parameters saved through SystemParamServiceHelper, and app custom
 * parameters. It also tests HttpUtil, TimeLimiterHelper, LogUtil and RequestContextUtil, which
 * read them. Saved parameters and properties are static state shared by all tests. So the
 * after-each hook clears the context, empties both app parameter maps and the custom map, and
 * removes each property a test sets. Several tests cover copying the old app's parameters into the
 * current app when a system parameter is read while no webhook user is stored.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppCustomParam;
import kd.bos.entity.param.AppParam;
import kd.bos.logging.Log;
import kd.bos.param.ParameterOrgUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

class ConfigHelperTest {

    // the apps ConfigHelper reads: the current one and the old one whose parameters it copies
    private static final AppParam SYS_APP = new AppParam("TV3/VDJ86RC", "15", ParameterOrgUtils.getParamRootOrgId(), 0L);
    /**
     * Same version and root org as SYS_APP; only the app id differs.
     */
    private static final AppParam KEM_APP = new AppParam("33I4HD2=41UK", "15", ParameterOrgUtils.getParamRootOrgId(), 0L);
    private static final AppCustomParam CUSTOM = new AppCustomParam("TV3/VDJ86RC");

    private static void enterRequest() {
        RequestContext.set(new RequestContext("t1", "100", "r1", "tr1"));
    }

    @AfterEach
    void leaveRequest() {
        RequestContext.set(null);
        SystemParamServiceHelper.saveAppParameter(SYS_APP, new HashMap<>());
        SystemParamServiceHelper.saveAppParameter(KEM_APP, new HashMap<>());
        SystemParamServiceHelper.saveAppCustomParameter(CUSTOM, new HashMap<>());
        // Any property a new test sets must be added to this list, or it leaks into later tests.
        for (String key : new String[] {"kem.test.a", "t1_kem.test.a", "kem.event.MaxBodySize",
                "t1_kem.event.MaxBodySize", "kem.httpclient.connectionTimeout"}) {
            System.clearProperty(key);
        }
    }

    @Test
    void tenantPropertyComesBeforeThePlainOne() {
        // Lookup order is "t1_" plus the key first, then the plain key, then the default. A
        // different tenant, t2, ignores t1's prefixed value.
        assertEquals("d", ConfigHelper.getSysProperty("kem.test.a", "d"));
        System.setProperty("kem.test.a", "plain");
        assertEquals("plain", ConfigHelper.getSysProperty("kem.test.a", "d"));
        assertEquals("plain", ConfigHelper.getSysPropertyByTenant("kem.test.a", "t1"));
        System.setProperty("t1_kem.test.a", "tenant");
        assertEquals("tenant", ConfigHelper.getSysPropertyByTenant("kem.test.a", "t1"));
        assertEquals("plain", ConfigHelper.getSysPropertyByTenant("kem.test.a", "t2"));
        enterRequest();
        // getSysPropertyByCurrent takes the tenant from the request context, here t1, so the
        // prefixed value wins.
        assertEquals("tenant", ConfigHelper.getSysPropertyByCurrent("kem.test.a"));
        assertEquals("d", ConfigHelper.getSysPropertyByCurrent("kem.test.b", "d"));
    }

    @Test
    void currentPropertyNeedsARequestContext() {
        // Without a request context it throws instead of returning the default.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ConfigHelper.getSysPropertyByCurrent("kem.test.a", "d"));
        assertEquals("RequestContext cannot be null.", e.getMessage());
    }

    @Test
    void maxBodySizeFallsThroughPropertiesThenParameterThenDefault() {
        enterRequest();
        // Each layer added overrides the one before it. The built-in 5242880 (5 × 1048576) gives
        // way to the app parameter 300, then to the plain property 200, then to the tenant
        // property 100.
        assertEquals(5242880, ConfigHelper.getKemMaxBodySize());
        SystemParamServiceHelper.saveAppParameter(SYS_APP,
                KHashMap.<String, Object>create().set("kem_event_maxbodysize", "300"));
        assertEquals(300, ConfigHelper.getKemMaxBodySize());
        System.setProperty("kem.event.MaxBodySize", "200");
        assertEquals(200, ConfigHelper.getKemMaxBodySize());
        System.setProperty("t1_kem.event.MaxBodySize", "100");
        assertEquals(100, ConfigHelper.getKemMaxBodySize());
    }

    @Test
    void connectionTimeoutComesFromItsProperty() {
        // 3000 is used while the property is unset; once set, the text is parsed as a number.
        assertEquals(3000, HttpUtil.getHtpConnTimeout());
        System.setProperty("kem.httpclient.connectionTimeout", "1500");
        assertEquals(1500, HttpUtil.getHtpConnTimeout());
    }

    @Test
    void systemParamGivesTheStoredValueOrTheDefault() {
        SystemParamServiceHelper.saveAppParameter(SYS_APP,
                KHashMap.<String, Object>create().set("kem_target_webapi_timeout", "30"));
        // outside a request nothing is read
        assertEquals(10, TimeLimiterHelper.getTargetWebapiTimeoutSeconds());
        enterRequest();
        // no webhook user yet and nothing in the old app to copy
        assertEquals(30, TimeLimiterHelper.getTargetWebapiTimeoutSeconds());
        // A key absent from both apps yields the caller's default.
        assertEquals("d", ConfigHelper.getSystemParam("other", "d"));
        // a webhook user set: the old app is not read
        SystemParamServiceHelper.saveAppParameter(KEM_APP, KHashMap.<String, Object>create().set("other", "old")
                .set("kem_webhook_userid", KHashMap.<String, Object>create().set("id", 1L)));
        // With kem_webhook_userid present in the current app, the old app's "other" is never
        // copied, so it reads as the default.
        SystemParamServiceHelper.saveAppParameter(SYS_APP,
                KHashMap.<String, Object>create().set("kem_webhook_userid", "u").set("key", "v"));
        assertEquals("v", ConfigHelper.getSystemParam("key", "d"));
        assertEquals("d", ConfigHelper.getSystemParam("other", "d"));
    }

    @Test
    void oldParametersAreCopiedWithTheUserLoadedWhenItExists() {
        // Saving a user with id 7 lets the copy load it from the old app's {id: 7} reference.
        DynamicObject user = new DynamicObject("bos_user");
        user.set("id", 7L);
        BusinessDataServiceHelper.save(user);
        Map<String, Object> userRef = KHashMap.<String, Object>create().set("id", 7L);
        SystemParamServiceHelper.saveAppParameter(KEM_APP, KHashMap.<String, Object>create().set("other", "old")
                .set("kem_webhook_userid", userRef));
        enterRequest();
        // for the user's own key, the text of the old reference comes back
        assertEquals(userRef.toString(), ConfigHelper.getSystemParam("kem_webhook_userid", "d"));
        // After the copy, the current app's saved map holds the old values. The reference map is
        // replaced by the loaded user object.
        Map<String, Object> saved = SystemParamServiceHelper.loadAppParameterFromCache(SYS_APP);
        assertEquals("old", saved.get("other"));
        assertEquals(user, saved.get("kem_webhook_userid"));
        // once copied, the user is set and the saved value is read directly
        assertEquals("old", ConfigHelper.getSystemParam("other", "d"));
    }

    @Test
    void oldParametersAreCopiedUnchangedWhenTheUserIsMissing() {
        // No user with id 404 is saved, so the copy stores the reference map unchanged.
        Map<String, Object> userRef = KHashMap.<String, Object>create().set("id", 404L);
        SystemParamServiceHelper.saveAppParameter(KEM_APP, KHashMap.<String, Object>create().set("other", "old")
                .set("kem_webhook_userid", userRef));
        enterRequest();
        assertEquals("old", ConfigHelper.getSystemParam("other", "d"));
        Map<String, Object> saved = SystemParamServiceHelper.loadAppParameterFromCache(SYS_APP);
        assertEquals(userRef, saved.get("kem_webhook_userid"));
        assertEquals("old", saved.get("other"));
        SystemParamServiceHelper.saveAppParameter(SYS_APP, new HashMap<>());
        // With the current app emptied, a key found nowhere falls back to the default.
        assertEquals("d", ConfigHelper.getSystemParam("missing", "d"));
    }

    @Test
    void copyIsSkippedWithoutAUserMapOrOnFailure() {
        enterRequest();
        SystemParamServiceHelper.saveAppParameter(KEM_APP, KHashMap.<String, Object>create().set("other", "old"));
        // The old app has values but no user reference, so nothing is copied.
        assertEquals("d", ConfigHelper.getSystemParam("other", "d"));
        // a user reference that is not a map fails the copy, which is only logged
        SystemParamServiceHelper.saveAppParameter(KEM_APP, KHashMap.<String, Object>create().set("other", "old")
                .set("kem_webhook_userid", "u"));
        assertEquals("d", ConfigHelper.getSystemParam("other", "d"));
        // The failed copy leaves the current app's saved map empty, with none of the old values
        // written.
        assertEquals(Collections.emptyMap(), SystemParamServiceHelper.loadAppParameterFromCache(SYS_APP));
    }

    @Test
    void customParamNeedsARequestAndItsMap() {
        // The default is returned outside a request, and inside one until a custom map holding the
        // key is saved.
        assertEquals("false", ConfigHelper.getAppCustomParam("kem_loginfo", "false"));
        enterRequest();
        assertEquals("false", ConfigHelper.getAppCustomParam("kem_loginfo", "false"));
        SystemParamServiceHelper.saveAppCustomParameter(CUSTOM, Collections.singletonMap("kem_loginfo", "true"));
        assertEquals("true", ConfigHelper.getAppCustomParam("kem_loginfo", "false"));
    }

    @Test
    void logInfoWritesOnlyWhenTheCustomParameterIsTrue() {
        List<String> lines = new ArrayList<>();
        // The stub records info lines. The varargs form appends the argument count, so the test
        // can tell which overload LogUtil called.
        Log log = new Log() {
            @Override
            public void info(String message) {
                lines.add(message);
            }

            @Override
            public void info(String message, Object... args) {
                lines.add(message + args.length);
            }

            @Override
            public void error(String message) {
            }

            @Override
            public void error(String message, Throwable t) {
            }
        };
        enterRequest();
        // Nothing is written while kem_loginfo is unset or "TRUE"; only the exact "true" enables
        // output. Written lines get a "KEM_LOG:" prefix, and the varargs call passes both
        // arguments through.
        LogUtil.info(log, "hidden");
        SystemParamServiceHelper.saveAppCustomParameter(CUSTOM, Collections.singletonMap("kem_loginfo", "TRUE"));
        LogUtil.info(log, "hidden", 1);
        SystemParamServiceHelper.saveAppCustomParameter(CUSTOM, Collections.singletonMap("kem_loginfo", "true"));
        LogUtil.info(log, "shown");
        LogUtil.info(log, "shown {}", "a", "b");
        assertEquals(Arrays.asList("KEM_LOG:shown", "KEM_LOG:shown {}2"), lines);
    }

    @Test
    void requestIdFallsBackToTraceIdThenANewId() {
        // Blank request id falls back to the trace id. A null context yields a fresh hex id that
        // differs from call to call.
        assertEquals("r1", RequestContextUtil.getRequestId(new RequestContext("t1", "100", "r1", "tr1")));
        assertEquals("tr1", RequestContextUtil.getRequestId(new RequestContext("t1", "100", " ", "tr1")));
        String first = RequestContextUtil.getRequestId(null);
        assertTrue(first.matches("[0-9a-f]+"), first);
        assertTrue(!first.equals(RequestContextUtil.getRequestId(null)));
    }
}
