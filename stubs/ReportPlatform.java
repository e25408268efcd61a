// Replacement for the platform's report receiver, for trying the report job on one machine.
// Run from the repository root: java stubs/ReportPlatform.java
// It listens on 127.0.0.1 at the port of LeoEduPlatUrl in LeoEduCloudConfig.properties and accepts
// POST /server/reportInfo: a JSON object carrying "server-id" is printed as one line and answered
// with error-code 200; any other body is answered with error-code 400.

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ReportPlatform {

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("LeoEduCloudConfig.properties")) {
            properties.load(in);
        }
        int port = URI.create(properties.getProperty("LeoEduPlatUrl")).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/server/reportInfo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            int errorCode = 400;
            if ("POST".equals(exchange.getRequestMethod()) && body.startsWith("{") && body.endsWith("}")
                    && body.contains("\"server-id\"")) {
                errorCode = 200;
                System.out.println(body.replaceAll("\\s*[\\r\\n]+\\s*", " "));
            }
            byte[] answer = ("{\"error-code\":" + errorCode + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("Report platform listening on 127.0.0.1:" + port);
    }
}
