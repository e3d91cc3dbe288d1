/*
 * Stand-in for the host platform's ParamOperationResult: whether a save succeeded, and why not.
 */
package kd.bos.entity.param;

public class ParamOperationResult {

    private final boolean success;
    private final String message;

    public ParamOperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Spelled as the host spells it.
     */
    public String getMesseage() {
        return message;
    }
}
