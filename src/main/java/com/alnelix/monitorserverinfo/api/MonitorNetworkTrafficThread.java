/*
 * Recomputes the receive and transmit rates every two seconds from SigarApi byte readings. It
 * stores the rates and the new baselines in MonitorServerInfoApplication's static fields. Each
 * direction is a separate scheduled method. A failed reading is logged and leaves the previous
 * rate and baseline in place.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.MonitorServerInfoApplication;
import com.alnelix.monitorserverinfo.common.SigarApi;

import org.apache.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class MonitorNetworkTrafficThread {
    private Logger logger = Logger.getLogger(MonitorNetworkTrafficThread.class);
    /**
     * This value is the schedule period in milliseconds. Divided by 1000, it also gives the
     * 2-second divisor of the rate.
     */
    final int interval = 2000;

    @Scheduled(fixedRate = interval)
    public void updateNetworkTrafficDown() {
        try {
            long startRxBytes = MonitorServerInfoApplication.startRxBytes;
            long endRxBytes = SigarApi.getRxBytes(MonitorServerInfoApplication.sigar);
            // Converts the byte delta to KB per second. For example, a rise of 2,048,000 between
            // readings gives 2048000 / 1024 / 2 = 1000.
            double totalRxbps = ((double) (endRxBytes - startRxBytes)) / 1024 / (interval / 1000);
            MonitorServerInfoApplication.networkTrafficDown = totalRxbps;
            MonitorServerInfoApplication.startRxBytes = endRxBytes;
        } catch (Exception e) {
            logger.debug("Get  networkTrafficDown failed." + e);
        }
    }

    @Scheduled(fixedRate = interval)
    public void updateNetworkTrafficUp() {
        try {
            long startTxBytes = MonitorServerInfoApplication.startTxBytes;
            long endTxBytes = SigarApi.getTxBytes(MonitorServerInfoApplication.sigar);
            double totalTxbps = ((double) (endTxBytes - startTxBytes)) / 1024 / (interval / 1000);
            MonitorServerInfoApplication.networkTrafficUp = totalTxbps;
            MonitorServerInfoApplication.startTxBytes = endTxBytes;
        } catch (Exception e) {
            logger.debug("Get  networkTrafficUp failed." + e);
        }
    }
}
