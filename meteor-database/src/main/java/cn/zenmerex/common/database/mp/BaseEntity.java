package cn.zenmerex.common.database.mp;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 实体基类，字段由 MeteorMetaObjectHandler 填充
 */
@Data
public class BaseEntity implements Serializable {

    /** 创建时间 */
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /** 更新时间 */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /** 删除标识 */
    @TableField(fill = FieldFill.INSERT)
    private Integer deleted;

    /** 版本 */
    @TableField(fill = FieldFill.INSERT)
    private Integer version;

    /** 创建人 */
    @TableField(fill = FieldFill.INSERT)
    private Long creator;

    /** 数据权限 */
    @TableField(fill = FieldFill.INSERT)
    private String dataPerm;

    /** 备注 */
    private String remark;
}
