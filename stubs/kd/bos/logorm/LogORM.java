/*
 * Stand-in for the host platform's log database ORM; the library only hands instances on.
 */
package kd.bos.logorm;

public interface LogORM {
}
