/*
 * Stand-in for the host platform's AppCustomParam: which app's custom parameters. Equal values
 * name the same parameters.
 */
package kd.bos.entity.param;

public class AppCustomParam {

    private final String appId;

    public AppCustomParam(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppCustomParam && appId.equals(((AppCustomParam) o).appId);
    }

    @Override
    public int hashCode() {
        return appId.hashCode();
    }
}
