package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接口授权请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysAccessData extends PageData {

    /**
     * 应用id
     */
    private Long appId;

    /**
     * 接口地址
     */
    private String apiUrl;

}
