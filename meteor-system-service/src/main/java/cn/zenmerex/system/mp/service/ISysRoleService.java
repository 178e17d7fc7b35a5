package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysPermissionsData;
import cn.zenmerex.system.mp.data.SysRoleData;
import cn.zenmerex.system.mp.entity.SysRoleEntity;
import cn.zenmerex.system.mp.model.SysRoleModel;

import java.util.List;

/**
 * 角色表 服务类
 *
 */
public interface ISysRoleService extends IMeteorService<SysRoleEntity> {

  /**
   * 创建角色
   *
   * @param data 角色数据
   * @return 创建结果
   */
  R<String> create(SysRoleData data);

  /**
   * 修改角色
   *
   * @param data 角色数据
   * @return 更新结果
   */
  R<String> modify(SysRoleData data);

  /**
   * 删除角色
   *
   * @param data 角色数据
   * @return 删除结果
   */
  R<String> remove(SysRoleData data);

  /**
   * 查询角色
   *
   * @param data 角色数据
   * @return 查询结果
   */
  R<SysRoleModel> find(SysRoleData data);

  /**
   * 获取角色列表
   *
   * @param data 查询条件
   * @return 查询结果
   */
  R<List<SysRoleModel>> list(SysRoleData data);

  /**
   * 查询角色分页信息
   *
   * @param data 角色数据
   * @return 分页信息
   */
  PageModel<SysRoleModel> page(SysRoleData data);

  /**
   * 角色授权
   *
   * @param data 权限数据
   * @return 创建结果
   */
  R<String> addPerm(SysPermissionsData data);

  /**
   * 角色权限
   * @param data 权限数据
   * @return 权限编码
   */
  R<List<String>> getPerm(SysPermissionsData data);
}
