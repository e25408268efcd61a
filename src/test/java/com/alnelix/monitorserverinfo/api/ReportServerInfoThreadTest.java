/*
 * Checks the reporting path end to end. An HttpServer on the port of Config's report address
 * records the incoming request. reportServerInfo must POST JSON to /server/reportInfo, with
 * server-id equal to DeviceId from LeoEduCloudConfig.properties in the working directory. A second
 * test checks that getTargetPath appends the report path for both slash and backslash bases.
 */
package com.alnelix.monitorserverinfo.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnelix.monitorserverinfo.common.Config;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.util.StreamUtils;

class ReportServerInfoThreadTest {

    @Test
    void reportIsPostedToThePlatformOfTheShippedSettings() throws Exception {
        Properties shipped = new Properties();
        // The file is read directly, so the expected DeviceId does not depend on Config.
        try (InputStream in = new FileInputStream("LeoEduCloudConfig.properties")) {
            shipped.load(in);
        }
        URI address = URI.create(Config.getInstance().getReportServerInfoAddress());
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Only the port of the configured address is used. The report arrives only if that address
        // reaches this machine on 127.0.0.1.
        HttpServer platform = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
        platform.createContext("/", exchange -> {
            // Method, path and body are recorded as one string, so a single startsWith check
            // covers all three.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
            byte[] answer = "{\"error-code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        platform.start();
        try {
            new ReportServerInfoThread().reportServerInfo();
            // Waits up to 5 seconds. A null result means nothing reached the server in that
            // window.
            String request = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(request, "the platform got no report");
            assertTrue(request.startsWith("POST /server/reportInfo {"), request);
            // The JSON is parsed from the first brace of the recorded string.
            JsonNode report = new ObjectMapper().readTree(request.substring(request.indexOf('{')));
            assertEquals(shipped.getProperty("DeviceId"), report.get("server-id").asText());
            for (String rate : new String[]{"cpu-occupancy-rate", "memory-occupancy-rate", "disk-occupancy-rate"}) {
                assertTrue(report.get(rate).isNumber(), rate);
            }
        } finally {
            platform.stop(0);
        }
    }

    @Test
    void targetPathAppendsTheReportPath() {
        Config config = Config.getInstance();
        assertEquals("http://127.0.0.1:1/server/reportInfo", config.getTargetPath("http://127.0.0.1:1"));
        assertEquals("http://127.0.0.1:1/server/reportInfo", config.getTargetPath("http://127.0.0.1:1/"));
        assertEquals("C:\\platform\\server\\reportInfo", config.getTargetPath("C:\\platform"));
        assertEquals("C:\\platform\\server\\reportInfo", config.getTargetPath("C:\\platform\\"));
    }
}
