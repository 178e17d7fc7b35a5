package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysPermissionsEntity;

/**
 * ISysPermissionsMapper
 */
public interface ISysPermissionsMapper extends MeteorBaseMapper<SysPermissionsEntity> {
}
