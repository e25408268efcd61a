/*
 * Loads the report address and device id from a properties file into a singleton created lazily.
 * The first getInstance call builds the Config. Its constructor reads the file through
 * getContextProperties and passes the address through getTargetPath, which adds a fixed
 * "server/reportInfo" suffix. If the file or a key is missing, that field stays an empty string,
 * and load errors are logged, not thrown.
 */
package com.alnelix.monitorserverinfo.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Config {
    static Logger logger = Logger.getLogger(Config.class.getName());
    public static Config instance = null;

    /**
     * A relative name, so the file is looked up in the process's working directory.
     */
    private static final String propertiesName = "LeoEduCloudConfig.properties";

    //提交设备信息url
    private String reportServerInfoAddress = "";

    //当前服务器的deviceId
    private String deviceId = "";

    public String getReportServerInfoAddress() {
        return reportServerInfoAddress;
    }


    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public Config() {

        loadSetting();
    }

    private void loadSetting() {
        try {
            Properties properties = getContextProperties(propertiesName);
            if (properties != null) {

                //读取LeoEduCloud平台地址
                if (properties.getProperty("LeoEduPlatUrl") != null) {
                    reportServerInfoAddress = getTargetPath((properties.getProperty("LeoEduPlatUrl")));
                }

                //当前设备的deviceId
                if (properties.getProperty("DeviceId") != null) {
                    deviceId = properties.getProperty("DeviceId");
                }

                logger.info("Load LeoEduCloudConfig.properties success.");
            } else {
                logger.info("LeoEduCloudConfig.properties is not exist....");
            }
        } catch (Exception e) {
            logger.error("Load parameter Failed! Exception: ", e);
        }
    }

    /**
     * Returns null when the file does not exist, so the caller can tell a missing file from an
     * empty one. Read errors propagate after the stream is closed.
     */
    public static Properties getContextProperties(String file) throws IOException {
        FileInputStream inputStream = null;
        Properties p = null;
        try {
            File propertiesFile = new File(file);
            if (propertiesFile.exists()) {
                p = new Properties();
                inputStream = new FileInputStream(propertiesFile);
                p.load(inputStream);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return p;
    }


    /**
     * The separator is chosen by whether the path contains "/". Example: "C:\data" has none, so it
     * becomes "C:\data\server\reportInfo". A path that already ends in the separator gets no
     * second one. The caller checks destPath for null first.
     */
    public String getTargetPath(String destPath) {
        if (destPath.contains("/")) {
            //linux路径
            if (!destPath.endsWith("/")) {
                destPath += "/";
            }
            destPath += "server" + "/" + "reportInfo";
        } else {
            if (!destPath.endsWith("\\")) {
                destPath += "\\";
            }
            destPath += "server" + "\\" + "reportInfo";
        }
        logger.debug("Path : [ " + destPath + " ]  ");
        return destPath;
    }


}
