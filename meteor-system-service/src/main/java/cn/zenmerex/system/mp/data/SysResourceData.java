package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统资源请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysResourceData extends PageData {

    /**
     * 资源名称
     */
    private String resourceName;

    /**
     * 父资源id
     */
    private Long parentId;

    /**
     * 应用id
     */
    private Long appId;

    /**
     * 资源路径
     */
    private String resourcePath;

    /**
     * 排列序号
     */
    private Integer sortOrder;

}
