/*
 * Declares MyBatis access to department rows. It inherits the generic MeteorBaseMapper operations
 * for SysDeptEntity and adds parent-based lookups, a tree query and a dictionary query.
 */
package cn.zenmerex.system.mp.mapper;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;
import cn.zenmerex.system.mp.data.SysDeptData;
import cn.zenmerex.system.mp.dict.DeptDict;
import cn.zenmerex.system.mp.entity.SysDeptEntity;
import cn.zenmerex.system.mp.model.SysDeptModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Component;

/**
 * ISysDeptMapper
 */
@Component
public interface ISysDeptMapper extends MeteorBaseMapper<SysDeptEntity> {

  /**
   * The inline SQL returns only rows with enabled = 1. Its aliases deptId and deptName match the
   * properties of DeptDict.
   */
  @Select("SELECT id as deptId, dept_name as deptName FROM sys_dept where enabled = 1")
  List<DeptDict> deptDict();

  List<Long> getDeptIdsByParentId(@Param("parentId") Long parentId);

  /**
   * 获取树型结构
   *
   * @param deptData
   * @return
   */
  List<SysDeptModel> getDeptTree(SysDeptData deptData);

  /**
   * 根据父部门Id 获取部门列表
   *
   * @param parentId
   * @return
   */
  List<SysDeptModel> getDeptByParentId(@Param("parentId") Long parentId);

}
