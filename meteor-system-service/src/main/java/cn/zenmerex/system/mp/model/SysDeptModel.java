/*
 * Department view model that sits in a department tree through TreeModel, adding name, leader,
 * type and sort order fields.
 */
package cn.zenmerex.system.mp.model;

import cn.zenmerex.common.model.TreeModel;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * callSuper makes equals and hashCode include the inherited TreeModel fields, not just the four
 * declared here.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SysDeptModel extends TreeModel<SysDeptModel> {

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 负责人id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long leaderId;

    /**
     * 部门类型
     */
    private Integer deptType;

    /**
     * 排列序号
     */
    private Integer sortOrder;

}
