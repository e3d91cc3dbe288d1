package kd.isc.kem.common.spi;

import java.util.Map;

import kd.sdk.annotation.SdkSPI;

/**
 * 类说明：pbc流程spi
 *
 */
@SdkSPI(
        single = true
)
public interface PbcFlowSpi extends IKemSpi {

    /**
     * 启动流程
     *
     * @param operationId 操作id
     * @param extend      扩展数据
     * @return 流程实例id
     */
    long start(long operationId, Map<String, Object> extend);

}
