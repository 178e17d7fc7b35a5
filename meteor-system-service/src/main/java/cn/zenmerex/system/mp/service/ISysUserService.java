package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.system.mp.data.SysUserData;
import cn.zenmerex.system.mp.data.SysUserRoleData;
import cn.zenmerex.system.mp.dict.UserDict;
import cn.zenmerex.system.mp.entity.SysUserEntity;
import cn.zenmerex.system.mp.model.SysUserModel;

import java.util.List;

/**
 * 用户表 服务类
 *
 */
public interface ISysUserService extends IMeteorService<SysUserEntity> {

    /**
     * 创建用户
     *
     * @param data 用户数据
     * @return 创建结果
     */
    R<String> create(SysUserData data);

    /**
     * 修改用户
     *
     * @param data 用户数据
     * @return 更新结果
     */
    R<String> modify(SysUserData data);

    /**
     * 删除用户
     *
     * @param data 用户数据
     * @return 删除结果
     */
    R<String> remove(SysUserData data);

    /**
     * 查询用户
     *
     * @param data 用户数据
     * @return 查询结果
     */
    R<SysUserModel> find(SysUserData data);

    /**
     * 获取用户列表
     *
     * @param data 查询条件
     * @return 查询结果
     */
    R<List<SysUserModel>> list(SysUserData data);

    /**
     * 获取用户角色信息
     *
     * @param data 用户角色数据
     * @return 角色id
     */
    R<List<String>> userRole(SysUserRoleData data);

    /**
     * 授予用户角色信息
     *
     * @param data 用户角色数据
     * @return 授权结果
     */
    R<String> grantRole(SysUserRoleData data);

    /**
     * 查询用户分页信息
     *
     * @param data 用户数据
     * @return 分页信息
     */
    PageModel<SysUserModel> page(SysUserData data);

    /**
     * 获取用户字典
     *
     * @return 用户集合
     */
    R<List<UserDict>> dict();

    /**
     * 通过Token获取用户信息
     *
     * @param token Token
     * @return 用户信息
     */
    R<UserInfo> userInfoByToken(String token);

    /**
     * 邮箱登录
     *
     * @param email 邮箱
     * @param code  验证码
     * @return 登录结果
     */
    R<String> emailLogin(String email, String code);

    /**
     * 修改用户密码
     *
     * @param data 用户数据
     * @return 更新结果
     */
    R<String> modifyPwd(SysUserData data);

    /**
     * 根据部门Id集合获取其下的用户Id集合
     *
     * @param deptIds 部门id集合
     * @return 用户id集合
     */
    R<List<Long>> getUserIdsByDeptIds(List<Long> deptIds);

    /**
     * 根据部门Id集合获取其下的用户信息
     *
     * @param deptIds 部门id集合
     * @return 用户集合
     */
    R<List<UserInfo>> getUsersByDeptIds(List<Long> deptIds);

}
