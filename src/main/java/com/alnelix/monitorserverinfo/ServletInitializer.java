/*
 * Lets a servlet container start the application when it is deployed as a WAR. It logs a start
 * banner and registers MonitorServerInfoApplication as the configuration source.
 */
package com.alnelix.monitorserverinfo;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ServletInitializer extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        logger.info("########## MonitorServerInfo has started ##########");
        return application.sources(MonitorServerInfoApplication.class);
    }
}
