package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统资源表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_resource")
public class SysResourceEntity extends SysEntity {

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
