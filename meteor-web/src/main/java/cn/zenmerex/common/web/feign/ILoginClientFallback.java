/*
 * Answers token lookups with a failure result whenever Feign routes the login client call to this
 * fallback.
 */
package cn.zenmerex.common.web.feign;

import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;

import org.springframework.stereotype.Component;

/**
 * 登陆服务降级处理
 */
@Component
public class ILoginClientFallback implements ILoginClient {

    @Override
    public R<UserInfo> userInfoByToken(String token) {
        return R.failure("未获取到账号信息");
    }
}
