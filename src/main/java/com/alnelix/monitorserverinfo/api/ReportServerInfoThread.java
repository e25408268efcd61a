/*
 * Every five seconds, takes a ServerInfo snapshot from SigarApi and POSTs it as JSON to the report
 * address from Config, tagged with the configured device id. Nothing is sent when the snapshot is
 * null. The outcome only affects logging: no response, a non-200 HTTP status, or a body whose
 * error-code is not 200 each log a debug message. Nothing is retried.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.common.Apiclient;
import com.alnelix.monitorserverinfo.common.Config;
import com.alnelix.monitorserverinfo.common.SigarApi;
import com.alnelix.monitorserverinfo.model.ServerInfo;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ReportServerInfoThread {
    private Logger logger = Logger.getLogger(ReportServerInfoThread.class);
    final int interval = 5000;

    @Scheduled(fixedRate = interval)
    public void reportServerInfo() {
        ServerInfo serverInfo = SigarApi.serverInfoGet();
        if (serverInfo != null) {
            String address = Config.getInstance().getReportServerInfoAddress();
            JSONObject jsonRequest = new JSONObject();
            // The JSON keys are hyphenated, so each ServerInfo getter is mapped to its key by hand
            // instead of serializing the object.
            jsonRequest.put("server-id", Config.getInstance().getDeviceId());
            jsonRequest.put("disk-occupancy-rate", serverInfo.getDiskOccupancyRate());
            jsonRequest.put("memory-occupancy-rate", serverInfo.getMemoryOccupancyRate());
            jsonRequest.put("cpu-occupancy-rate", serverInfo.getCpuOccupancyRate());
            jsonRequest.put("network-traffic-up", serverInfo.getNetworkTrafficUp());
            jsonRequest.put("network-traffic-down", serverInfo.getNetworkTrafficDown());
            // The JSON text is sent as the request body, with null for the three middle arguments.
            // A null result is treated as a failed access to the address.
            Apiclient.ReturnInfo returnInfo = Apiclient.send("POST", address, null, null, null, jsonRequest.toString());
            if (returnInfo == null) {
                logger.debug("Access targetPath [ " + address + "] failed !");
            } else if (returnInfo.getReturnVal() != 200) {
                logger.debug("The code returned by targetPath [ " + address + "]  is [ " + returnInfo.getReturnVal() + "] !");
            } else {
                // A 200 status alone is not enough: the error-code field in the body must also be
                // 200, or a failure is logged.
                JSONObject responseBody = JSONObject.fromObject(returnInfo.getReturnBody());
                int errorCode = Integer.parseInt(responseBody.get("error-code").toString());
                if (errorCode != 200) {
                    logger.debug("*********** Report serverInfo failed! **********");
                }
            }
        }
    }
}
