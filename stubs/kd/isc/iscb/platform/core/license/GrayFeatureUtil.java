/*
 * Stand-in for the licence server's gray feature check. No licence server is here: every check
 * is refused, and no key, setting or date lets one pass.
 */
package kd.isc.iscb.platform.core.license;

public class GrayFeatureUtil {

    public static void checkLicenseState(String feature) {
        throw new IllegalStateException("No licence for gray feature " + feature + ".");
    }
}
