/*
 * Tests PlatformLoginUtil.login against local HTTP servers, and checks the address and flag
 * getters in Common. Each request reaches the server through the http.proxyHost and http.proxyPort
 * system properties, so the request keeps whatever address getLoginAddr builds. After each test,
 * restore stops the server and puts the shared Common statics and proxy properties back, so tests
 * do not leak into each other.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalnedex.backend.BackendServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginUtilTest {
    private HttpServer server;

    @After
    public void restore() {
        if (server != null) server.stop(0);
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void proxyTo(HttpServer backend) {
        server = backend;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
    }

    /** A backend that answers every request with the given status and body. */
    private static HttpServer answering(int status, String body) throws IOException {
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/", exchange -> {
            // The length given is the string's char count, which equals the bytes written for
            // these ASCII bodies.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        backend.start();
        return backend;
    }

    @Test
    public void loginSetsFlagsFromBackend() throws Exception {
        proxyTo(BackendServer.start(0, 2));
        PlatformLoginUtil.getInstance().login();
        assertEquals(0, Common.getAdFlag());
        assertEquals(2, Common.getModuleFlag());
    }

    @Test
    public void failedLoginThrowsAndKeepsFlags() throws Exception {
        // One server fails by status and one by body. A 400 throws before any reading, and a 200
        // with "not json" throws in the JSONObject constructor. Both throw before the flags are
        // assigned, so the flags stay at -1.
        for (HttpServer backend : new HttpServer[]{answering(400, "{}"), answering(200, "not json")}) {
            proxyTo(backend);
            try {
                PlatformLoginUtil.getInstance().login();
                fail("login should throw");
            } catch (Exception expected) {
                assertEquals(-1, Common.AD_FLAG);
                assertEquals(-1, Common.MODULE_FLAG);
            }
            // Stopped here because proxyTo replaces server, so restore would only stop the last
            // one.
            backend.stop(0);
        }
    }

    @Test
    public void commonPicksAddressByRunModeAndDefaultsUnsetFlags() {
        Common.RUN_MODE = 0;
        assertEquals("http://test.backend.example/api/get_tp_user_info", Common.getLoginAddr());
        Common.RUN_MODE = 1;
        assertEquals("http://live.backend.example/api/get_tp_user_info", Common.getLoginAddr());
        // With both flags at -1, each getter returns 1. Once both are set to 0, getAdFlag returns
        // 0 but getModuleFlag still returns 1, so the two getters treat 0 differently.
        assertEquals(1, Common.getAdFlag());
        assertEquals(1, Common.getModuleFlag());
        Common.AD_FLAG = 0;
        Common.MODULE_FLAG = 0;
        assertEquals(0, Common.getAdFlag());
        assertEquals(1, Common.getModuleFlag());
    }
}
