/*
 * Functional interface that takes three typed arguments and returns nothing.
 */
package kd.isc.kem.common.function;

/**
 * Three parameter consumer
 */
@FunctionalInterface
public interface Consumer3<T1, T2, T3> {
    void accept(T1 t1, T2 t2, T3 t3);
}
