package kd.isc.kem.common.function;

import java.io.Serializable;

/**
 * Function3
 *
 * @param <T1> Input parameter 1 type
 * @param <T2> Input parameter 2 type
 * @param <T3> Input parameter 3 type
 * @param <R>  Output type
 */
@FunctionalInterface
public interface Function3<T1, T2, T3, R> extends Serializable {

    /**
     * Because the interface extends Serializable, lambdas targeting it are serializable when their
     * captures are.
     */
    R apply(T1 t1, T2 t2, T3 t3);

}
