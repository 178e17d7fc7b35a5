package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysUserRoleEntity;

/**
 * ISysUserRoleMapper
 */
public interface ISysUserRoleMapper extends MeteorBaseMapper<SysUserRoleEntity> {
}
