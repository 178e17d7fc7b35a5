package cn.zenmerex.system.mp.entity;

import cn.zenmerex.common.database.mp.SysEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统应用表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("sys_application")
public class SysApplicationEntity extends SysEntity {

    /**
     * 应用名称
     */
    private String appName;

}
