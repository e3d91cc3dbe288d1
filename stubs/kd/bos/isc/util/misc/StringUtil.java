/*
 * Stand-in for the host platform's StringUtil: the text of a throwable.
 */
package kd.bos.isc.util.misc;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StringUtil {

    /**
     * @return the stack trace as text
     */
    public static String toString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * @return the message, or the class name when the message is blank
     */
    public static String getMessage(Throwable t) {
        String message = t.getMessage();
        if (message == null || message.trim().isEmpty()) {
            return t.getClass().getName();
        }
        return message;
    }
}
