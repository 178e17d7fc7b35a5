package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_user")
public class SysUserEntity extends SysEntity {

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

}
