/*
 * Declares the POST /getDeviceBasicInfo endpoint, which takes a device IP. Its Swagger annotations
 * document a DeviceInfo body on 200 and an ErrorInfo body on 400 or 500.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.model.DeviceInfo;
import com.alnelix.monitorserverinfo.model.ErrorInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "getDeviceBasicInfo", description = "the getDeviceBasicInfo API")
public interface GetDeviceBasicInfoApi {

    @ApiOperation(value = "平台调用获取设备基本信息", nickname = "getDeviceBasicInfoPost", notes = "平台调用获取设备基本信息", response = DeviceInfo.class, tags = {"record",})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "OK", response = DeviceInfo.class),
            @ApiResponse(code = 400, message = "Bad Request", response = ErrorInfo.class),
            @ApiResponse(code = 500, message = "Internal Server Error", response = ErrorInfo.class)})
    @RequestMapping(value = "/getDeviceBasicInfo", method = RequestMethod.POST)
    ResponseEntity<Object> getDeviceBasicInfoPost(@ApiParam(value = "设备IP", required = true) @RequestParam(value = "ip", required = true) String ip);
}
