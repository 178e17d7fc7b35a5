package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysUserData extends PageData {

    /**
     * 用户名
     */
    private String username;

    /**
     * 密码
     */
    private String password;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 部门id
     */
    private Long deptId;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 是否启用
     */
    private Integer enabled;

    /**
     * 原密码
     */
    private String oldPassword;

}
