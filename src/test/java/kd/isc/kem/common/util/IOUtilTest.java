/*
 * Checks IOUtil.readFile on a class-path resource, KemAssert's text and null checks, and helpers
 * that DateUtil, NumberUtil and ObjectUtil expose.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class IOUtilTest {

    @Test
    void readFileGivesTheResourceTextOrFails() {
        assertEquals("Hello \u4e8b\u4ef6\nline 2\n", IOUtil.readFile(IOUtilTest.class, "kem-test.txt"));
        // A leading slash names the same resource. A missing one throws IllegalArgumentException
        // with the message "inputStream".
        assertEquals(IOUtil.readFile(IOUtilTest.class, "kem-test.txt"), IOUtil.readFile(IOUtilTest.class, "/kem-test.txt"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> IOUtil.readFile(IOUtilTest.class, "missing.txt"));
        assertEquals("inputStream", e.getMessage());
    }

    @Test
    void assertionsRejectEmptyAndBlankText() {
        // notEmpty accepts whitespace-only text; notBlank rejects it.
        assertDoesNotThrow(() -> KemAssert.notEmpty("  ", "m"));
        assertEquals("empty", assertThrows(IllegalArgumentException.class, () -> KemAssert.notEmpty("", "empty")).getMessage());
        assertEquals("blank", assertThrows(IllegalArgumentException.class, () -> KemAssert.notBlank("  ", "blank")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> KemAssert.notNull(null, "null"));
    }

    @Test
    void inheritedHelpersWork() {
        // One day added to the epoch is 86,400,000 ms.
        assertEquals(new Date(86400000L), DateUtil.addDays(new Date(0), 1));
        assertEquals(Integer.valueOf(12), NumberUtil.parseNumber("12", Integer.class));
        assertTrue(ObjectUtil.isEmpty(new Object[0]));
    }
}
