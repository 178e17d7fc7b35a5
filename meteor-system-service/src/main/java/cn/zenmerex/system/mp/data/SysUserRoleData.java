package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户角色请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysUserRoleData extends PageData {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 角色id集合
     */
    private List<Long> roleIds;

}
