package kd.isc.kem.example;

import java.util.HashMap;

import kd.bos.context.RequestContext;
import kd.isc.kem.common.constants.EventType;
import kd.isc.kem.common.exception.KemException;
import kd.isc.kem.common.spi.KemSpiHelper;
import kd.isc.kem.common.util.ConfigHelper;
import kd.isc.kem.common.util.DataUtil;
import kd.isc.kem.common.util.DistributeCacheUtil;
import kd.isc.kem.common.util.KemLicenseUtil;
import kd.isc.kem.common.util.RequestContextUtil;

/**
 * Calls a few of the library's jobs as a caller inside the host would, and prints what comes back.
 */
public class KemExample {

    public static void main(String[] args) {
        // The host's part: a request context for an account and a tenant on this thread.
        RequestContext.set(new RequestContext("tenant1", "100", "req-1", "trace-1"));

        System.out.println("event type 2: " + EventType.getEventType(2).getTitle());
        System.out.println("date: " + DataUtil.t("2024-03-05 06:07:08"));
        System.out.println("request id: " + RequestContextUtil.getRequestId(RequestContext.get()));
        System.out.println("max body size: " + ConfigHelper.getKemMaxBodySize());

        DistributeCacheUtil.setCacheByKey("example", "greeting", "hello");
        System.out.println("cached: " + DistributeCacheUtil.getCacheByKey("example", "greeting"));

        System.out.println("flow instance: " + KemSpiHelper.getPbcFlowSpi().start(1L, new HashMap<>()));
        try {
            KemLicenseUtil.checkGrayLicense("0");
        } catch (KemException e) {
            System.out.println("licence: " + e.getMessage());
        }
    }
}
