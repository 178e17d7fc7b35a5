package cn.zenmerex.system.mp.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

/**
 * 接口授权模型
 */
@Data
public class SysAccessModel {

    /**
     * 主键
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * 应用id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    /**
     * 接口地址
     */
    private String apiUrl;

    /**
     * 统计日期
     */
    private String accessDate;

    /**
     * 请求量
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long accessCount;

}
