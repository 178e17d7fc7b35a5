/*
 * Bridges PageHelper and PageModel: startPage sets up paging and optional ordering for the next
 * query on the current thread, and toPage reads the paging metadata back from that query's list.
 */
package cn.zenmerex.common.database.util;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.lang.PatternPool;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;
import cn.zenmerex.common.data.PageData;
import cn.zenmerex.common.enums.OrderType;
import cn.zenmerex.common.model.PageModel;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Objects;

public class PageUtil {

    /**
     * 分页插件,自动进行分页；排序字段只接受字段名（字母、数字、下划线），否则不排序
     */
    public static void startPage(PageData request) {
        // PageHelper keeps this page in a thread-local, so the mapper query must follow directly
        // on the same thread.
        Page<Object> page = PageHelper.startPage(request.getCurrent(), request.getPageSize());
        if (ReUtil.isMatch(PatternPool.GENERAL, request.getSortField())) {
            // Example: sortField createTime with sortBy equal to the ASC code gives create_time
            // plus the ascending keyword; any other sortBy, including one that won't convert to an
            // int, sorts descending.
            page.setOrderBy(StrUtil.toUnderlineCase(request.getSortField()) + " " + (Objects.equals(Convert.toInt(request.getSortBy()), OrderType.ASC.getCode()) ? OrderType.ASC.getDesc() : OrderType.DESC.getDesc()));
        }
    }

    /**
     * PO转换VO
     *
     * @param list  PO集合
     * @param clazz VO
     * @param <T>   VO
     * @param <E>   PO
     * @return PageModel
     */
    public static <T, E> PageModel<T> toPage(List<E> list, Class<T> clazz) {
        // Metadata is read from the list itself, so pass the list the paged query returned; the
        // total is narrowed to int.
        PageInfo<E> pageInfo = new PageInfo<>(list);
        PageModel<T> pageModel = new PageModel<>();
        pageModel.setCurrent(pageInfo.getPageNum()).setPageSize(pageInfo.getPageSize()).setPages(pageInfo.getPages()).setTotal((int) pageInfo.getTotal()).setData(Convert.toList(clazz, list));
        return pageModel;
    }

    /**
     * list转换成PageModel
     *
     * @param list list列表
     * @param <T>  type
     * @return PageModel
     */
    public static <T> PageModel<T> toPage(List<T> list) {
        PageInfo<T> pageInfo = new PageInfo<>(list);
        PageModel<T> pageModel = new PageModel<>();
        pageModel.setCurrent(pageInfo.getPageNum()).setPageSize(pageInfo.getPageSize()).setPages(pageInfo.getPages()).setTotal((int) pageInfo.getTotal()).setData(list);
        return pageModel;
    }
}
