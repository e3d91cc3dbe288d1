/*
 * Checks the PBC flow lookup through KemSpiHelper, the gray-licence checks in KemLicenseUtil under
 * the stub licence mode 1, and LambdaUtil.connectionManager, which runs a supplier with the
 * connector's resource-licence flag set to the given value and clears it afterwards.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.isc.iscb.platform.core.connector.ConnectionManager;
import kd.isc.kem.common.exception.KemException;
import kd.isc.kem.common.spi.KemSpiHelper;
import kd.isc.kem.common.spi.PbcFlowSpi;

class LicenseAndSpiTest {

    @Test
    void pbcFlowIsFoundAndStarts() {
        PbcFlowSpi spi = KemSpiHelper.getPbcFlowSpi();
        assertEquals("pbc", spi.name());
        long first = spi.start(1L, Collections.emptyMap());
        // Two starts with the same arguments must give different ids, so each start yields a new
        // id.
        assertNotEquals(first, spi.start(1L, Collections.emptyMap()));
    }

    @Test
    void grayLicenceChecksAreRefused() {
        assertTrue(KemLicenseUtil.isEnableGrayLicense());
        // The padded text is still refused, so surrounding spaces are ignored. Both refusals share
        // the code Kem.100005 and differ only in their messages.
        KemException open = assertThrows(KemException.class, () -> KemLicenseUtil.checkGrayLicense(" 1 "));
        assertEquals("Kem.100005", open.getErrorCode().getCode());
        assertTrue(open.getMessage().contains("KemOpenEvent"), open.getMessage());
        KemException kem = assertThrows(KemException.class, () -> KemLicenseUtil.checkGrayLicense("0"));
        assertEquals("Kem.100005", kem.getErrorCode().getCode());
        assertTrue(kem.getMessage().contains("KEM"), kem.getMessage());
        // Null and "2" pass without any check failing.
        assertDoesNotThrow(() -> KemLicenseUtil.checkGrayLicense(null));
        assertDoesNotThrow(() -> KemLicenseUtil.checkGrayLicense("2"));
    }

    @Test
    void connectionManagerScopesTheResourceLicence() {
        assertTrue(LambdaUtil.connectionManager(true, ConnectionManager::isResLicense));
        // Once the supplier returns, the flag is false again outside the call.
        assertFalse(ConnectionManager.isResLicense());
        assertFalse(LambdaUtil.connectionManager(false, ConnectionManager::isResLicense));
        // The supplier's exception reaches the caller unwrapped, and the line after this one
        // proves that the flag is reset on this path too.
        assertThrows(IllegalStateException.class, () -> LambdaUtil.connectionManager(true, () -> {
            throw new IllegalStateException("fails");
        }));
        assertFalse(ConnectionManager.isResLicense());
    }
}
