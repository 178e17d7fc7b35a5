package cn.zenmerex.common.database.data;

import lombok.Data;

/**
 * 数据源连接信息
 */
@Data
public class DataSourceData {

    /** 连接地址 */
    private String url;

    /** 驱动类 */
    private String driveClass;

    /** 用户名 */
    private String username;

    /** 密码 */
    private String password;
}
