/*
 * Relays role requests to ISysRoleService and returns the service result unchanged. Create, modify
 * and remove take JSON bodies, while find, list and page are filled from query parameters.
 */
package cn.zenmerex.system.mp.mapping;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysRoleData;
import cn.zenmerex.system.mp.model.SysRoleModel;
import cn.zenmerex.system.mp.service.ISysRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SysRoleMapping
 */
public class SysRoleMapping {

  /**
   * Field-injected by Spring, and the single delegate for all handlers.
   */
  @Autowired
  protected ISysRoleService service;

  /**
   * Spring checks only the BaseData.Create group before calling the service.
   */
  @PostMapping(value = "create", produces = "application/json", consumes = "application/json")
  R<String> create(@RequestBody @Validated(BaseData.Create.class) SysRoleData data) {
    return this.service.create(data);
  }

  /**
   * Validates the Modify group, whose required fields may differ from Create.
   */
  @PutMapping(value = "modify", produces = "application/json", consumes = "application/json")
  R<String> modify(@RequestBody @Validated(BaseData.Modify.class) SysRoleData data) {
    return this.service.modify(data);
  }

  /**
   * A DELETE that expects SysRoleData as a JSON body.
   */
  @DeleteMapping(value = "remove", produces = "application/json", consumes = "application/json")
  R<String> remove(@RequestBody @Validated(BaseData.Remove.class) SysRoleData data) {
    return this.service.remove(data);
  }

  @GetMapping(value = "find", produces = "application/json")
  R<SysRoleModel> find(@Validated(BaseData.Find.class) SysRoleData data) {
    return this.service.find(data);
  }

  /**
   * Unvalidated, so an empty query passes through.
   */
  @GetMapping(value = "list", produces = "application/json")
  R<List<SysRoleModel>> list(SysRoleData data) {
    return this.service.list(data);
  }

  /**
   * Sends PageModel directly, not inside R like the other handlers.
   */
  @GetMapping(value = "page", produces = "application/json")
  PageModel<SysRoleModel> page(@Validated(BaseData.Page.class) SysRoleData data) {
    return this.service.page(data);
  }
}
