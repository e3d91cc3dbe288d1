/*
 * Stand-in for the host platform's HttpConnectionDecorator: sets each header, and the cookies as
 * one Cookie header.
 */
package kd.bos.isc.util.misc;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.stream.Collectors;

public class HttpConnectionDecorator implements NetUtil.ConnectionDecorator {

    private final Map<String, Object> cookies;
    private final Map<String, Object> headers;

    public HttpConnectionDecorator(Map<String, Object> cookies, Map<String, Object> headers) {
        this.cookies = cookies;
        this.headers = headers;
    }

    @Override
    public void decorate(HttpURLConnection connection) {
        headers.forEach((name, value) -> connection.setRequestProperty(name, String.valueOf(value)));
        if (!cookies.isEmpty()) {
            connection.setRequestProperty("Cookie", cookies.entrySet().stream()
                    .map(cookie -> cookie.getKey() + "=" + cookie.getValue())
                    .collect(Collectors.joining("; ")));
        }
    }
}
