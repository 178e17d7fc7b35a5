/*
 * Shared request base holding id and ids, plus empty marker interfaces used as validation groups,
 * so each operation checks only the constraints tagged with its group.
 */
package cn.zenmerex.common.data;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 请求数据基类，含校验分组
 */
@Data
public class BaseData {

    /** 主键 */
    @NotNull(message = "id不能为空", groups = {Modify.class, Find.class})
    private Long id;

    /** 主键集合 */
    @NotEmpty(message = "ids不能为空", groups = Remove.class)
    private List<Long> ids;

    public interface Create {
    }

    public interface Modify {
    }

    public interface Remove {
    }

    public interface Find {
    }

    public interface Page {
    }
}
