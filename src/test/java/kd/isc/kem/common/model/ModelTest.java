/*
 * Checks that model objects survive SerializationUtils.clone as independent copies, that
 * SubscribeDto's toString keeps a fixed field order, that the route constants are set, and that
 * LogKemORM.create hands out a new object on each call.
 */
package kd.isc.kem.common.model;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.isc.kem.common.constants.ConfigConstant;
import kd.isc.kem.common.constants.Constants;
import kd.isc.kem.common.constants.Retry;
import kd.isc.kem.common.logorm.LogKemORM;
import kd.isc.kem.common.util.SerializationUtils;

class ModelTest {

    @Test
    void modelsLoadAndSerialize() {
        SubscribeDto dto = new SubscribeDto();
        dto.setEventNumber("e1");
        dto.setRetry(new Retry());
        SubscribeDto copy = SerializationUtils.clone(dto);
        // assertNotSame shows the clone copies the nested Retry instead of sharing it. The
        // toString prefix fixes the field order, prints unset text as 'null' and prints the unset
        // long id as 0.
        assertNotSame(dto.getRetry(), copy.getRetry());
        assertTrue(copy.toString().startsWith("SubscribeDto{eventNumber='e1', dataSourceNumber='null', pbcFlowDefineId=0"),
                copy.toString());
        assertNotNull(SerializationUtils.clone(new KemMessageInfo()));
        assertNotNull(ConfigConstant.DB_ROUTE);
        assertNotNull(Constants.KemDBRoute.DB_LOG_ROUTE);
    }

    @Test
    void logOrmIsNewOnEachCall() {
        assertNotSame(LogKemORM.create(), LogKemORM.create());
    }
}
