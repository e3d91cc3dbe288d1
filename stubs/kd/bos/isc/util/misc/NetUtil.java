/*
 * Stand-in for the host platform's NetUtil: a real HTTP request through
 * java.net.HttpURLConnection.
 */
package kd.bos.isc.util.misc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class NetUtil {

    /**
     * Sets up a connection before it is opened, e.g. its headers.
     */
    public interface ConnectionDecorator {
        void decorate(HttpURLConnection connection);
    }

    /**
     * Sends data in charset to url with the request method; timeout in milliseconds bounds both
     * the connect and the read. A status of 400 or more throws with the status and the response
     * text.
     *
     * @return the response body
     */
    public static Reader httpAccess(String url, String data, String charset, ConnectionDecorator decorator,
            String requestMethod, int timeout) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(requestMethod);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (decorator != null) {
                decorator.decorate(connection);
            }
            if (data != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(charset));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                InputStream error = connection.getErrorStream();
                String text = error == null ? "" : readText(new InputStreamReader(error, charset));
                throw new IllegalStateException("HTTP " + status + ": " + text);
            }
            return new InputStreamReader(connection.getInputStream(), charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the whole text and closes the reader.
     */
    public static String readText(Reader reader) {
        try (Reader in = reader) {
            return IOUtils.toString(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
