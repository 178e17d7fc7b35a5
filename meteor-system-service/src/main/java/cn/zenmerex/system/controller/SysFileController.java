package cn.zenmerex.system.controller;

import cn.zenmerex.system.mp.mapping.SysFileMapping;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 文件 控制器
 */
@RestController
@RequestMapping("/file")
public class SysFileController extends SysFileMapping {
}
