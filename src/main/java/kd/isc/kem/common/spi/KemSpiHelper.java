/*
 * Looks up, once during class initialization, the PbcFlowSpi implementation whose name() equals
 * "pbc" through the SDK service loader, and hands it out through getPbcFlowSpi.
 */
package kd.isc.kem.common.spi;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.isc.kem.common.exception.KemException;
import kd.sdk.spi.SPIConfigurationException;
import kd.sdk.spi.ServiceLoader;

public class KemSpiHelper {
    private static final Log LOG = LogFactory.getLog(KemSpiHelper.class);

    /**
     * 产品编码
     */
    public static final String PBC = "pbc";

    /**
     * Resolved in the static initializer, so a lookup failure escapes as
     * ExceptionInInitializerError on first use of the class.
     */
    private static final PbcFlowSpi PBC_FLOW_SPI = loadSpi(PbcFlowSpi.class, PBC);

    public static PbcFlowSpi getPbcFlowSpi() {

        if (PBC_FLOW_SPI == null) {
            throw new KemException(KemSpiHelper.class.getSimpleName(), "An error occurred while getting the PbcFlowSpi.");
        }
        return PBC_FLOW_SPI;
    }

    private static <T extends IKemSpi> T loadSpi(Class<T> clazz, String name) {

        try {
            List<T> list = ServiceLoader.load(clazz);
            // The first non-null implementation with a matching name wins and later matches are
            // ignored.
            for (T spi : list) {
                if (spi != null && name.equals(spi.name())) {
                    return spi;
                }
            }
            // Reaching this line means nothing matched; the catch below logs this like any loader
            // error and rethrows it unchanged.
            throw new SPIConfigurationException("Not found spi implement: " + clazz.getName() + ", name > " + name);
        } catch (Throwable er) {
            // 在日志中记录一下
            LOG.error("An error occurred while creating the KemSpiHelper:", er);
            throw er;
        }
    }

}
