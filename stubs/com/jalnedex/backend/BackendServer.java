/*
 * Stand-in for the game backend: an HTTP server on 127.0.0.1 that serves the login path and answers
 * {"ad_flag":A,"module_flag":M} with the flags it was started with, or 400 when app_id or
 * platform_id is missing. Runs reach it by pointing http.proxyHost/http.proxyPort at its port.
 */
package com.jalnedex.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class BackendServer {
    public static HttpServer start(int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/get_tp_user_info", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            List<String> params = Arrays.asList(query == null ? new String[0] : query.split("&"));
            boolean ok = params.stream().anyMatch(p -> p.matches("app_id=.+"))
                    && params.stream().anyMatch(p -> p.matches("platform_id=.+"));
            String body = ok ? "{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}"
                    : "app_id and platform_id are required";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 400, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
