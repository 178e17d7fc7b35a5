package cn.zenmerex.common.model;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
public class UserInfo {

    /** 用户id */
    private Long userId;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 邮箱 */
    private String email;
}
