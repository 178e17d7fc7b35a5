package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部门请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysDeptData extends PageData {

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 父部门id
     */
    private Long parentId;

    /**
     * 负责人id
     */
    private Long leaderId;

    /**
     * 部门类型
     */
    private Integer deptType;

    /**
     * 排列序号
     */
    private Integer sortOrder;

    /**
     * 是否启用
     */
    private Integer enabled;

}
