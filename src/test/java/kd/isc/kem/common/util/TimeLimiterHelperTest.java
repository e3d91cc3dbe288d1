/*
 * Checks TimeLimiterHelper: callTargetWithTimeout returns a callable's result or turns a timeout
 * or a failure into a KemException, and getParameter reads a typed value from a system property
 * and falls back to a default.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import kd.isc.kem.common.exception.KemException;

class TimeLimiterHelperTest {

    @Test
    void callGivesTheResultWithinTheLimit() {
        assertEquals("ok", TimeLimiterHelper.callTargetWithTimeout(() -> "ok", 5, TimeUnit.SECONDS));
    }

    @Test
    void callPastTheLimitThrows504() {
        // The 5000 ms sleep outlasts the 100 ms limit. The message is built from the limit and the
        // unit's name, and the error code is 504.
        KemException e = assertThrows(KemException.class, () -> TimeLimiterHelper.callTargetWithTimeout(() -> {
            Thread.sleep(5000);
            return "late";
        }, 100, TimeUnit.MILLISECONDS));
        assertEquals("504", e.getErrorCode().getCode());
        assertEquals("TIMEOUT (100 MILLISECONDS)", e.getMessage());
    }

    @Test
    void failingCallIsWrapped() {
        KemException e = assertThrows(KemException.class, () -> TimeLimiterHelper.callTargetWithTimeout(() -> {
            throw new IOException("boom");
        }, 5, TimeUnit.SECONDS));
        assertEquals("callWithTimeout", e.getErrorCode().getCode());
        assertTrue(e.getMessage().contains("boom"), e.getMessage());
        // The IOException sits two levels down: the KemException wraps an intermediate exception,
        // which in turn holds the callable's failure.
        assertInstanceOf(IOException.class, e.getCause().getCause());
    }

    @Test
    void parameterIsConvertedOrFallsBackToItsDefault() {
        // The finally block clears the property, so any later test that reads kem.test.int finds
        // it absent.
        try {
            assertEquals(4, (int) TimeLimiterHelper.getParameter("kem.test.int", Integer.class, 4));
            System.setProperty("kem.test.int", "12");
            assertEquals(12, (int) TimeLimiterHelper.getParameter("kem.test.int", Integer.class, 4));
            // Text that does not convert to Integer falls back to the default 4 instead of
            // throwing.
            System.setProperty("kem.test.int", "twelve");
            assertEquals(4, (int) TimeLimiterHelper.getParameter("kem.test.int", Integer.class, 4));
        } finally {
            System.clearProperty("kem.test.int");
        }
        // A blank key, a blank String default or a null default is each rejected with an
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TimeLimiterHelper.getParameter(" ", Integer.class, 4));
        assertThrows(IllegalArgumentException.class, () -> TimeLimiterHelper.getParameter("k", String.class, " "));
        assertThrows(IllegalArgumentException.class, () -> TimeLimiterHelper.getParameter("k", Integer.class, null));
    }
}
