package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysRoleData extends PageData {

    /**
     * 角色名称
     */
    private String roleName;

}
