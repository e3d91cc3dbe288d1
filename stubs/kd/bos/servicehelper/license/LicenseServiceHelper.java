/*
 * Stand-in for the host platform's licence service: the mode is one in which the gray licence
 * checks apply (neither 2 nor 4).
 */
package kd.bos.servicehelper.license;

public class LicenseServiceHelper {

    public static int getModeType() {
        return 1;
    }
}
