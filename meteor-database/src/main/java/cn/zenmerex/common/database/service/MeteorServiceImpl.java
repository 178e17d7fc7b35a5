/*
 * Binds the MyBatis-Plus service implementation to mappers that extend MeteorBaseMapper, with no
 * behaviour of its own.
 */
package cn.zenmerex.common.database.service;

import cn.zenmerex.common.database.mapper.MeteorBaseMapper;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

public class MeteorServiceImpl<M extends MeteorBaseMapper<T>, T> extends ServiceImpl<M, T> implements IMeteorService<T> {

}
