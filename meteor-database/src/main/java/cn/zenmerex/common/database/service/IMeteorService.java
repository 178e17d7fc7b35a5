/*
 * Project service contract that adds nothing to the MyBatis-Plus IService methods.
 */
package cn.zenmerex.common.database.service;

import com.baomidou.mybatisplus.extension.service.IService;

public interface IMeteorService<T> extends IService<T> {
}
