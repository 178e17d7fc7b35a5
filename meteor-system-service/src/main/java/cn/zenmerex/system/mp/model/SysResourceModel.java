package cn.zenmerex.system.mp.model;

import cn.zenmerex.common.model.TreeModel;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统资源模型
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysResourceModel extends TreeModel<SysResourceModel> {

    /**
     * 资源名称
     */
    private String resourceName;

    /**
     * 应用id
     */
    @JsonSerialize(using = ToStringSerializer.class)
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
