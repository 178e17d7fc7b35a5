/*
 * Binds meteor.scheduling.enabled, the flag that gates SchedulingConfigure; it defaults to false.
 */
package cn.zenmerex.common.props;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "meteor.scheduling")
@Data
public class SchedulingProperties {

    private boolean enabled;

}
