/*
 * Runs AWVolleyConnection against a local HTTP server from Engine and checks what comes back. The
 * server's reply is expected to echo the method, path, body and User-agent header, so each reply
 * assertion shows what was sent. The send helper drives one request from start to end and checks
 * the alive flag on both sides of Engine.await. Other tests build ByteRequest directly to check
 * its headers and how parseNetworkResponse turns response headers into a Volley cache entry.
 */
package com.drarolix.ctl.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.drarolix.ctl.engine.Engine;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AWVolleyConnectionTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // A new server is started for every test, and base is rebuilt from the port the started
        // server reports rather than from a fixed one.
        server = Engine.startHttpServer();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A zero delay stops the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    private AWVolleyConnection send(String url, String type, String data, String filename) throws Exception {
        AWVolleyConnection connection = new AWVolleyConnection("CTL/2");
        // request must report true once the request is under way; null data is passed on as null,
        // not as empty bytes.
        assertTrue(connection.request(url, type, data == null ? null : data.getBytes(StandardCharsets.UTF_8), filename));
        assertTrue(connection.isAlive());
        // Blocks until the connection has finished; after that isAlive must be false, whether the
        // request succeeded or failed.
        Engine.await(connection);
        assertFalse(connection.isAlive());
        return connection;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void getRepliesWithTheUserAgentAndNoError() throws Exception {
        // The query string is sent, but the expected echo holds only the path, so level=3 is not
        // checked.
        AWVolleyConnection connection = send(base + "/scores?level=3", "GET", null, null);
        assertEquals("GET /scores (User-agent CTL/2)", text(connection.getReplyData()));
        assertEquals(0, connection.getError());
        assertNull(connection.getErrorString());
    }

    @Test
    public void postRepliesAndWritesTheReplyToTheFile() throws Exception {
        File file = File.createTempFile("reply", ".txt");
        file.deleteOnExit();
        // The fourth argument names the file, whose bytes must then equal the reply data exactly.
        AWVolleyConnection connection = send(base + "/scores", "POST", "score=120", file.getPath());
        assertEquals("POST /scores score=120 (User-agent CTL/2)", text(connection.getReplyData()));
        assertEquals(text(connection.getReplyData()), text(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void anyTypeButPostIsSentAsGet() throws Exception {
        // PUT with body x comes back as a GET, with no body in the echo.
        assertEquals("GET /scores (User-agent CTL/2)", text(send(base + "/scores", "PUT", "x", null).getReplyData()));
    }

    @Test
    public void failedRequestEndsWithAnErrorCodeAndMessage() throws Exception {
        int port;
        // Binding port 0 on loopback picks a free port; closing the socket right away leaves
        // nothing listening there, so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        AWVolleyConnection connection = send("http://127.0.0.1:" + port + "/", "GET", null, null);
        // A failed request sets error 1 and an error string naming the exception, and leaves the
        // reply data null.
        assertEquals(1, connection.getError());
        assertTrue(connection.getErrorString().contains("ConnectException"));
        assertNull(connection.getReplyData());
    }

    @Test
    public void userAgentHeaderOnlyWhenNamed() throws Exception {
        assertEquals(Collections.singletonMap("User-agent", "CTL/2"),
                new AWVolleyConnection.ByteRequest("CTL/2", 0, base, null, null, null).getHeaders());
        assertTrue(new AWVolleyConnection.ByteRequest(null, 0, base, null, null, null).getHeaders().isEmpty());
    }

    private static Cache.Entry cacheEntry(String... headers) {
        // With no arguments the header map stays null, which is how the no-headers case reaches
        // parseNetworkResponse.
        Map<String, String> map = null;
        if (headers.length > 0) {
            map = new HashMap<>();
            // Arguments are name and value pairs; an odd count would index past the end.
            for (int index = 0; index < headers.length; index += 2) {
                map.put(headers[index], headers[index + 1]);
            }
        }
        byte[] data = {1, 2};
        return new AWVolleyConnection.ByteRequest("ua", 0, "http://localhost/", null, null, null)
                .parseNetworkResponse(new NetworkResponse(200, data, map, false)).cacheEntry;
    }

    @Test
    public void cacheRulesFollowTheHeaders() {
        // No headers, no-cache and no-store each give a null cache entry.
        assertNull(cacheEntry());
        assertNull(cacheEntry("Cache-Control", "max-age=60, no-cache"));
        assertNull(cacheEntry("Cache-Control", "no-store"));

        long before = System.currentTimeMillis();
        Cache.Entry entry = cacheEntry("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v1");
        long after = System.currentTimeMillis();
        // max-age=60 gives softTtl = now + 60000 ms, with now bracketed by the two clock reads.
        assertTrue(entry.softTtl >= before + 60000 && entry.softTtl <= after + 60000);
        // stale-while-revalidate=30 puts the hard ttl 30000 ms past softTtl.
        assertEquals(entry.softTtl + 30000, entry.ttl);
        assertEquals("v1", entry.etag);

        entry = cacheEntry("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate");
        // must-revalidate drops that stale window, so ttl equals softTtl.
        assertEquals(entry.softTtl, entry.ttl);

        before = System.currentTimeMillis();
        entry = cacheEntry("Date", "Thu, 17 Dec 2026 10:00:00 GMT", "Expires", "Thu, 17 Dec 2026 10:05:00 GMT",
                "Last-Modified", "Thu, 17 Dec 2026 09:00:00 GMT");
        // The five-minute gap between Date and Expires, 300000 ms, is added to the local clock.
        assertTrue(entry.softTtl >= before + 300000 && entry.softTtl <= System.currentTimeMillis() + 300000);
        assertEquals(entry.softTtl, entry.ttl);
        assertTrue(entry.lastModified > 0);

        entry = cacheEntry("Content-Type", "text/plain");
        // Headers without a caching rule still give an entry, but one that is already expired:
        // both times are 0.
        assertEquals(0, entry.softTtl);
        assertEquals(0, entry.ttl);
    }
}
