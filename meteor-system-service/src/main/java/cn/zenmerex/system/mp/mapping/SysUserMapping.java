/*
 * Sends user requests to ISysUserService and returns its result without change. The write handlers
 * read JSON bodies, and find, list and page take their fields from query parameters.
 */
package cn.zenmerex.system.mp.mapping;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysUserData;
import cn.zenmerex.system.mp.model.SysUserModel;
import cn.zenmerex.system.mp.service.ISysUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SysUserMapping
 */
public class SysUserMapping {

  /**
   * Injected by Spring, and the target of every handler.
   */
  @Autowired
  protected ISysUserService service;

  /**
   * Only constraints in BaseData.Create run, and other groups are skipped.
   */
  @PostMapping(value = "create", produces = "application/json", consumes = "application/json")
  R<String> create(@RequestBody @Validated(BaseData.Create.class) SysUserData data) {
    return this.service.create(data);
  }

  /**
   * Checked against the Modify group instead of Create.
   */
  @PutMapping(value = "modify", produces = "application/json", consumes = "application/json")
  R<String> modify(@RequestBody @Validated(BaseData.Modify.class) SysUserData data) {
    return this.service.modify(data);
  }

  /**
   * Although it is a DELETE, this handler reads a JSON request body.
   */
  @DeleteMapping(value = "remove", produces = "application/json", consumes = "application/json")
  R<String> remove(@RequestBody @Validated(BaseData.Remove.class) SysUserData data) {
    return this.service.remove(data);
  }

  @GetMapping(value = "find", produces = "application/json")
  R<SysUserModel> find(@Validated(BaseData.Find.class) SysUserData data) {
    return this.service.find(data);
  }

  /**
   * No validation runs, so any parameter set reaches the service.
   */
  @GetMapping(value = "list", produces = "application/json")
  R<List<SysUserModel>> list(SysUserData data) {
    return this.service.list(data);
  }

  /**
   * Returns PageModel outright rather than wrapped in R.
   */
  @GetMapping(value = "page", produces = "application/json")
  PageModel<SysUserModel> page(@Validated(BaseData.Page.class) SysUserData data) {
    return this.service.page(data);
  }

}
