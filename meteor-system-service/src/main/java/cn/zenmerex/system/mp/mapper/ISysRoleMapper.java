package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysRoleEntity;

/**
 * ISysRoleMapper
 */
public interface ISysRoleMapper extends MeteorBaseMapper<SysRoleEntity> {
}
