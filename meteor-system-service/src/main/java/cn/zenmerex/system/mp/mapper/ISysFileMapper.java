package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysFileEntity;

/**
 * ISysFileMapper
 */
public interface ISysFileMapper extends MeteorBaseMapper<SysFileEntity> {
}
