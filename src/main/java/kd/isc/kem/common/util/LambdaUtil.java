/*
 * Runs a supplier inside a wrapper: one method converts any failure to KemException, and the other
 * brackets the call with a ConnectionManager license push and pop.
 */
package kd.isc.kem.common.util;

import java.util.function.Supplier;

import kd.isc.iscb.platform.core.connector.ConnectionManager;
import kd.isc.kem.common.exception.KemCommonError;
import kd.isc.kem.common.exception.KemException;
import kd.isc.kem.common.function.CheckedSupplier;

/**
 * Lambda表达使用说明
 *
 */
public class LambdaUtil {

    /**
     * java抛出异常通用对象，适用于lambda表达式重复异常捕捉
     * lambda表达式抛出异常可以通过如下方法写法处理
     * return LambdaUtil.wrap(() -> checkIsManageOrg(subjectId));
     *
     */
    public static <T> T wrap(CheckedSupplier<T> checkedSupplier) {
        try {
            return checkedSupplier.get();
        } catch (Throwable e) {
            // Every Throwable, including Errors and existing KemExceptions, is rewrapped with
            // CommonError and keeps the original as its cause.
            throw new KemException(e, KemCommonError.CommonError, e.getMessage());
        }
    }


    /**
     * 根据isTrue决定是否在执行supplier期间调用ConnectionManager.pushResLicense开放该行为，
     * 执行结束后popResLicense恢复
     *
     * @param supplier
     * @param isTrue
     * @param <T>
     * @return
     */
    public static <T> T connectionManager(boolean isTrue, Supplier<T> supplier) {
        if (isTrue) {
            ConnectionManager.pushResLicense(true);
        }
        // The finally block pops only when it pushed, so push and pop stay paired even when the
        // supplier throws.
        try {
            return supplier.get();
        } finally {
            if (isTrue) {
                ConnectionManager.popResLicense();
            }
        }
    }

}
