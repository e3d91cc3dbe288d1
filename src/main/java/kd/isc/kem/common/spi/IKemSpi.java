package kd.isc.kem.common.spi;

/**
 * KemSpiHelper compares name() exactly against a fixed name to choose one loaded implementation.
 */
public interface IKemSpi {

    /**
     * 获取spi名称
     *
     * @return spi名称
     */
    String name();
}
