/*
 * Stand-in for the host platform's SPI loader: hands on to java.util.ServiceLoader, which reads
 * META-INF/services.
 */
package kd.sdk.spi;

import java.util.ArrayList;
import java.util.List;

public class ServiceLoader {

    public static <T> List<T> load(Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (T service : java.util.ServiceLoader.load(cls)) {
            list.add(service);
        }
        return list;
    }
}
