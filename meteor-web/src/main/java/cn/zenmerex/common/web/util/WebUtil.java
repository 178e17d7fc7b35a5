/*
 * Finds the servlet request bound to the current thread through Spring's request context holder,
 * giving null when none is bound.
 */
package cn.zenmerex.common.web.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Web 工具类
 */
public class WebUtil {

    /**
     * 获取当前请求，不在请求线程中时返回 null
     */
    public static HttpServletRequest getRequest() {
        // The cast assumes servlet-based attributes; any other attribute type bound to the thread
        // would throw ClassCastException here.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return attributes == null ? null : attributes.getRequest();
    }
}
