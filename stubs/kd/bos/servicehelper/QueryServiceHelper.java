/*
 * Stand-in for the host platform's query service: reads BusinessDataServiceHelper's tables.
 */
package kd.bos.servicehelper;

public class QueryServiceHelper {

    public static boolean exists(String entityName, Object pk) {
        return BusinessDataServiceHelper.table(entityName).containsKey(String.valueOf(pk));
    }
}
