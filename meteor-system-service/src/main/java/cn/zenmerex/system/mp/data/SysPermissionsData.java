package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色权限请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysPermissionsData extends PageData {

    /**
     * 角色id
     */
    private Long roleId;

    /**
     * 资源id集合
     */
    private List<Long> resourceIds;

}
