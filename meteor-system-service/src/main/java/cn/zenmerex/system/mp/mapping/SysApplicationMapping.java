/*
 * Forwards HTTP requests about applications to ISysApplicationService and returns its result as
 * is. The write handlers take a JSON body, and the read handlers bind query parameters.
 */
package cn.zenmerex.system.mp.mapping;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysApplicationData;
import cn.zenmerex.system.mp.model.SysApplicationModel;
import cn.zenmerex.system.mp.service.ISysApplicationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SysApplicationMapping
 */
public class SysApplicationMapping {

  /**
   * Injected by Spring, and shared by every handler as its only collaborator.
   */
  @Autowired
  protected ISysApplicationService service;

  /**
   * Spring checks only the BaseData.Create group before the service runs, and a failure stops the
   * call there.
   */
  @PostMapping(value = "create", produces = "application/json", consumes = "application/json")
  R<String> create(@RequestBody @Validated(BaseData.Create.class) SysApplicationData data) {
    return this.service.create(data);
  }

  /**
   * Uses the Modify group, so its required fields can differ from create.
   */
  @PutMapping(value = "modify", produces = "application/json", consumes = "application/json")
  R<String> modify(@RequestBody @Validated(BaseData.Modify.class) SysApplicationData data) {
    return this.service.modify(data);
  }

  /**
   * The DELETE reads a JSON body rather than query parameters.
   */
  @DeleteMapping(value = "remove", produces = "application/json", consumes = "application/json")
  R<String> remove(@RequestBody @Validated(BaseData.Remove.class) SysApplicationData data) {
    return this.service.remove(data);
  }

  @GetMapping(value = "find", produces = "application/json")
  R<SysApplicationModel> find(@Validated(BaseData.Find.class) SysApplicationData data) {
    return this.service.find(data);
  }

  /**
   * Skips validation, so an empty query still reaches the service.
   */
  @GetMapping(value = "list", produces = "application/json")
  R<List<SysApplicationModel>> list(SysApplicationData data) {
    return this.service.list(data);
  }

  /**
   * Answers with a bare PageModel instead of R, unlike the others.
   */
  @GetMapping(value = "page", produces = "application/json")
  PageModel<SysApplicationModel> page(@Validated(BaseData.Page.class) SysApplicationData data) {
    return this.service.page(data);
  }
}
