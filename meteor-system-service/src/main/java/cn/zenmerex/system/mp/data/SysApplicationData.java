package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统应用请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysApplicationData extends PageData {

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 来源，1 为选择系统
     */
    private Integer source;

}
