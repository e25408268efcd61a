/*
 * Boots the Spring application with database auto-configuration turned off, turns on scheduled
 * tasks and Swagger, and holds the process-wide state that the monitor code shares. The static
 * traffic fields are read and rewritten by MonitorNetworkTrafficThread. The single Sigar instance
 * serves the system queries made by the controller and the traffic task.
 */
package com.alnelix.monitorserverinfo;

import com.alnelix.monitorserverinfo.api.MonitorNetworkTrafficThread;
import com.alnelix.monitorserverinfo.api.ReportServerInfoThread;

import org.hyperic.sigar.Sigar;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, HibernateJpaAutoConfiguration.class})
@EnableSwagger2
@EnableScheduling
@ComponentScan(basePackages = "com.alnelix.monitorserverinfo")
public class MonitorServerInfoApplication implements CommandLineRunner {

	// These are the baselines for the next rate calculation, one per direction, and each new
	// reading replaces them. Both are zero until the first sample.
	public static long startRxBytes;
	public static long startTxBytes;

	// These are the latest rates: the change in the counter divided by 1024 and by the two-second
	// interval.
	public static double networkTrafficDown;
	public static double networkTrafficUp;

	public static Sigar sigar = new Sigar();

	/**
	 * 启动时进行初始化
	 */
	@Override
	public void run(String... args) throws Exception {
		// 1、获取实时网络流量出口和入口
		MonitorNetworkTrafficThread monitorNetworkTrafficThread = new MonitorNetworkTrafficThread();
		// These are plain new instances, not the Spring beans, so this gives one extra sample and
		// one report right at startup, before the scheduled runs.
		monitorNetworkTrafficThread.updateNetworkTrafficDown();
		monitorNetworkTrafficThread.updateNetworkTrafficUp();

		// 2、上报服务状态信息
		ReportServerInfoThread reportServerInfoThread = new ReportServerInfoThread();
		reportServerInfoThread.reportServerInfo();
	}

	/**
	 * 启动函数
	 */
	public static void main(String[] args) {
		SpringApplication.run(MonitorServerInfoApplication.class, args);
	}
}
