/*
 * Runs an in-process HTTP server on a free loopback port for the whole class and checks HttpUtil's
 * postJson and postData overloads against it. The server echoes the method, the X-Kem header and
 * the body in one line, so each assertion shows exactly what HttpUtil sent. /fail replies 500 and
 * /slow replies two seconds late, to drive the error and timeout cases.
 */
package kd.isc.kem.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpUtilTest {

    private static HttpServer server;
    private static String url;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the URL is built from the bound port once
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // answers with what it received: method, X-Kem header and body; /fail answers 500, /slow late
        server.createContext("/", exchange -> {
            // The body is read in full before any reply, so the echo holds everything sent.
            String body = IOUtil.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so a stopping server thread can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Kem")
                    + " " + body).getBytes(StandardCharsets.UTF_8);
            // The echo is built first, so its exact length can go in the headers before the body
            // is written.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // A pool lets a slow request run without holding up the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void postJsonSendsTheBodyAsJson() {
        // A null body is sent as "{}", and a missing header echoes as "null". Non-ASCII text
        // survives as UTF-8 both ways, and the map argument becomes request headers.
        assertEquals("POST null {\"a\":1}", HttpUtil.postJson(url, KHashMap.<String, Object>create().set("a", 1)));
        assertEquals("POST null {}", HttpUtil.postJson(url, null, 2000));
        assertEquals("POST h1 {\"a\":\"\u4e8b\"}", HttpUtil.postJson(url,
                KHashMap.<String, Object>create().set("a", "\u4e8b"), KHashMap.<String, Object>create().set("X-Kem", "h1")));
        assertEquals("POST h2 {}", HttpUtil.postJson(url, null, KHashMap.<String, Object>create().set("X-Kem", "h2"), 2000));
    }

    @Test
    void postDataSendsTheText() {
        // postData sends the text as is, without JSON quoting.
        assertEquals("POST null text", HttpUtil.postData(url, "text"));
        assertEquals("POST null text", HttpUtil.postData(url, "text", 2000));
        assertEquals("POST h1 \u4e8b\u4ef6", HttpUtil.postData(url, "\u4e8b\u4ef6",
                KHashMap.<String, Object>create().set("X-Kem", "h1")));
        assertEquals("POST h2 text", HttpUtil.postData(url, "text",
                KHashMap.<String, Object>create().set("X-Kem", "h2"), 2000));
    }

    @Test
    void errorStatusAndTimeoutThrow() {
        // A 500 reply raises RuntimeException carrying the status and the response body. The 200
        // timeout must be milliseconds, since the two-second delay trips it. The timeout surfaces
        // as UncheckedIOException wrapping SocketTimeoutException.
        RuntimeException e = assertThrows(RuntimeException.class, () -> HttpUtil.postData(url + "/fail", "x"));
        assertTrue(e.getMessage().contains("500") && e.getMessage().contains("POST null x"), e.getMessage());
        UncheckedIOException timeout = assertThrows(UncheckedIOException.class,
                () -> HttpUtil.postJson(url + "/slow", null, 200));
        assertTrue(timeout.getCause() instanceof SocketTimeoutException, timeout.toString());
    }
}
