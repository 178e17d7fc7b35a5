package cn.zenmerex.system.controller;

import cn.zenmerex.system.mp.mapping.SysApplicationMapping;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统应用 控制器
 */
@RestController
@RequestMapping("/application")
public class SysApplicationController extends SysApplicationMapping {
}
