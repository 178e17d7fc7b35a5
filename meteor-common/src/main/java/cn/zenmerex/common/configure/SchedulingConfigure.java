/*
 * Turns on Spring scheduled-task processing and binds the meteor.scheduling properties, but only
 * when meteor.scheduling.enabled is the string true; otherwise this configuration is skipped.
 */
package cn.zenmerex.common.configure;

import cn.zenmerex.common.props.SchedulingProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableScheduling
@EnableConfigurationProperties(SchedulingProperties.class)
@ConditionalOnProperty(prefix = "meteor.scheduling", name = "enabled", havingValue = "true")
public class SchedulingConfigure {
}
