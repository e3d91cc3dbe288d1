/*
 * Fixes the expected results of DataUtil's conversions from loose input (padded text, numbers,
 * booleans, dates) to numbers, texts, flags and timestamps. It also covers date format detection,
 * JSON date reading through CustomDateDeserializer, joined cause-chain messages, and wrapping of
 * failures by DataUtil and LambdaUtil. The date expectations depend on the JVM's time zone, as
 * noted below.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import kd.isc.kem.common.exception.KemException;
import kd.isc.kem.common.util.jackson.dser.CustomDateDeserializer;

class DataUtilTest {

    @Test
    void numbersAreConverted() {
        // Null gives 0, spaces are trimmed, 3.9 truncates to 3 and true counts as 1. Unparsable
        // "x" gives the supplied fallback. A long fallback lets "99999999999", beyond int range,
        // through.
        assertEquals(0, DataUtil.i(null));
        assertEquals(12, DataUtil.i(" 12 "));
        assertEquals(3, DataUtil.i(3.9));
        assertEquals(1, DataUtil.i(true));
        assertEquals(5, DataUtil.i("x", 5));
        assertEquals(99999999999L, DataUtil.i("99999999999", 7L));
        assertEquals(7L, DataUtil.i("x", 7L));
        assertEquals(5L, DataUtil.l(new Date(5)));
        assertEquals(42L, DataUtil.l(" 42 "));
        assertEquals(0L, DataUtil.l(""));
        // The number 300 gives 44, its low eight bits (300 − 256), but the text "300" is rejected
        // as out of range.
        assertEquals(44, DataUtil.b(300));
        assertThrows(NumberFormatException.class, () -> DataUtil.b("300"));
        // Grouping commas are dropped before parsing, a lone "-" reads as zero, true as one, and
        // other text throws.
        assertEquals(new BigDecimal("1234.5"), DataUtil.n("1,234.5"));
        assertEquals(BigDecimal.ZERO, DataUtil.n("-"));
        assertEquals(BigDecimal.ONE, DataUtil.n(true));
        assertThrows(NumberFormatException.class, () -> DataUtil.n("abc"));
    }

    @Test
    void textsBooleansAndTypesAreConverted() {
        // Blank text becomes null and other text is trimmed. 1E+3 prints as plain "1000". s2 keeps
        // the spaces.
        assertNull(DataUtil.s("  "));
        assertEquals("a", DataUtil.s(" a "));
        assertEquals("1000", DataUtil.s(new BigDecimal("1E+3")));
        assertEquals(" a ", DataUtil.s2(" a "));
        // "YES" and "enable" count as true but "Enable" does not, so matching is not fully
        // case-blind. 0.5 and unknown words are false.
        assertTrue(DataUtil.x("YES"));
        assertTrue(DataUtil.x("enable"));
        assertFalse(DataUtil.x("Enable"));
        assertFalse(DataUtil.x("off"));
        assertFalse(DataUtil.x(0.5));
        assertFalse(DataUtil.x("maybe"));
        assertTrue(DataUtil.isBaseType("a"));
        assertFalse(DataUtil.isBaseType(BigDecimal.ONE));
        // Only unsigned digit text passes, so "-1" is rejected.
        assertTrue(DataUtil.isLong("123"));
        assertFalse(DataUtil.isLong("-1"));
    }

    @Test
    void everyDateFormatParses() {
        Timestamp expected = Timestamp.valueOf("2024-03-05 06:07:08");
        // Accepted shapes are ISO with T, dashed or slashed dates with a space, one to three
        // fraction digits (".5", ".50" and ".500" all mean half a second), and a bare date read as
        // midnight.
        assertEquals(expected, DataUtil.t("2024-03-05T06:07:08"));
        assertEquals(expected, DataUtil.t("2024-03-05 06:07:08"));
        assertEquals(expected, DataUtil.t("2024/03/05 06:07:08"));
        Timestamp millis = Timestamp.valueOf("2024-03-05 06:07:08.5");
        assertEquals(millis, DataUtil.t("2024-03-05T06:07:08.5"));
        assertEquals(millis, DataUtil.t("2024-03-05 06:07:08.500"));
        assertEquals(millis, DataUtil.t("2024/03/05 06:07:08.50"));
        Timestamp midnight = Timestamp.valueOf("2024-03-05 00:00:00");
        assertEquals(midnight, DataUtil.t("2024-03-05"));
        assertEquals(midnight, DataUtil.t("2024/03/05"));
        // Time-only text is recognized as well.
        assertEquals("HH:mm:ss.SSS", DataUtil.getDateFormat("06:07:08.1"));
        // Blank input gives null; text matching no format throws with the input quoted in the
        // message.
        assertNull(DataUtil.t("  "));
        KemException e = assertThrows(KemException.class, () -> DataUtil.t("March"));
        assertEquals("illegal datetime format, s='March'.", e.getMessage());
    }

    @Test
    void numbersAndDatesBecomeTimestamps() {
        // Digit-only text, Integer, Long and Date are all read as epoch milliseconds. A Double
        // counts days instead: 1.5 days is 1.5 × 86,400,000 = 129,600,000 ms after serial day
        // zero.
        assertEquals(new Timestamp(1700000000000L), DataUtil.t("1700000000000"));
        assertEquals(new Timestamp(7), DataUtil.t(7));
        assertEquals(new Timestamp(9), DataUtil.t(9L));
        assertEquals(new Timestamp(3), DataUtil.t(new Date(3)));
        // a Double is a spreadsheet serial date: days since 1899-12-30
        assertEquals(129600000L, DataUtil.t(1.5).getTime() - DataUtil.t("1899-12-30").getTime());
        // the build runs tests in Asia/Shanghai, whose 1899 offset differs from today's
        assertEquals(Timestamp.valueOf("2023-03-15 00:00:00"), DataUtil.t(45000.0));
        assertEquals(LocalDate.of(2024, 3, 5), DataUtil.localDate("2024-03-05 06:07:08"));
        assertEquals(LocalDateTime.of(2024, 3, 5, 6, 7, 8), DataUtil.localDateTime("2024-03-05T06:07:08"));
        assertEquals(Timestamp.valueOf("2024-03-05 00:00:00"), DataUtil.toTimestamp(LocalDate.of(2024, 3, 5)));
        // Output uses the slashed yyyy/MM/dd HH:mm:ss form.
        assertEquals("2024/03/05 06:07:08", DataUtil.datetimeToString(DataUtil.t("2024-03-05 06:07:08")));
    }

    /**
     * A public field lets Jackson bind the value without accessors.
     */
    public static class Event {
        public Date time;
    }

    @Test
    void customDateDeserializerReadsJsonDates() throws IOException {
        // The deserializer is registered for Date only. It yields a plain Date, not a Timestamp,
        // and its parse failure text is found somewhere in the cause chain.
        ObjectMapper mapper = new ObjectMapper()
                .registerModule(new SimpleModule().addDeserializer(Date.class, CustomDateDeserializer.instance));
        Event event = mapper.readValue("{\"time\":\"2024-03-05 06:07:08\"}", Event.class);
        assertEquals(Timestamp.valueOf("2024-03-05 06:07:08").getTime(), event.time.getTime());
        assertSame(Date.class, event.time.getClass());
        Exception e = assertThrows(Exception.class, () -> mapper.readValue("{\"time\":\"soon\"}", Event.class));
        assertTrue(DataUtil.getCascadeMessage(e).contains("Failed to parse date: soon"), e.toString());
    }

    @Test
    void messagesJoinTheCauseChainWithoutRepeats() {
        // A null message falls back to the class name, and UnknownHostException gets its own
        // wording. A cause whose text is already in the outer message is not repeated; otherwise
        // the two are joined by an ideographic space and "//Reason:".
        assertEquals("java.lang.RuntimeException", DataUtil.getMessage(new RuntimeException()));
        assertEquals("Unkown host address:h.", DataUtil.getMessage(new UnknownHostException("h")));
        assertEquals("Wrapped: timeout",
                DataUtil.getCascadeMessage(new RuntimeException("Wrapped: timeout", new IOException("timeout"))));
        assertEquals("a\u3000//Reason:b",
                DataUtil.getCascadeMessage(new RuntimeException("a", new IOException("b"))));
    }

    @Test
    void exceptionsAreTurnedUnchecked() {
        RuntimeException runtime = new IllegalStateException("r");
        // A RuntimeException comes back as the same object, and a checked one is rethrown as
        // KemException with its message. An Error is rethrown as is. e2 hands a checked exception
        // back unchanged.
        assertSame(runtime, DataUtil.e(runtime));
        KemException e = assertThrows(KemException.class, () -> DataUtil.e(new IOException("io")));
        assertEquals("io", e.getMessage());
        assertThrows(StackOverflowError.class, () -> DataUtil.e(new StackOverflowError()));
        IOException checked = new IOException("c");
        assertSame(checked, DataUtil.e2(checked));
    }

    @Test
    void wrapTurnsCheckedFailuresIntoKemException() {
        // The supplier's value passes through. A checked failure becomes KemException keeping the
        // cause, its message and code Kem.100001.
        assertEquals(5, (int) LambdaUtil.wrap(() -> 5));
        IOException cause = new IOException("io");
        KemException e = assertThrows(KemException.class, () -> LambdaUtil.wrap(() -> {
            throw cause;
        }));
        assertSame(cause, e.getCause());
        assertEquals("io", e.getMessage());
        assertEquals("Kem.100001", e.getErrorCode().getCode());
    }
}
