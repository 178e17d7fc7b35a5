/*
 * Handles the department table. create and modify reject a department name that another row
 * already uses, then convert the request into an entity and save it. list and page filter by the
 * request's set fields, with a fuzzy match on the name; tree and dict hand off to mapper queries.
 * Every write returns R.success or a specific ResultType failure instead of throwing, and all
 * public methods build their queries from the isRepeat and getWrapper helpers.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;
import cn.zenmerex.common.database.mp.SysEntity;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysDeptData;
import cn.zenmerex.system.mp.dict.DeptDict;
import cn.zenmerex.system.mp.entity.SysDeptEntity;
import cn.zenmerex.system.mp.mapper.ISysDeptMapper;
import cn.zenmerex.system.mp.model.SysDeptModel;
import cn.zenmerex.system.mp.service.ISysDeptService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 部门表 服务实现类
 *
 */
@Service
public class SysDeptServiceImpl extends MeteorServiceImpl<ISysDeptMapper, SysDeptEntity> implements ISysDeptService {

    @Override
    public R<String> create(SysDeptData data) {

        // Passing false compares the name against all rows, because a new department has no id to
        // exclude.
        if (isRepeat(data, false)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysDeptEntity entity = Convert.convert(SysDeptEntity.class, data);
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysDeptData data) {

        // Passing true excludes this department's own id, so saving it with its unchanged name is
        // not reported as a duplicate.
        if (isRepeat(data, true)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysDeptEntity entity = Convert.convert(SysDeptEntity.class, data);
        // updateById matches on the id carried over from the request; a false result, such as when
        // no row has that id, becomes CRUD_MODIFY_FAIL.
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysDeptData data) {
        // All requested ids go to removeByIds in one call, and a false result from it becomes
        // CRUD_REMOVE_FAIL.
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysDeptModel> find(SysDeptData data) {
        // A missing row yields CRUD_FIND_FAIL rather than a success with a null payload.
        SysDeptEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysDeptModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysDeptModel>> list(SysDeptData data) {
        List<SysDeptEntity> entityList = list(getWrapper(data));
        List<SysDeptModel> models = Convert.toList(SysDeptModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysDeptModel> page(SysDeptData data) {
        LambdaQueryWrapper<SysDeptEntity> wrapper = getWrapper(data);

        // The wrapper is built first, and startPage is called right before list, the query whose
        // rows toPage turns into the page of models.
        PageUtil.startPage(data);

        List<SysDeptEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysDeptModel.class);
    }

    @Override
    public R<List<SysDeptModel>> tree(SysDeptData data) {
        // The tree is built entirely by the mapper query getDeptTree from the request filters.
        return R.success(baseMapper.getDeptTree(data));
    }

    @Override
    public R<List<DeptDict>> dict() {
        return R.success(baseMapper.deptDict());
    }

    /**
     * 判断部门名称是否重复
     *
     * @param isEdit 是否为编辑
     * @return 判断结果
     */
    private boolean isRepeat(SysDeptData data, boolean isEdit) {
        // Example: creating "Sales" while another row is already named "Sales" counts 1 and
        // returns true; modifying row 5, itself named "Sales", counts 0 once row 5 is excluded.
        LambdaQueryWrapper<SysDeptEntity> wrapper = Wrappers.lambdaQuery();
        wrapper.eq(SysDeptEntity::getDeptName, data.getDeptName());
        if (isEdit) {
            wrapper.ne(SysEntity::getId, data.getId());
        }
        return count(wrapper) > 0;
    }

    /**
     * 获取查询条件构造器
     *
     * @param data 前端传递条件
     * @return 查询条件构造器
     */
    private LambdaQueryWrapper<SysDeptEntity> getWrapper(SysDeptData data) {
        SysDeptEntity entity = Convert.convert(SysDeptEntity.class, data);
        // The wrapper keeps a reference to this entity and turns its non-null fields into equality
        // conditions when the SQL is built, so each set field of the request filters exactly.
        LambdaQueryWrapper<SysDeptEntity> wrapper = Wrappers.lambdaQuery(entity);
        // 若部门名称不为空，使用模糊查询
        if (StrUtil.isNotBlank(entity.getDeptName())) {
            wrapper.like(SysDeptEntity::getDeptName, entity.getDeptName());
            // Clearing the name after adding the LIKE drops the equality condition on the same
            // column, which would otherwise limit results to exact matches.
            entity.setDeptName(null);
        }
        return wrapper;
    }

}
