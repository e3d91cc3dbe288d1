/*
 * Stand-in for the host platform's ParameterOrgUtils: this stand-in host has one root org.
 */
package kd.bos.param;

public class ParameterOrgUtils {

    private static final long ROOT_ORG_ID = 100000L;

    public static Long getParamRootOrgId() {
        return ROOT_ORG_ID;
    }
}
