/*
 * Supplies the audit values for the base handler. Inserts get timestamps, the normal deletion
 * code, version 0, an empty data permission and the current user's id as creator, while updates
 * refresh only the update time.
 */
package cn.zenmerex.common.database.handler;

import cn.zenmerex.common.database.contstants.MeteorDbConstants;
import cn.zenmerex.common.enums.DeletedType;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.system.util.TokenUtil;

import com.baomidou.mybatisplus.core.MybatisConfiguration;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;

/**
 * Takes effect only when MybatisConfiguration is on the classpath.
 */
@ConditionalOnClass(value = MybatisConfiguration.class)
public class MeteorMetaObjectHandler extends AbstractMetaObjectHandler {

    private static final Logger log = LoggerFactory.getLogger(MeteorMetaObjectHandler.class);

    @Override
    public Map<String, Object> insertProperties() {
        Map<String, Object> map = new HashMap<>(8);
        // One timestamp is shared, so createTime and updateTime are identical on a newly inserted
        // row.
        LocalDateTime now = LocalDateTime.now();
        map.put(MeteorDbConstants.CREATE_TIME, now);
        map.put(MeteorDbConstants.UPDATE_TIME, now);
        map.put(MeteorDbConstants.DELETE, DeletedType.NORMAL.getCode());
        map.put(MeteorDbConstants.VERSION, 0);
        map.put(MeteorDbConstants.DATA_PERM, "");
        UserInfo userInfo = TokenUtil.getUserInfo();
        if (userInfo != null) {
            map.put(MeteorDbConstants.CREATOR, userInfo.getUserId());
        } else {
            // When TokenUtil returns no user, creator is recorded as 0L instead of being left
            // null.
            map.put(MeteorDbConstants.CREATOR, 0L);
        }
        return map;
    }

    @Override
    public Map<String, Object> updateProperties() {
        Map<String, Object> map = new HashMap<>(1);
        map.put(MeteorDbConstants.UPDATE_TIME, LocalDateTime.now());
        return map;
    }
}
