package cn.zenmerex.common.database.mp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统实体基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysEntity extends BaseEntity {

    /** 主键 */
    private Long id;
}
