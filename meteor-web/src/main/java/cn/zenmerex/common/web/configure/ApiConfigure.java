package cn.zenmerex.common.web.configure;

import org.springframework.context.annotation.ComponentScan;

/**
 * api配置类
 */
@ComponentScan("cn.zenmerex.*.client")
public class ApiConfigure {
}
