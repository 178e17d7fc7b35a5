package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_role")
public class SysRoleEntity extends SysEntity {

    /**
     * 角色名称
     */
    private String roleName;

}
