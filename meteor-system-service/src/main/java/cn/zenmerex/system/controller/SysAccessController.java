package cn.zenmerex.system.controller;

import cn.zenmerex.system.mp.mapping.SysAccessMapping;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口授权 控制器
 */
@RestController
@RequestMapping("/access")
public class SysAccessController extends SysAccessMapping {
}
