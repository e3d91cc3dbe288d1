/*
 * Stand-in for the host platform's Log: the logging calls the library makes.
 */
package kd.bos.logging;

public interface Log {

    void info(String message);

    void info(String message, Object... args);

    void error(String message);

    void error(String message, Throwable t);
}
