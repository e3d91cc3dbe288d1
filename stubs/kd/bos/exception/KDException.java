/*
 * Stand-in for the host platform's KDException: an unchecked exception carrying an ErrorCode and
 * its arguments. getMessage() is the ErrorCode's message, unformatted.
 */
package kd.bos.exception;

public class KDException extends RuntimeException {

    protected ErrorCode errorCode;
    protected Object[] args;

    public KDException(ErrorCode errorCode, Object... args) {
        this(null, errorCode, args);
    }

    public KDException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause);
        this.errorCode = errorCode;
        this.args = args;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return errorCode.getMessage();
    }
}
