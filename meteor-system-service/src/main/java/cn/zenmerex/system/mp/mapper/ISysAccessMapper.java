package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysAccessEntity;
import cn.zenmerex.system.mp.model.SysAccessModel;

import java.util.List;

/**
 * ISysAccessMapper
 */
public interface ISysAccessMapper extends MeteorBaseMapper<SysAccessEntity> {

  /**
   * 统计请求量
   * @return
   */
  List<SysAccessModel> statistics();
}
