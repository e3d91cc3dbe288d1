/*
 * Hands out LogORM instances; each call builds a new database-backed LogORMDBImpl.
 */
package kd.isc.kem.common.logorm;

import kd.bos.logorm.LogORM;
import kd.bos.logorm.impl.LogORMDBImpl;

public class LogKemORM {

    public static LogORM create() {
        return createDB();
    }

    private static LogORM createDB() {
        return new LogORMDBImpl();
    }

}
