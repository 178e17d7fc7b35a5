/*
 * Paged response that extends R with the page items as its List payload and adds paging counters.
 * Equality includes the inherited R fields, and Lombok's chained setters return the instance.
 */
package cn.zenmerex.common.model;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Schema(title = "分页响应模型")
@EqualsAndHashCode(callSuper = true)
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
public class PageModel<T> extends R<List<T>> {

    @Schema(name = "当前页码", required = true)
    private int current;

    @Schema(name = "每页显示条数", required = true)
    private int pageSize;

    /**
     * Set by callers; nothing here computes it from total.
     */
    @Schema(name = "总页数", required = true)
    private int pages;

    @Schema(name = "总条数", required = true)
    private int total;
}
