/*
 * User endpoints under /user, extending the CRUD handlers of SysUserMapping with role grants, a
 * user dictionary, token lookup, email-code login, password change and department-based user
 * lookups. Each handler passes its bound input straight to the inherited service and returns the
 * service's R unchanged; only modifyPwd validates its body.
 */
package cn.zenmerex.system.controller;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.system.mp.data.SysUserData;
import cn.zenmerex.system.mp.data.SysUserRoleData;
import cn.zenmerex.system.mp.dict.UserDict;
import cn.zenmerex.system.mp.mapping.SysUserMapping;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户 控制器
 */
@RestController
@RequestMapping("/user")
public class SysUserController extends SysUserMapping {

  @GetMapping(value = "userRole", produces = "application/json")
  R<List<String>> userRole(SysUserRoleData data) {
    return this.service.userRole(data);
  }

  /**
   * Expects a JSON body with userId and roleIds.
   */
  @PostMapping(value = "grantRole", produces = "application/json", consumes = "application/json")
  R<String> grantRole(@RequestBody SysUserRoleData data) {
    return this.service.grantRole(data);
  }

  @GetMapping(value = "dict", produces = "application/json")
  R<List<UserDict>> dict() {
    return this.service.dict();
  }

  /**
   * token is a required query parameter, so a request without it is rejected by Spring before the
   * service runs.
   */
  @GetMapping(value = "userInfoByToken", produces = "application/json")
  R<UserInfo> userInfoByToken(@RequestParam("token") String token) {
    return this.service.userInfoByToken(token);
  }

  /**
   * email and code arrive as request parameters on a POST, not as a JSON body, so no consumes type
   * is declared.
   */
  @PostMapping(value = "emailLogin", produces = "application/json")
  R<String> emailLogin(@RequestParam("email") String email, @RequestParam("code") String code) {
    return this.service.emailLogin(email, code);
  }

  /**
   * The Modify group requires a non-null id from BaseData; the password fields are not checked
   * here.
   */
  @PutMapping(value = "modifyPwd", produces = "application/json", consumes = "application/json")
  R<String> modifyPwd(@RequestBody @Validated(BaseData.Modify.class) SysUserData data) {
    return this.service.modifyPwd(data);
  }

  /**
   * deptIds binds from a repeated or comma-separated parameter; deptIds=1,2 gives [1, 2].
   */
  @GetMapping(value = "getUserIdsByDeptIds", produces = "application/json")
  R<List<Long>> getUserIdsByDeptIds(@RequestParam("deptIds") List<Long> deptIds) {
    return this.service.getUserIdsByDeptIds(deptIds);
  }

  @GetMapping(value = "getUsersByDeptIds", produces = "application/json")
  R<List<UserInfo>> getUsersByDeptIds(@RequestParam("deptIds") List<Long> deptIds) {
    return this.service.getUsersByDeptIds(deptIds);
  }
}
