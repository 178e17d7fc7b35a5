/*
 * Department endpoints under /dept: CRUD handlers come from SysDeptMapping, and this class adds a
 * tree view and a name dictionary, both delegating to the inherited service.
 */
package cn.zenmerex.system.controller;

import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysDeptData;
import cn.zenmerex.system.mp.dict.DeptDict;
import cn.zenmerex.system.mp.mapping.SysDeptMapping;
import cn.zenmerex.system.mp.model.SysDeptModel;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 部门 控制器
 */
@RestController
@RequestMapping("/dept")
public class SysDeptController extends SysDeptMapping {

  /**
   * Filters bind from query parameters into SysDeptData with no validation group, so any field may
   * be absent.
   */
  @GetMapping(value = "tree", produces = "application/json")
  R<List<SysDeptModel>> tree(SysDeptData data) {
    return this.service.tree(data);
  }

  @GetMapping(value = "dict", produces = "application/json")
  R<List<DeptDict>> dict() {
    return this.service.dict();
  }
}
