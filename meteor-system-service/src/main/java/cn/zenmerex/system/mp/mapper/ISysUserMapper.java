package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.dict.UserDict;
import cn.zenmerex.system.mp.entity.SysUserEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * ISysUserMapper
 */
public interface ISysUserMapper extends MeteorBaseMapper<SysUserEntity> {

  /**
   * 获取字典列表
   *
   * @return List<UserDict>
   */
  @Select("SELECT id as userId, nickname, email, enabled, dept_id as deptId, avatar FROM sys_user where nickname != '超管'")
  List<UserDict> userDict();

  /**
   * 根据部门ID 集合 获取 用户ID集合
   * @param deptIds
   * @return
   */
  List<Long> getUserIdsByDeptIds(@Param("deptIds") List<Long> deptIds);
}
