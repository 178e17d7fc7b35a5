package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色权限表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_permissions")
public class SysPermissionsEntity extends SysEntity {

    /**
     * 角色id
     */
    private Long roleId;

    /**
     * 资源id
     */
    private Long resourceId;

}
