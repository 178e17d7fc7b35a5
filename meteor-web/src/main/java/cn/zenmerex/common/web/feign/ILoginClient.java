package cn.zenmerex.common.web.feign;

import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 登陆相关用户信息
 */
@FeignClient(name = "meteor-system-service", contextId = "loginClient", path = "/user", fallback = ILoginClientFallback.class)
public interface ILoginClient {

    /**
     * 根据token获取用户信息
     * @param token token
     * @return 用户信息
     */
    @GetMapping(value = "userInfoByToken", produces = "application/json")
    R<UserInfo> userInfoByToken(@RequestParam("token") String token);

}
