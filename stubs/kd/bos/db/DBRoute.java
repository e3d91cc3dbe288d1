/*
 * Stand-in for the host platform's DBRoute: here a route is only named by its key.
 */
package kd.bos.db;

public class DBRoute {

    public static final DBRoute log = of("log");

    private final String routeKey;

    private DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }

    public static DBRoute of(String routeKey) {
        return new DBRoute(routeKey);
    }
}
