/*
 * Extends MeteorBaseMapper for SysResourceEntity with three queries, keyed by a user id or by
 * resource ids.
 */
package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.entity.SysResourceEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ISysResourceMapper
 */
public interface ISysResourceMapper extends MeteorBaseMapper<SysResourceEntity> {

  List<Long> getPermissionsIds(@Param("userId") Long userId);

  /**
   * The list is bound under the name resIds, which the statement must reference.
   */
  List<SysResourceEntity> getResourceByChildId(@Param("resIds") List<Long> resIds);

  List<Long> getAppIdsByUserId(@Param("userId") Long userId);

}
