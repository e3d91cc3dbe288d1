/*
 * Checks how KemException builds its message and error code, how EventType maps integer codes to
 * its constants, and how ExceptionUtil renders a throwable either as a full trace or as a short
 * message. Each test builds its own inputs and shares no state with the others.
 */
package kd.isc.kem.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import kd.isc.kem.common.constants.EventType;

class KemExceptionTest {

    @Test
    void eventTypeLooksUpCodesAndRejectsUnknownOnes() {
        // Codes 2 and 3 resolve to WebHook and Pooling, and -9 resolves to NULL instead of
        // failing. Code 7 is not accepted and throws KemException with error code Kem.100001.
        assertSame(EventType.WebHook, EventType.getEventType(2));
        assertEquals("Pooling", EventType.getEventType(3).getTitle());
        assertSame(EventType.NULL, EventType.getEventType(-9));
        assertEquals(5, EventType.ENTITY.getCode());
        KemException e = assertThrows(KemException.class, () -> EventType.getEventType(7));
        assertEquals("EventType code \u201c7\u201d is not supported", e.getMessage());
        assertEquals("Kem.100001", e.getErrorCode().getCode());
    }

    @Test
    void messageIsFormattedOnlyWhenThereAreArguments() {
        // An error constant with no arguments keeps its pattern as the message, so "{0}" comes
        // back untouched. A code string with no arguments fills {0} with null. A pattern holding
        // {1}, given two arguments, is also expected back unchanged.
        assertEquals("{0}", new KemException(KemCommonError.CommonError).getMessage());
        KemException tooLarge = new KemException(KemCommonError.TooLarge, "boom");
        assertEquals("boom", tooLarge.getMessage());
        assertEquals("Kem.100002", tooLarge.getErrorCode().getCode());
        assertEquals("a null b", new KemException("E1", "a {0} b").getMessage());
        assertEquals("only {1}", new KemException("E2", "only {1}", "x", "y").getMessage());
    }

    @Test
    void throwExThrowsWithTheCauseKept() {
        IOException cause = new IOException("io");
        // throwEx keeps the given cause as the exception's cause and uses the text argument as the
        // message. Without a text argument, the message is the bare pattern "{0}".
        KemException e = assertThrows(KemException.class,
                () -> KemException.throwEx(cause, KemCommonError.NoLicense, "no licence"));
        assertSame(cause, e.getCause());
        assertEquals("no licence", e.getMessage());
        assertEquals("Kem.100005", e.getErrorCode().getCode());
        assertEquals("{0}", assertThrows(KemException.class,
                () -> KemException.throwEx(KemCommonError.EventNotExists)).getMessage());
    }

    @Test
    void exceptionUtilGivesTraceAndMessage() {
        RuntimeException e = new IllegalStateException("broken");
        // getMessage returns the whole stack trace, starting with the class name and message and
        // including the calling frame. getMessage2 returns only the message, and falls back to the
        // class name when the message is blank.
        String trace = ExceptionUtil.getMessage(e);
        assertTrue(trace.startsWith("java.lang.IllegalStateException: broken"), trace);
        assertTrue(trace.contains("exceptionUtilGivesTraceAndMessage"), trace);
        assertEquals("broken", ExceptionUtil.getMessage2(e));
        assertEquals("java.lang.RuntimeException", ExceptionUtil.getMessage2(new RuntimeException(" ")));
    }
}
