package kd.isc.kem.common.function;

/**
 * This functional interface is a supplier that allows to throw
 * @see java.util.function.Supplier
 * @see java.lang.Throwable
 */
@FunctionalInterface
public interface CheckedSupplier<T> {
    /**
     * Declares Throwable, so callers must handle checked exceptions and errors alike.
     */
    T get() throws Throwable;
}
