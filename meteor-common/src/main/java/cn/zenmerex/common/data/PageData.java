package cn.zenmerex.common.data;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分页请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageData extends BaseData {

    /** 当前页码 */
    @NotNull(message = "current不能为空", groups = Page.class)
    private Integer current;

    /** 每页显示条数 */
    @NotNull(message = "pageSize不能为空", groups = Page.class)
    private Integer pageSize;

    /** 排序字段 */
    private String sortField;

    /** 排序方式：1 升序，2 降序 */
    private String sortBy;
}
