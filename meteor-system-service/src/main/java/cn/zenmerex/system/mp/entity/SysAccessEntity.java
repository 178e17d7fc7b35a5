package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接口授权表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_access")
public class SysAccessEntity extends SysEntity {

    /**
     * 应用id
     */
    private Long appId;

    /**
     * 接口地址
     */
    private String apiUrl;

}
