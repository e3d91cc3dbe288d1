/*
 * Stand-in for the flow product's PbcFlowSpi implementation, listed in META-INF/services. No flow
 * engine runs here: start only hands out a new flow instance id on each call.
 */
package kd.pbc.flow.spi;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.isc.kem.common.spi.PbcFlowSpi;

public class PbcFlowStartSpi implements PbcFlowSpi {

    private static final AtomicLong INSTANCE_ID = new AtomicLong();

    @Override
    public String name() {
        return "pbc";
    }

    @Override
    public long start(long operationId, Map<String, Object> extend) {
        return INSTANCE_ID.incrementAndGet();
    }
}
