/*
 * Forwards department requests to ISysDeptService, and each handler returns the service result
 * untouched. Create, modify and remove read JSON bodies, while find, list and page bind query
 * parameters.
 */
package cn.zenmerex.system.mp.mapping;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysDeptData;
import cn.zenmerex.system.mp.model.SysDeptModel;
import cn.zenmerex.system.mp.service.ISysDeptService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SysDeptMapping
 */
public class SysDeptMapping {

  /**
   * Field-injected by Spring, and used by every handler.
   */
  @Autowired
  protected ISysDeptService service;

  /**
   * Only constraints tagged BaseData.Create are checked here.
   */
  @PostMapping(value = "create", produces = "application/json", consumes = "application/json")
  R<String> create(@RequestBody @Validated(BaseData.Create.class) SysDeptData data) {
    return this.service.create(data);
  }

  /**
   * Applies the Modify group, so fields required only for create are not enforced.
   */
  @PutMapping(value = "modify", produces = "application/json", consumes = "application/json")
  R<String> modify(@RequestBody @Validated(BaseData.Modify.class) SysDeptData data) {
    return this.service.modify(data);
  }

  /**
   * Even as a DELETE, this handler reads SysDeptData from a JSON body.
   */
  @DeleteMapping(value = "remove", produces = "application/json", consumes = "application/json")
  R<String> remove(@RequestBody @Validated(BaseData.Remove.class) SysDeptData data) {
    return this.service.remove(data);
  }

  @GetMapping(value = "find", produces = "application/json")
  R<SysDeptModel> find(@Validated(BaseData.Find.class) SysDeptData data) {
    return this.service.find(data);
  }

  @GetMapping(value = "list", produces = "application/json")
  R<List<SysDeptModel>> list(SysDeptData data) {
    return this.service.list(data);
  }

  /**
   * Returns PageModel unwrapped, so its shape differs from the R responses.
   */
  @GetMapping(value = "page", produces = "application/json")
  PageModel<SysDeptModel> page(@Validated(BaseData.Page.class) SysDeptData data) {
    return this.service.page(data);
  }
}
