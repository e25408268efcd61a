/*
 * Carries the status body of the server endpoints: a code, a message and a tag. Jackson writes
 * them under the hyphenated keys error-code and error-info, and under tag.
 */
package com.alnelix.monitorserverinfo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.springframework.validation.annotation.Validated;

/**
 * 错误信息
 */
@ApiModel(description = "错误信息")
@Validated
public class ErrorInfo {
    @ApiModelProperty("错误码")
    @JsonProperty("error-code")
    private Integer errorCode = null;

    @ApiModelProperty("错误信息")
    @JsonProperty("error-info")
    private String errorInfo = null;

    @ApiModelProperty("说明")
    @JsonProperty("tag")
    private String tag = null;

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * 说明
     * @return tag
     **/
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
