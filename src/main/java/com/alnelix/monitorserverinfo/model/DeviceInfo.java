/*
 * Data model for one device with nine fields, serialized by Jackson under the JSON names in its
 * annotations and described for Swagger. Each field has a fluent method that sets it and returns
 * this for chaining, plus a getter and a plain setter. equals and hashCode use all nine fields,
 * and toString prints them one per line.
 */
package com.alnelix.monitorserverinfo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@ApiModel(description = "设备信息")
@Validated
public class DeviceInfo {
    /**
     * Jackson reads and writes this under the hyphenated key "device-id", not the Java field name.
     */
    @JsonProperty("device-id")
    private String deviceId = null;

    @JsonProperty("ip")
    private String ip = null;

    @JsonProperty("name")
    private String name = null;

    /**
     * Boxed Long, so an absent value stays null rather than 0; the same applies to availableSpace.
     */
    @JsonProperty("total-space")
    private Long totalSpace = null;

    @JsonProperty("available-space")
    private Long availableSpace = null;

    @JsonProperty("version")
    private String version = null;

    @JsonProperty("mac")
    private String mac = null;

    @JsonProperty("subnet-mask")
    private String subnetMask = null;

    @JsonProperty("description")
    private String description = null;

    public DeviceInfo deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * 设备ID
     * @return deviceId
     **/
    @ApiModelProperty("设备ID")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Fluent setter for ip; it returns this so calls can be chained like deviceId.
     */
    public DeviceInfo ip(String ip) {
        this.ip = ip;
        return this;
    }

    /**
     * 设备IP
     * @return ip
     **/
    @ApiModelProperty("设备IP")
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public DeviceInfo name(String name) {
        this.name = name;
        return this;
    }

    /**
     * 设备名称
     * @return name
     **/
    @ApiModelProperty("设备名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fluent setter taking a boxed Long, so passing null clears the value.
     */
    public DeviceInfo totalSpace(Long totalSpace) {
        this.totalSpace = totalSpace;
        return this;
    }

    /**
     * 设备总空间
     * @return totalSpace
     **/
    @ApiModelProperty("设备总空间")
    public Long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(Long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public DeviceInfo availableSpace(Long availableSpace) {
        this.availableSpace = availableSpace;
        return this;
    }

    /**
     * 设备可用空间
     * @return availableSpace
     **/
    @ApiModelProperty("设备可用空间")
    public Long getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(Long availableSpace) {
        this.availableSpace = availableSpace;
    }

    /**
     * Fluent setter for version; getVersion documents this field as the device's specification
     * model.
     */
    public DeviceInfo version(String version) {
        this.version = version;
        return this;
    }

    /**
     * 设备规格型号
     * @return version
     **/
    @ApiModelProperty("设备规格型号")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public DeviceInfo mac(String mac) {
        this.mac = mac;
        return this;
    }

    /**
     * 设备Mac
     * @return mac
     **/
    @ApiModelProperty("设备Mac")
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public DeviceInfo subnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
        return this;
    }

    /**
     * 设备子网掩码
     * @return subnetMask
     **/
    @ApiModelProperty("设备子网掩码")
    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    /**
     * Fluent setter for description, the last of the nine chained setters.
     */
    public DeviceInfo description(String description) {
        this.description = description;
        return this;
    }

    /**
     * 设备描述
     * @return description
     **/
    @ApiModelProperty("设备描述")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes, not using instanceof, means an instance of a subclass never equals a
        // DeviceInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) o;
        // Objects.equals treats two nulls as equal, so two fresh instances with no fields set
        // compare equal.
        return Objects.equals(this.deviceId, deviceInfo.deviceId) &&
                Objects.equals(this.ip, deviceInfo.ip) &&
                Objects.equals(this.name, deviceInfo.name) &&
                Objects.equals(this.totalSpace, deviceInfo.totalSpace) &&
                Objects.equals(this.availableSpace, deviceInfo.availableSpace) &&
                Objects.equals(this.version, deviceInfo.version) &&
                Objects.equals(this.mac, deviceInfo.mac) &&
                Objects.equals(this.subnetMask, deviceInfo.subnetMask) &&
                Objects.equals(this.description, deviceInfo.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(deviceId, ip, name, totalSpace, availableSpace, version, mac, subnetMask, description);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output starts with "class DeviceInfo {", then one indented "field: value" line per
        // field, then "}".
        sb.append("class DeviceInfo {\n");

        sb.append("    deviceId: ").append(toIndentedString(deviceId)).append("\n");
        sb.append("    ip: ").append(toIndentedString(ip)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    totalSpace: ").append(toIndentedString(totalSpace)).append("\n");
        sb.append("    availableSpace: ").append(toIndentedString(availableSpace)).append("\n");
        sb.append("    version: ").append(toIndentedString(version)).append("\n");
        sb.append("    mac: ").append(toIndentedString(mac)).append("\n");
        sb.append("    subnetMask: ").append(toIndentedString(subnetMask)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the text "null", matching the default toString output for null.
        if (o == null) {
            return "null";
        }
        // Example: a value "a\nb" prints as "a", then a new line "    b", which keeps multi-line
        // values aligned inside the block.
        return o.toString().replace("\n", "\n    ");
    }
}
