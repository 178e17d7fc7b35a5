/*
 * Create, modify, remove, find, list and page operations for interface access grants, with
 * persistence left to the MyBatis-Plus base service. Incoming SysAccessData is copied into a
 * SysAccessEntity with Hutool Convert. Boolean results become R success or a ResultType failure.
 * list and page share getWrapper, so both filter on the same non-null fields and sort newest
 * first.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.convert.Convert;
import cn.zenmerex.common.database.mp.BaseEntity;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysAccessData;
import cn.zenmerex.system.mp.entity.SysAccessEntity;
import cn.zenmerex.system.mp.mapper.ISysAccessMapper;
import cn.zenmerex.system.mp.model.SysAccessModel;
import cn.zenmerex.system.mp.service.ISysAccessService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 接口授权 服务实现类
 *
 */
@Service
public class SysAccessServiceImpl extends MeteorServiceImpl<ISysAccessMapper, SysAccessEntity> implements ISysAccessService {

    @Override
    public R<String> create(SysAccessData data) {
        SysAccessEntity entity = Convert.convert(SysAccessEntity.class, data);
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysAccessData data) {
        SysAccessEntity entity = Convert.convert(SysAccessEntity.class, data);
        // updateById returns false when no row has that id, which becomes CRUD_MODIFY_FAIL.
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysAccessData data) {
        // Removes every id in data.getIds in one call; a false result, for example when none of
        // them exist, yields CRUD_REMOVE_FAIL.
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysAccessModel> find(SysAccessData data) {
        SysAccessEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysAccessModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysAccessModel>> list(SysAccessData data) {
        LambdaQueryWrapper<SysAccessEntity> wrapper = getWrapper(data);
        List<SysAccessEntity> entityList = list(wrapper);
        List<SysAccessModel> models = Convert.toList(SysAccessModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysAccessModel> page(SysAccessData data) {
        LambdaQueryWrapper<SysAccessEntity> wrapper = getWrapper(data);

        // Paging starts after the wrapper is built and right before list, so no other query runs
        // in between.
        PageUtil.startPage(data);

        List<SysAccessEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysAccessModel.class);
    }


    /**
     * 获取查询条件构造器
     *
     * @param data 前端传递条件
     * @return 查询条件构造器
     */
    private LambdaQueryWrapper<SysAccessEntity> getWrapper(SysAccessData data) {
        SysAccessEntity entity = Convert.convert(SysAccessEntity.class, data);
        // Each non-null field of the entity becomes an equality condition, so data with no fields
        // set applies no filter and returns every row.
        LambdaQueryWrapper<SysAccessEntity> wrapper = new LambdaQueryWrapper<>(entity);
        wrapper.orderByDesc(BaseEntity::getCreateTime);
        return wrapper;
    }

}
