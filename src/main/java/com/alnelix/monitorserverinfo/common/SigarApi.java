/*
 * Reads host metrics through the Sigar library and packs them into a ServerInfo. The rate getters
 * use the shared Sigar object held statically by MonitorServerInfoApplication, while getRxBytes
 * and getTxBytes take a Sigar argument and average byte counters over interfaces that are up.
 * serverInfoGet combines the memory, CPU and disk rates with network traffic values already stored
 * on MonitorServerInfoApplication, rounding each to two decimals. It returns null if any step
 * throws.
 */
package com.alnelix.monitorserverinfo.common;

import com.alnelix.monitorserverinfo.MonitorServerInfoApplication;
import com.alnelix.monitorserverinfo.model.ServerInfo;

import org.apache.log4j.Logger;
import org.hyperic.sigar.CpuPerc;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.NetInterfaceStat;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

public class SigarApi {
    private static Logger logger = Logger.getLogger(SigarApi.class.getName());

    //计算所有已启用网卡的平均接收字节数
    public static long getRxBytes(Sigar sigar) throws Exception{

        String[] ifNames = sigar.getNetInterfaceList();
        long totalRxBytes = 0;
        int num = 0;
        for (int i = 0; i < ifNames.length; i++) {
            String name = ifNames[i];
            NetInterfaceConfig ifconfig = sigar.getNetInterfaceConfig(name);
            // Interfaces that are not up are skipped entirely.
            if ((ifconfig.getFlags() & NetFlags.IFF_UP) <= 0L) {
                continue;
            }
            NetInterfaceStat stat = sigar.getNetInterfaceStat(name);
            // Interfaces that have received zero bytes are left out of both the sum and the count,
            // so they do not pull the average down. Example: counters 1000, 3000 and 0 give 4000 /
            // 2 = 2000.
            if (stat.getRxBytes() > 0) {
                num++;
                totalRxBytes += stat.getRxBytes();
            }

        }

        // Long division, so any fractional part of the average is truncated.
        return totalRxBytes / num;

    }

    //计算所有已启用网卡的平均发送字节数
    public static long getTxBytes(Sigar sigar) throws Exception {
        String[] ifNames = sigar.getNetInterfaceList();
        long totalTxBytes = 0;
        int num = 0;
        for (int i = 0; i < ifNames.length; i++) {
            String name = ifNames[i];
            NetInterfaceConfig ifconfig = sigar.getNetInterfaceConfig(name);
            if ((ifconfig.getFlags() & NetFlags.IFF_UP) <= 0L) {
                continue;
            }
            NetInterfaceStat stat = sigar.getNetInterfaceStat(name);
            if (stat.getTxBytes() > 0){
                num ++;
                totalTxBytes += stat.getTxBytes();
            }
        }

        return totalTxBytes / num;

    }


    //获取当前系统的内存使用率百分比
    public static double getMemoryOccupancyRate() throws SigarException {
        Mem mem = MonitorServerInfoApplication.sigar.getMem();

        // getUsedPercent is already on a 0–100 scale, so serverInfoGet does not multiply it,
        // unlike the CPU rate.
        return mem.getUsedPercent();
    }


    //获取当前系统所有CPU的平均占有率
    public static double getCpuOccupancyRate() throws SigarException {
        CpuPerc[] cpuList = MonitorServerInfoApplication.sigar.getCpuPercList();
        MonitorServerInfoApplication.sigar.getCpuInfoList();
        double totalCpuOccupancyRate = 0;
        for (int i = 0; i < cpuList.length; i++) {
            CpuPerc cpu = cpuList[i];

            // getCombined is a fraction from 0 to 1. Example: two CPUs at 0.2 and 0.6 average to
            // 0.4, which serverInfoGet turns into 40.0.
            totalCpuOccupancyRate += cpu.getCombined();
        }


        return totalCpuOccupancyRate / cpuList.length;
    }

    /**
     * Logs each CPU time component as a percentage string produced by CpuPerc.format.
     */
    private static void printCpuPerc(CpuPerc cpu) {
        logger.info("CPU用户使用率:" + CpuPerc.format(cpu.getUser()));// 用户使用率
        logger.info("CPU系统使用率:" + CpuPerc.format(cpu.getSys()));// 系统使用率
        logger.info("CPU当前等待率:" + CpuPerc.format(cpu.getWait()));// 当前等待率
        logger.info("CPU当前错误率:" + CpuPerc.format(cpu.getNice()));
        logger.info("CPU当前空闲率:" + CpuPerc.format(cpu.getIdle()));// 当前空闲率
        logger.info("CPU总的使用率:" + CpuPerc.format(cpu.getCombined()));// 总的使用率
    }

    //获取当前系统的磁盘使用率百分比
    public static double getDiskOccupancyRate() throws Exception {
        FileSystem[] fslist = MonitorServerInfoApplication.sigar.getFileSystemList();
        double totalDiskOccupancyRate = 0;
        int diskNum = 0;
        for (int i = 0; i < fslist.length; i++) {
            FileSystem fs = fslist[i];
            // 文件系统类型
            switch (fs.getType()) {
                case FileSystem.TYPE_UNKNOWN: // 未知
                case FileSystem.TYPE_NONE:
                    break;
                case FileSystem.TYPE_LOCAL_DISK: // 本地硬盘
                    // 文件系统使用情况
                    FileSystemUsage usage = MonitorServerInfoApplication.sigar.getFileSystemUsage(fs.getDirName());
                    // 使用率百分比
                    double usePercent = usage.getUsePercent() * 100;
                    totalDiskOccupancyRate += usePercent;
                    diskNum ++;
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

        return totalDiskOccupancyRate / diskNum;
    }

    //获取当前系统的内存、CPU、磁盘使用率及上传下载流量
    public static ServerInfo serverInfoGet(){
        ServerInfo serverInfo = new ServerInfo();
        try {
            // If any getter throws, the catch block returns null instead of a partly filled
            // ServerInfo.
            serverInfo.setMemoryOccupancyRate(formatDouble(getMemoryOccupancyRate()));
            serverInfo.setCpuOccupancyRate(formatDouble(getCpuOccupancyRate() * 100));
            serverInfo.setDiskOccupancyRate(formatDouble(getDiskOccupancyRate()));
            // Traffic values are not measured here; they are read from static fields on
            // MonitorServerInfoApplication.
            serverInfo.setNetworkTrafficUp(formatDouble(MonitorServerInfoApplication.networkTrafficUp));
            serverInfo.setNetworkTrafficDown(formatDouble(MonitorServerInfoApplication.networkTrafficDown));
            return serverInfo;
        }catch (Exception e){
            logger.debug("Get serverInfo failed." +e);
            return null;
        }
    }

    //double值保留两位小数
    public static double formatDouble(double d) {
        // Rounds half up to two decimals. Example: 37.456 becomes 3745.6, Math.round gives 3746,
        // and dividing by 100 gives 37.46.
        return (double)Math.round(d*100)/100;
    }

}
