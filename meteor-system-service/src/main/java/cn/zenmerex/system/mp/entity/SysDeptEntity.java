package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部门表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_dept")
public class SysDeptEntity extends SysEntity {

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
