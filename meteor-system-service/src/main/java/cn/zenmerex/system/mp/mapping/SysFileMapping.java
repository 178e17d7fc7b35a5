/*
 * Routes file requests to ISysFileService and returns its result unchanged. Create and modify take
 * multipart form data, remove takes a JSON body, and find, list and page bind query parameters.
 */
package cn.zenmerex.system.mp.mapping;

import cn.zenmerex.common.data.BaseData;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysFileData;
import cn.zenmerex.system.mp.model.SysFileModel;
import cn.zenmerex.system.mp.service.ISysFileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SysFileMapping
 */
public class SysFileMapping {

  /**
   * Injected by Spring, and the delegate for every handler.
   */
  @Autowired
  protected ISysFileService service;

  @PostMapping(value = "create", produces = "application/json", consumes = "multipart/form-data")
  R<String> create(@Validated(BaseData.Create.class) SysFileData data) {
    return this.service.create(data);
  }

  /**
   * A multipart PUT like create, but validated against the Modify group.
   */
  @PutMapping(value = "modify", produces = "application/json", consumes = "multipart/form-data")
  R<String> modify(@Validated(BaseData.Modify.class) SysFileData data) {
    return this.service.modify(data);
  }

  /**
   * Unlike create and modify, remove expects a JSON body.
   */
  @DeleteMapping(value = "remove", produces = "application/json", consumes = "application/json")
  R<String> remove(@RequestBody @Validated(BaseData.Remove.class) SysFileData data) {
    return this.service.remove(data);
  }

  /**
   * Fields bind from query parameters under the Find group.
   */
  @GetMapping(value = "find", produces = "application/json")
  R<SysFileModel> find(@Validated(BaseData.Find.class) SysFileData data) {
    return this.service.find(data);
  }

  /**
   * Not validated, so the service receives whatever parameters arrive.
   */
  @GetMapping(value = "list", produces = "application/json")
  R<List<SysFileModel>> list(SysFileData data) {
    return this.service.list(data);
  }

  /**
   * Returns PageModel directly, outside the R wrapper.
   */
  @GetMapping(value = "page", produces = "application/json")
  PageModel<SysFileModel> page(@Validated(BaseData.Page.class) SysFileData data) {
    return this.service.page(data);
  }
}
