package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysApplicationEntity;

/**
 * ISysApplicationMapper
 */
public interface ISysApplicationMapper extends MeteorBaseMapper<SysApplicationEntity> {
}
