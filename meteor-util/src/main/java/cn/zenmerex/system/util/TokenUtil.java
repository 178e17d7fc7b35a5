/*
 * Looks up the current user by sending the "meteor-auth" request header to the login client bean,
 * returning null when there is no request, no header, or a failed result.
 */
package cn.zenmerex.system.util;

import cn.hutool.extra.spring.SpringUtil;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.common.web.feign.ILoginClient;
import cn.zenmerex.common.web.util.WebUtil;

import javax.servlet.http.HttpServletRequest;

public class TokenUtil {

    /**
     * 根据 token 获取用户信息
     *
     * @return {@link UserInfo}
     */
    public static UserInfo getUserInfo() {
        // 获取 request
        HttpServletRequest request = WebUtil.getRequest();
        if (request == null) {
            return null;
        }
        // 获取用户中心的客户端
        ILoginClient userClient = SpringUtil.getBean(ILoginClient.class);
        // 获取请求头里的 token
        String token = request.getHeader("meteor-auth");
        // A missing header returns before any client call is made.
        if (token == null) {
            return null;
        }
        // 获取用户信息
        R<UserInfo> userInfo = userClient.userInfoByToken(token);
        // 获取失败
        if (userInfo.isFailure()){
            // Failure also yields null, so callers cannot tell it from a missing token.
            return null;
        }else {
            // 获取成功
            return userInfo.getData();
        }
    }

}
