/*
 * Declares the HTTP contract for the server resource. GET /server returns the current metrics, and
 * POST /server/restart and POST /server/shutdown trigger those actions. The Swagger annotations
 * document the response bodies. Every method returns ResponseEntity<Object>, so an implementation
 * can send either body type the annotations list under one signature.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.model.ErrorInfo;
import com.alnelix.monitorserverinfo.model.ServerInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "server", description = "the server API")
public interface ServerApi {

    /**
     * Fetches the server's live information. The documentation promises a list of ServerInfo on
     * 200 and an ErrorInfo on 400. The tests expect a JSON array holding exactly one entry.
     */
    @ApiOperation(value = "获取服务器动态信息", nickname = "serverGet", notes = "获取服务器动态信息", response = ServerInfo.class, responseContainer = "List", tags = {"server",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = ServerInfo.class, responseContainer = "List"),
            @ApiResponse(code = 400, message = "Bad Request", response = ErrorInfo.class)})
    @RequestMapping(value = "/server", method = RequestMethod.GET)
    ResponseEntity<Object> serverGet();

    /**
     * Restarts the server. Both documented outcomes carry an ErrorInfo. On success the tests
     * expect error-code 200 and the tag "Server restart success !".
     */
    @ApiOperation(value = "重启服务器", nickname = "serverRestartPost", notes = "重启服务器", response = ErrorInfo.class, tags = {"server",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = ErrorInfo.class),
            @ApiResponse(code = 500, message = "Internal Server Error", response = ErrorInfo.class)})
    @RequestMapping(value = "/server/restart", method = RequestMethod.POST)
    ResponseEntity<Object> serverRestartPost();

    /**
     * Shuts the server down, with the same response shapes as the restart.
     */
    @ApiOperation(value = "关闭服务器", nickname = "serverShutdownPost", notes = "关闭服务器", response = ErrorInfo.class, tags = {"server",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = ErrorInfo.class),
            @ApiResponse(code = 500, message = "Internal Server Error", response = ErrorInfo.class)})
    @RequestMapping(value = "/server/shutdown", method = RequestMethod.POST)
    ResponseEntity<Object> serverShutdownPost();
}
