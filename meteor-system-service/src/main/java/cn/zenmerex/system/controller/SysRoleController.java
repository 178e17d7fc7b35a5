/*
 * Role endpoints under /role: CRUD comes from SysRoleMapping, plus endpoints that assign resource
 * permissions to a role and read them back, each delegating to the inherited service.
 */
package cn.zenmerex.system.controller;

import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysPermissionsData;
import cn.zenmerex.system.mp.mapping.SysRoleMapping;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色 控制器
 */
@RestController
@RequestMapping("/role")
public class SysRoleController extends SysRoleMapping {

  /**
   * Takes a JSON body carrying roleId and resourceIds; no validation group is applied here.
   */
  @PostMapping(value = "addPerm", produces = "application/json", consumes = "application/json")
  R<String> addPerm(@RequestBody SysPermissionsData data) {
    return this.service.addPerm(data);
  }

  /**
   * Reads its SysPermissionsData fields from query parameters rather than a body.
   */
  @GetMapping(value = "getPerm", produces = "application/json")
  R<List<String>> getPerm(SysPermissionsData data) {
    return this.service.getPerm(data);
  }
}
