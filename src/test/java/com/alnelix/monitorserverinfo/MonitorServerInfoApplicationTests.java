/*
 * Boots the whole application on a random port and exercises it over HTTP. It reads the rates from
 * /server and watches the download traffic change under loopback load. It checks
 * /getDeviceBasicInfo against a real network interface, and again with a replaced Sigar that
 * reports large disks. It drives restart and shutdown through a shutdown executable on PATH that
 * logs its arguments. Finally it checks that the Swagger document lists every endpoint. The
 * helpers assert the status before parsing, so a failure shows up as a wrong status rather than a
 * parse error.
 */
package com.alnelix.monitorserverinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.Sigar;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MonitorServerInfoApplicationTests {

    @Autowired
    private TestRestTemplate restTemplate;

    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Requires a 200 whose body is a JSON array with exactly one element, and returns that
     * element.
     */
    private JsonNode getServer() throws Exception {
        ResponseEntity<String> response = restTemplate.getForEntity("/server", String.class);
        assertEquals(200, response.getStatusCodeValue());
        JsonNode list = objectMapper.readTree(response.getBody());
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * Posts an empty body. The response body is passed as the assertion message, so a wrong status
     * shows what the server answered.
     */
    private JsonNode post(String path, int expectedStatus) throws Exception {
        ResponseEntity<String> response = restTemplate.postForEntity(path, null, String.class);
        assertEquals(expectedStatus, response.getStatusCodeValue(), response.getBody());
        return objectMapper.readTree(response.getBody());
    }

    @Test
    void serverAnswersOccupancyRates() throws Exception {
        JsonNode server = getServer();
        // Each rate must be a JSON number between 0 and 100 inclusive, which holds because
        // SigarApi scales all three to percentages.
        for (String rate : new String[]{"cpu-occupancy-rate", "memory-occupancy-rate", "disk-occupancy-rate"}) {
            assertTrue(server.get(rate).isNumber(), rate);
            double value = server.get(rate).asDouble();
            assertTrue(value >= 0 && value <= 100, rate + " = " + value);
        }
    }

    @Test
    void scheduledSamplingFollowsLoopbackTraffic() throws Exception {
        double before = getServer().get("network-traffic-down").asDouble();
        long deadline = System.currentTimeMillis() + 10000;
        double now = before;
        // Stops as soon as the value differs or after 10 seconds. Each round makes 20 requests to
        // /v2/api-docs to create loopback traffic, then sleeps 300 ms before reading again.
        while (now == before && System.currentTimeMillis() < deadline) {
            for (int i = 0; i < 20; i++) {
                restTemplate.getForEntity("/v2/api-docs", String.class);
            }
            Thread.sleep(300);
            now = getServer().get("network-traffic-down").asDouble();
        }
        assertNotEquals(before, now, "network-traffic-down never changed");
    }

    @Test
    void deviceBasicInfoDescribesTheInterfaceOfTheIp() throws Exception {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Skips loopback, down and MAC-less interfaces. Only the first IPv4 address of the
            // first qualifying interface is checked, and the method then returns.
            if (nic.isLoopback() || !nic.isUp() || nic.getHardwareAddress() == null) {
                continue;
            }
            for (InterfaceAddress address : nic.getInterfaceAddresses()) {
                if (!(address.getAddress() instanceof Inet4Address)) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : nic.getHardwareAddress()) {
                    // Builds an uppercase, colon-separated hex MAC, e.g. bytes 0x0a, 0x1b give
                    // "0A:1B".
                    mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                // For prefix 24 the shift gives 0xFFFFFFFF00, and the mask keeps 0xFFFFFF00, which
                // prints as 255.255.255.0. Prefix 0 shifts by 32 and yields 0.0.0.0.
                long mask = (0xFFFFFFFFL << (32 - address.getNetworkPrefixLength())) & 0xFFFFFFFFL;
                String subnetMask = (mask >> 24) + "." + ((mask >> 16) & 255) + "." + ((mask >> 8) & 255) + "." + (mask & 255);

                JsonNode info = post("/getDeviceBasicInfo?ip=" + address.getAddress().getHostAddress(), 200);
                assertEquals(mac.toString(), info.get("mac").asText());
                assertEquals(subnetMask, info.get("subnet-mask").asText());
                assertTrue(info.get("total-space").asLong() > 0);
                assertTrue(info.get("available-space").asLong() <= info.get("total-space").asLong());
                assertFalse(info.get("version").asText().isEmpty());

                // The same endpoint without the ip parameter must answer 400.
                post("/getDeviceBasicInfo", 400);
                return;
            }
        }
        throw new AssertionError("no non-loopback IPv4 interface on this machine");
    }

    @Test
    void deviceBasicInfoAddsUpDisksBeyondTwoTerabytes() throws Exception {
        Sigar real = MonitorServerInfoApplication.sigar;
        // The local disks are counted on the real Sigar before the swap. The replacement inherits
        // getFileSystemList, so it sees the same disks.
        long localDisks = Arrays.stream(real.getFileSystemList()).filter(fs -> fs.getType() == FileSystem.TYPE_LOCAL_DISK).count();
        assertTrue(localDisks > 0, "no local disk on this machine");
        // Every local disk reports 3 TB in all, 2 TB available (Sigar counts in KB).
        Sigar threeTerabyteDisks = new Sigar() {
            @Override
            public FileSystemUsage getFileSystemUsage(String name) {
                return new FileSystemUsage() {
                    @Override
                    public long getTotal() {
                        return 3L << 30;
                    }

                    @Override
                    public long getAvail() {
                        return 2L << 30;
                    }
                };
            }
        };
        MonitorServerInfoApplication.sigar = threeTerabyteDisks;
        try {
            JsonNode info = post("/getDeviceBasicInfo?ip=127.0.0.1", 200);
            // Each disk reports 3L << 30 = 3221225472, which exceeds Integer.MAX_VALUE, so the
            // expected totals only match if the sizes are summed as long. With two disks the total
            // is 6442450944.
            assertEquals(localDisks * (3L << 30), info.get("total-space").asLong());
            assertEquals(localDisks * (2L << 30), info.get("available-space").asLong());
        } finally {
            MonitorServerInfoApplication.sigar = real;
            threeTerabyteDisks.close();
        }
    }

    @Test
    void restartAndShutdownRunTheShutdownStandIn() throws Exception {
        // toRealPath on both sides makes symlinked PATH entries compare equal. found stays null,
        // and the assertion fails, when no executable shutdown is on PATH.
        Path stub = Paths.get("stubs", "shutdown").toRealPath();
        Path found = null;
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            Path candidate = Paths.get(dir, "shutdown");
            if (Files.isExecutable(candidate)) {
                found = candidate.toRealPath();
                break;
            }
        }
        assertEquals(stub, found, "shutdown on PATH is not the stand-in; nothing was called");
        String logName = System.getenv("SHUTDOWN_STUB_LOG");
        assertNotNull(logName, "SHUTDOWN_STUB_LOG is not set");
        Path log = Paths.get(logName);
        // Removing the old log ensures the counted lines come only from this run.
        Files.deleteIfExists(log);

        JsonNode restart = post("/server/restart", 200);
        assertEquals(200, restart.get("error-code").asInt());
        assertEquals("Server restart success !", restart.get("tag").asText());
        // Waiting for the restart line before posting shutdown fixes the order of the two lines in
        // the log.
        waitForLines(log, 1);
        JsonNode shutdown = post("/server/shutdown", 200);
        assertEquals(200, shutdown.get("error-code").asInt());
        assertEquals("Server shutDown success !", shutdown.get("tag").asText());
        assertEquals(Arrays.asList("shutdown -r 1", "shutdown -h 1"), waitForLines(log, 2));
    }

    /**
     * Polls every 100 ms for up to 5 seconds and returns every line once at least count exist. The
     * caller's list equality therefore fails if extra lines appear.
     */
    private List<String> waitForLines(Path log, int count) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            if (Files.exists(log) && Files.readAllLines(log).size() >= count) {
                return Files.readAllLines(log);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the stand-in recorded fewer than " + count + " lines in " + log);
    }

    @Test
    void apiDocsListTheEndpoints() throws Exception {
        // The Swagger document's paths object must contain each endpoint as a key.
        JsonNode paths = objectMapper.readTree(restTemplate.getForObject("/v2/api-docs", String.class)).get("paths");
        for (String path : new String[]{"/server", "/server/restart", "/server/shutdown", "/getDeviceBasicInfo"}) {
            assertTrue(paths.has(path), path);
        }
    }
}
