/*
 * Boots the system service with component scanning and Feign client discovery across all
 * cn.zenmerex packages, so beans from shared modules load, while MyBatis mappers come only from
 * cn.zenmerex.system.mp.mapper.
 */
package cn.zenmerex.system;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * meteor-system-service 启动类
 */
@SpringBootApplication(scanBasePackages = "cn.zenmerex")
@MapperScan("cn.zenmerex.system.mp.mapper")
@EnableFeignClients("cn.zenmerex")
public class MeteorSystemApplication {

    public static void main(String[] args) {
        SpringApplication.run(MeteorSystemApplication.class, args);
    }
}
