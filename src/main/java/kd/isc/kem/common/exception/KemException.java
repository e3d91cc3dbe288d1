/*
 * Unchecked exception that carries an ErrorCode built from a code and template, together with
 * format arguments. It can be created from a KemErrorTemplate constant or from raw strings, and
 * the static throwEx helpers throw it straight away. getMessage fills a "{0}" template with
 * MessageFormat when arguments are present.
 */
package kd.isc.kem.common.exception;

import java.text.MessageFormat;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.isc.kem.common.util.KemAssert;

public class KemException extends KDException {

    public static void throwEx(KemErrorTemplate errorCode) {
        throw new KemException(errorCode);
    }

    public static void throwEx(KemErrorTemplate errorCode, Object... args) {
        throw new KemException(errorCode, args);
    }

    public static void throwEx(Throwable cause, KemErrorTemplate errorCode, Object... args) {
        throw new KemException(cause, errorCode, args);
    }

    public KemException(KemErrorTemplate errorCode) {
        super(new ErrorCode(errorCode.getCode(), errorCode.getMessageTemplate()), new Object[0]);
    }

    public KemException(KemErrorTemplate errorCode, Object... args) {
        super(new ErrorCode(errorCode.getCode(), errorCode.getMessageTemplate()), args);
    }

    public KemException(Throwable cause, KemErrorTemplate errorCode, Object... args) {
        super(cause, new ErrorCode(errorCode.getCode(), errorCode.getMessageTemplate()), args);
    }

    public KemException(String errorCode, String message) {
        // The cast passes one null argument, not a null array, so args has length 1. A "{0}"
        // message is then formatted and shows the text "null".
        this(errorCode, message, (Object) null);
    }

    @SuppressWarnings("WeakerAccess")
    public KemException(String errorCode, String messageTemplate, Object... args) {
        this(null, errorCode, messageTemplate, args);
    }

    @SuppressWarnings("WeakerAccess")
    public KemException(Throwable cause, String errorCode, String messageTemplate, Object... args) {
        super(cause, new ErrorCode(errorCode, messageTemplate), args);
    }

    @Override
    public String getMessage() {
        // errorCode and args are fields inherited from KDException.
        KemAssert.notNull(errorCode, "errorCode must not be null");
        String message = super.getMessage();
        // Formats only when the template contains "{0}" and at least one argument exists: "{0}"
        // with args ["timeout"] gives "timeout". Otherwise the text from the parent class is
        // returned unchanged.
        if (message.contains("{0}") && args != null && args.length != 0) {
            return MessageFormat.format(message, args);
        }
        return message;
    }
}
