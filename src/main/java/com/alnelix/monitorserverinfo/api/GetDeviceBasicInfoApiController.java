/*
 * Serves the device-info endpoint by filling one DeviceInfo from Sigar. The network fields come
 * from the interface whose address equals the requested IP, the disk totals are summed over local
 * disks, and the operating system version comes last. The helpers write into the object passed to
 * them and let any Sigar exception propagate, and the endpoint turns that into a 400 ErrorInfo
 * response. Each interface and file system the helpers visit is also logged in detail at info
 * level.
 */
package com.alnelix.monitorserverinfo.api;

import com.alnelix.monitorserverinfo.MonitorServerInfoApplication;
import com.alnelix.monitorserverinfo.model.DeviceInfo;
import com.alnelix.monitorserverinfo.model.ErrorInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiParam;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.OperatingSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class GetDeviceBasicInfoApiController implements GetDeviceBasicInfoApi {
    private Logger logger = Logger.getLogger(GetDeviceBasicInfoApiController.class.getName());

    private final ObjectMapper objectMapper;
    private final HttpServletRequest request;

    @Autowired
    public GetDeviceBasicInfoApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    /**
     * 设置网卡信息
     */
    private void setNetworkInfo(DeviceInfo deviceInfo, String ip) throws Exception {
        // Walks the interfaces Sigar reports and skips loopback ones and those with an all-zero
        // hardware address. It stops at the first interface whose address equals ip. If none
        // matches, the MAC and subnet mask stay unset and no error is raised.
        String ifNames[] = MonitorServerInfoApplication.sigar.getNetInterfaceList();
        for (int i = 0; i < ifNames.length; i++) {
            String name = ifNames[i];
            NetInterfaceConfig ifconfig = MonitorServerInfoApplication.sigar.getNetInterfaceConfig(name);
            if ("127.0.0.1".equals(ifconfig.getAddress()) || (ifconfig.getFlags() & NetFlags.IFF_LOOPBACK) != 0 || "00:00:00:00:00:00".equals(ifconfig.getHwaddr())) {
                continue;
            }
            logger.info(ifconfig.getName() + "IP地址:" + ifconfig.getAddress());                //IP地址
            logger.info(ifconfig.getName() + "网关广播地址:" + ifconfig.getBroadcast());            //网关广播地址
            logger.info(ifconfig.getName() + "网卡MAC地址:" + ifconfig.getHwaddr());                //网卡MAC地址
            logger.info(ifconfig.getName() + "子网掩码:" + ifconfig.getNetmask());                    //子网掩码
            logger.info(ifconfig.getName() + "网卡描述信息:" + ifconfig.getDescription());            //网卡描述信息
            logger.info(ifconfig.getName() + "网卡类型" + ifconfig.getType());
            if (ip.equals(ifconfig.getAddress())) {
                deviceInfo.setMac(ifconfig.getHwaddr());
                deviceInfo.setSubnetMask(ifconfig.getNetmask());
                return;
            }
        }
    }

    /**
     * 设置磁盘相关信息
     */
    private void setDiskInfo(DeviceInfo deviceInfo) throws Exception {
        // These are running totals across local disks. With no local disk, both stay 0 and are
        // still written.
        long totalSpace = 0;
        long availableSpace = 0;
        FileSystem fslist[] = MonitorServerInfoApplication.sigar.getFileSystemList();
        for (int i = 0; i < fslist.length; i++) {
            logger.info("分区的盘符名称" + i);
            FileSystem fs = fslist[i];
            logger.info("盘符名称:    " + fs.getDevName());
            logger.info("盘符路径:    " + fs.getDirName());
            logger.info("盘符标志:    " + fs.getFlags());
            logger.info("盘符类型:    " + fs.getSysTypeName());
            logger.info("盘符类型名:    " + fs.getTypeName());
            logger.info("盘符文件系统类型:    " + fs.getType());
            // Only TYPE_LOCAL_DISK adds to the totals. The network, RAM, CD-ROM, swap, none and
            // unknown cases do nothing, and any other type falls through the switch with no
            // effect.
            switch (fs.getType()) {
                case FileSystem.TYPE_UNKNOWN: // 未知
                    break;
                case FileSystem.TYPE_NONE:
                    break;
                case FileSystem.TYPE_LOCAL_DISK: // 本地硬盘
                    FileSystemUsage usage = MonitorServerInfoApplication.sigar.getFileSystemUsage(fs.getDirName());
                    logger.info(fs.getDevName() + "总大小:    " + usage.getTotal() + "KB");
                    logger.info(fs.getDevName() + "剩余大小:    " + usage.getFree() + "KB");
                    logger.info(fs.getDevName() + "可用大小:    " + usage.getAvail() + "KB");
                    logger.info(fs.getDevName() + "已经使用量:    " + usage.getUsed() + "KB");
                    // getUsePercent returns a fraction, so a value of 0.42 is logged as 42.0%.
                    double usePercent = usage.getUsePercent() * 100D;
                    logger.info(fs.getDevName() + "资源的利用率:    " + usePercent + "%");
                    logger.info(fs.getDevName() + "读出：    " + usage.getDiskReads());
                    logger.info(fs.getDevName() + "写入：    " + usage.getDiskWrites());
                    // These values are summed as Sigar reports them, in the KB that the log lines
                    // label them with. For example, disks of 100 and 200 give a totalSpace of 300.
                    totalSpace += usage.getTotal();
                    availableSpace += usage.getAvail();
                    break;
                case FileSystem.TYPE_NETWORK: // 网络
                    break;
                case FileSystem.TYPE_RAM_DISK: // 内存盘
                    break;
                case FileSystem.TYPE_CDROM: // 光驱
                    break;
                case FileSystem.TYPE_SWAP: // 页面交换
                    break;
            }
        }
        deviceInfo.setTotalSpace(totalSpace);
        deviceInfo.setAvailableSpace(availableSpace);
    }

    @Override
    public ResponseEntity<Object> getDeviceBasicInfoPost(@ApiParam(value = "设备IP", required = true) @RequestParam(value = "ip", required = true) String ip) {
        logger.debug("*********** Call getDeviceBasicInfoPost method begin **********");
        ErrorInfo errorInfo = new ErrorInfo();
        DeviceInfo deviceInfo = new DeviceInfo();
        // The three steps run in order on the same object. An exception at any step abandons the
        // whole result, so partially filled data is never returned.
        try {
            // 1、获取网卡信息
            setNetworkInfo(deviceInfo, ip);
            // 2、获取磁盘相关信息
            setDiskInfo(deviceInfo);
            // 3、获取操作系统信息
            OperatingSystem OS = OperatingSystem.getInstance();
            deviceInfo.setVersion(OS.getVersion());
        } catch (Exception e) {
            logger.debug("Get deviceInfo failed." + e);
            // Failures of any kind are answered as 400 Bad Request with a fixed tag, not as 500.
            // The exception itself is only logged at debug level.
            errorInfo.setErrorCode(400);
            errorInfo.setErrorInfo("Bad Request");
            errorInfo.setTag("获取设备信息失败 !");
            logger.debug("*********** Call getDeviceBasicInfoPost method success **********");
            return new ResponseEntity<>(errorInfo, HttpStatus.BAD_REQUEST);
        }
        // This JSON is built only for the debug log. The response body is deviceInfo itself,
        // serialized by Spring.
        JSONObject deviceInfoJson = JSONObject.fromObject(deviceInfo);
        logger.debug("Return result : " + deviceInfoJson.toString());
        logger.debug("*********** Call getDeviceBasicInfoPost method success **********");
        return new ResponseEntity<>(deviceInfo, HttpStatus.OK);
    }
}
