/*
 * Handles three server endpoints. Restart and shutdown launch the operating system's shutdown
 * command, and a status query returns the current ServerInfo snapshot from SigarApi. Restart and
 * shutdown choose the command from the lower-cased os.name property and answer with an ErrorInfo
 * body whose code matches the HTTP status. The status query wraps its single snapshot in a list,
 * so clients receive a one-element JSON array.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.common.SigarApi;
import com.alnelix.monitorserverinfo.model.ErrorInfo;
import com.alnelix.monitorserverinfo.model.ServerInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
public class ServerApiController implements ServerApi {
    private Logger logger = Logger.getLogger(ServerApiController.class.getName());

    private final ObjectMapper objectMapper;
    private final HttpServletRequest request;

    @Autowired
    public ServerApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    public ResponseEntity<Object> serverRestartPost() {
        logger.debug("*********** Call serverRestartPost method begin **********");
        ErrorInfo errorInfo = new ErrorInfo();
        // Lower-casing lets the substring checks match names such as Linux or Windows 10.
        String OS = System.getProperty("os.name").toLowerCase();
        logger.debug("Current system : " + OS);
        try {
            if (OS.indexOf("linux") >= 0) {
                // exec only starts the command and does not wait for it, so the success reply
                // means the command was launched. The Linux form delays the reboot by one minute.
                Runtime.getRuntime().exec("shutdown -r 1");
            }
            // The two checks are independent. An os.name containing neither word runs no command
            // and still reaches the 200 reply.
            if (OS.indexOf("windows") >= 0) {
                Runtime.getRuntime().exec("shutdown -r");
            }
        } catch (IOException e) {
            logger.debug("Server restart failed : " + e);
            errorInfo.setErrorCode(500);
            errorInfo.setErrorInfo("Internal Server Error");
            errorInfo.setTag("Server restart failed !");
            logger.info("*********** Call serverRestartPost method error [ " + errorInfo.getTag() + "] **********");
            return new ResponseEntity<>(errorInfo, HttpStatus.INTERNAL_SERVER_ERROR);
        }
        errorInfo.setErrorCode(200);
        errorInfo.setErrorInfo("OK");
        errorInfo.setTag("Server restart success !");
        logger.debug("*********** Call serverRestartPost method success **********");
        return new ResponseEntity<>(errorInfo, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<Object> serverShutdownPost() {
        logger.debug("*********** Call serverShutdownPost method begin **********");
        ErrorInfo errorInfo = new ErrorInfo();
        String OS = System.getProperty("os.name").toLowerCase();
        logger.debug("Current system : " + OS);
        try {
            if (OS.indexOf("linux") >= 0) {
                Runtime.getRuntime().exec("shutdown -h 1");
            }
            if (OS.indexOf("windows") >= 0) {
                // Windows gets -s with a 60-second timer, matching the one-minute delay given to
                // the Linux -h command.
                Runtime.getRuntime().exec("shutdown -s -t 60");
            }
        } catch (IOException e) {
            logger.debug("Server shutDown failed : " + e);
            errorInfo.setErrorCode(500);
            errorInfo.setErrorInfo("Internal Server Error");
            errorInfo.setTag("Server shutDown failed !");
            logger.info("*********** Call serverShutdownPost method error [ " + errorInfo.getTag() + "] **********");
            return new ResponseEntity<>(errorInfo, HttpStatus.INTERNAL_SERVER_ERROR);
        }
        errorInfo.setErrorCode(200);
        errorInfo.setErrorInfo("OK");
        errorInfo.setTag("Server shutDown success !");
        logger.debug("*********** Call serverShutdownPost method success **********");
        return new ResponseEntity<>(errorInfo, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<Object> serverGet() {
        logger.debug("*********** Call serverGet method begin **********");
        ErrorInfo errorInfo = new ErrorInfo();
        List<ServerInfo> serverInfoList = new ArrayList<>();
        // A null snapshot is answered with 400 Bad Request and a fixed tag. Otherwise the list
        // holds exactly that one entry.
        ServerInfo serverInfo = SigarApi.serverInfoGet();
        if (serverInfo == null) {
            errorInfo.setErrorCode(400);
            errorInfo.setErrorInfo("Bad Request");
            errorInfo.setTag("获取服务信息失败 !");
            logger.debug("*********** Call serverGet method success **********");
            return new ResponseEntity<>(errorInfo, HttpStatus.BAD_REQUEST);
        }
        serverInfoList.add(serverInfo);
        // The JSONArray exists only for the debug log. The body returned is the list itself,
        // serialized by Spring.
        JSONArray serverInfoArray = JSONArray.fromObject(serverInfoList);
        logger.debug("Return result : " + serverInfoArray.toString());
        logger.debug("*********** Call serverGet method success **********");
        return new ResponseEntity<>(serverInfoList, HttpStatus.OK);
    }
}
