/*
 * Holds one snapshot of a server's dynamic state: its identity, status, disk, memory and CPU
 * occupancy rates, and upstream and downstream network traffic. Jackson maps each field to a
 * hyphenated JSON key, and Swagger annotations describe the model for API docs. Every field can be
 * filled through a plain setter or through a fluent method that returns the same instance, so
 * calls can be chained. Equality, hashing and the text form all cover the same nine fields.
 */
package com.alnelix.monitorserverinfo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * 服务器动态实体类信息
 */
@ApiModel(description = "服务器动态信息")
@Validated
public class ServerInfo implements Serializable {

  /**
   * Each field starts as null, so a JSON key missing on input leaves its field null rather than
   * zero; the hyphenated names such as "server-id" differ from the Java field names.
   */
  @JsonProperty("server-id")
  private String serverId = null;

  /**
   * 设备状态 (1运行 2关机 3故障)
   */
  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("server-ip")
  private String serverIp = null;

  @JsonProperty("server-name")
  private String serverName = null;

  @JsonProperty("disk-occupancy-rate")
  private Double diskOccupancyRate = null;

  @JsonProperty("memory-occupancy-rate")
  private Double memoryOccupancyRate = null;

  /**
   * CPU占用率
   */
  @JsonProperty("cpu-occupancy-rate")
  private Double cpuOccupancyRate = null;

  @JsonProperty("network-traffic-up")
  private Double networkTrafficUp = null;

  @JsonProperty("network-traffic-down")
  private Double networkTrafficDown = null;

  /**
   * Fluent setter: it assigns the field and returns this instance, so calls chain, e.g. new
   * ServerInfo().serverId("a").status(1). The void setters do the same assignment without
   * chaining.
   */
  public ServerInfo serverId(String serverId) {
    this.serverId = serverId;
    return this;
  }

  /**
   * 服务器ID
   * @return serverId
   **/
  @ApiModelProperty(value = "服务器ID")


  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  /**
   * No range check is made here or in setStatus, so values outside the documented 1–3 codes, and
   * null, are stored as given.
   */
  public ServerInfo status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 设备状态 (1运行 2关机 3故障)
   * @return status
   **/
  @ApiModelProperty(value = "设备状态 (1运行 2关机 3故障)")


  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public ServerInfo serverIp(String serverIp) {
    this.serverIp = serverIp;
    return this;
  }

  /**
   * 服务器IP
   * @return serverIp
   **/
  @ApiModelProperty(value = "服务器IP")


  public String getServerIp() {
    return serverIp;
  }

  public void setServerIp(String serverIp) {
    this.serverIp = serverIp;
  }

  public ServerInfo serverName(String serverName) {
    this.serverName = serverName;
    return this;
  }

  /**
   * 设备名称
   * @return serverName
   **/
  @ApiModelProperty(value = "设备名称")


  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  /**
   * The rate setters accept any Double, including null, negatives or NaN; nothing here limits them
   * to a range.
   */
  public ServerInfo diskOccupancyRate(Double diskOccupancyRate) {
    this.diskOccupancyRate = diskOccupancyRate;
    return this;
  }

  /**
   * 硬盘占用率
   * @return diskOccupancyRate
   **/
  @ApiModelProperty(value = "硬盘占用率")


  public Double getDiskOccupancyRate() {
    return diskOccupancyRate;
  }

  public void setDiskOccupancyRate(Double diskOccupancyRate) {
    this.diskOccupancyRate = diskOccupancyRate;
  }

  public ServerInfo memoryOccupancyRate(Double memoryOccupancyRate) {
    this.memoryOccupancyRate = memoryOccupancyRate;
    return this;
  }

  /**
   * 内存占用率
   * @return memoryOccupancyRate
   **/
  @ApiModelProperty(value = "内存占用率")


  public Double getMemoryOccupancyRate() {
    return memoryOccupancyRate;
  }

  public void setMemoryOccupancyRate(Double memoryOccupancyRate) {
    this.memoryOccupancyRate = memoryOccupancyRate;
  }

  public ServerInfo cpuOccupancyRate(Double cpuOccupancyRate) {
    this.cpuOccupancyRate = cpuOccupancyRate;
    return this;
  }

  /**
   * CPU占用率
   * @return cpuOccupancyRate
   **/
  @ApiModelProperty(value = "CPU占用率")


  public Double getCpuOccupancyRate() {
    return cpuOccupancyRate;
  }

  public void setCpuOccupancyRate(Double cpuOccupancyRate) {
    this.cpuOccupancyRate = cpuOccupancyRate;
  }

  /**
   * Traffic values are stored as given with no check or unit conversion; the downstream pair below
   * behaves the same.
   */
  public ServerInfo networkTrafficUp(Double networkTrafficUp) {
    this.networkTrafficUp = networkTrafficUp;
    return this;
  }

  /**
   * 网络流量上行
   * @return networkTrafficUp
   **/
  @ApiModelProperty(value = "网络流量上行")


  public Double getNetworkTrafficUp() {
    return networkTrafficUp;
  }

  public void setNetworkTrafficUp(Double networkTrafficUp) {
    this.networkTrafficUp = networkTrafficUp;
  }

  public ServerInfo networkTrafficDown(Double networkTrafficDown) {
    this.networkTrafficDown = networkTrafficDown;
    return this;
  }

  /**
   * 网络流量下行
   * @return networkTrafficDown
   **/
  @ApiModelProperty(value = "网络流量下行")


  public Double getNetworkTrafficDown() {
    return networkTrafficDown;
  }

  public void setNetworkTrafficDown(Double networkTrafficDown) {
    this.networkTrafficDown = networkTrafficDown;
  }


  /**
   * Compares classes with getClass, so a subclass instance is never equal to a ServerInfo even
   * when every field matches.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServerInfo serverInfo = (ServerInfo) o;
    // Objects.equals treats two nulls as equal. On Double fields it uses Double.equals, so NaN
    // equals NaN while 0.0 and -0.0 are unequal.
    return Objects.equals(this.serverId, serverInfo.serverId) &&
        Objects.equals(this.status, serverInfo.status) &&
        Objects.equals(this.serverIp, serverInfo.serverIp) &&
        Objects.equals(this.serverName, serverInfo.serverName) &&
        Objects.equals(this.diskOccupancyRate, serverInfo.diskOccupancyRate) &&
        Objects.equals(this.memoryOccupancyRate, serverInfo.memoryOccupancyRate) &&
        Objects.equals(this.cpuOccupancyRate, serverInfo.cpuOccupancyRate) &&
        Objects.equals(this.networkTrafficUp, serverInfo.networkTrafficUp) &&
        Objects.equals(this.networkTrafficDown, serverInfo.networkTrafficDown);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, which keeps equal objects on equal hashes.
    // Because every field is mutable, changing one after the object is placed in a hash-based
    // collection changes its hash.
    return Objects.hash(serverId, status, serverIp, serverName, diskOccupancyRate, memoryOccupancyRate, cpuOccupancyRate, networkTrafficUp, networkTrafficDown);
  }

  @Override
  public String toString() {
    // Builds one line per field inside a "class ServerInfo { ... }" block, e.g. "    status: 1",
    // with a closing brace on its own line.
    StringBuilder sb = new StringBuilder();
    sb.append("class ServerInfo {\n");
    
    sb.append("    serverId: ").append(toIndentedString(serverId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    serverIp: ").append(toIndentedString(serverIp)).append("\n");
    sb.append("    serverName: ").append(toIndentedString(serverName)).append("\n");
    sb.append("    diskOccupancyRate: ").append(toIndentedString(diskOccupancyRate)).append("\n");
    sb.append("    memoryOccupancyRate: ").append(toIndentedString(memoryOccupancyRate)).append("\n");
    sb.append("    cpuOccupancyRate: ").append(toIndentedString(cpuOccupancyRate)).append("\n");
    sb.append("    networkTrafficUp: ").append(toIndentedString(networkTrafficUp)).append("\n");
    sb.append("    networkTrafficDown: ").append(toIndentedString(networkTrafficDown)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the literal text "null" instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so a multi-line value stays nested under
    // its label, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
