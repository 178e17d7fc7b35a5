package cn.zenmerex.common.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 树结构模型
 */
@Data
public class TreeModel<T> {

    /** 主键 */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /** 父级id */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    /** 子节点 */
    private List<T> children = new ArrayList<>();
}
