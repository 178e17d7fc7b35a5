/*
 * Resource endpoints under /resource, inheriting CRUD from SysResourceMapping and adding a tree
 * endpoint that hands bound query filters straight to the inherited service.
 */
package cn.zenmerex.system.controller;

import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysResourceData;
import cn.zenmerex.system.mp.mapping.SysResourceMapping;
import cn.zenmerex.system.mp.model.SysResourceModel;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统资源 控制器
 */
@RestController
@RequestMapping("/resource")
public class SysResourceController extends SysResourceMapping {

    /**
     * Filters arrive as query parameters and are not validated here.
     */
    @GetMapping(value = "tree", produces = "application/json")
    R<List<SysResourceModel>> tree(SysResourceData data) {
        return this.service.tree(data);
    }
}
