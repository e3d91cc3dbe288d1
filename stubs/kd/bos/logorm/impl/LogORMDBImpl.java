/*
 * Stand-in for the host platform's database-backed LogORM; no log database is here.
 */
package kd.bos.logorm.impl;

import kd.bos.logorm.LogORM;

public class LogORMDBImpl implements LogORM {
}
