/*
 * Manages the system resource table with a name-checked create and modify, id-based remove and
 * find, and a filtered list and page. tree builds a per-user resource tree. It reads the logged-in
 * user from TokenUtil and takes either every resource matching the request or only the ones
 * reached through that user's permissions. It then links the flat rows into parent-child nodes in
 * memory.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;
import cn.zenmerex.common.database.mp.SysEntity;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.system.mp.data.SysResourceData;
import cn.zenmerex.system.mp.entity.SysResourceEntity;
import cn.zenmerex.system.mp.mapper.ISysResourceMapper;
import cn.zenmerex.system.mp.model.SysResourceModel;
import cn.zenmerex.system.mp.service.ISysResourceService;
import cn.zenmerex.system.util.TokenUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 系统资源 服务实现类
 *
 */
@Service
public class SysResourceServiceImpl extends MeteorServiceImpl<ISysResourceMapper, SysResourceEntity> implements ISysResourceService {

    @Override
    public R<String> create(SysResourceData data) {

        // Resource names must be unique across all rows, not only within one app or one parent,
        // because isRepeat checks the name alone.
        if (isRepeat(data, false)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysResourceEntity entity = Convert.convert(SysResourceEntity.class, data);
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysResourceData data) {

        // The own id is excluded, so an unchanged name does not count as a repeat.
        if (isRepeat(data, true)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysResourceEntity entity = Convert.convert(SysResourceEntity.class, data);
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysResourceData data) {
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysResourceModel> find(SysResourceData data) {
        SysResourceEntity entity = getById(data.getId());
        // A missing row yields CRUD_FIND_FAIL; a found row is converted to the tree model with no
        // children attached.
        return entity != null
                ? R.success(Convert.convert(SysResourceModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysResourceModel>> list(SysResourceData data) {
        List<SysResourceEntity> entityList = list(getWrapper(data));
        List<SysResourceModel> models = Convert.toList(SysResourceModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysResourceModel> page(SysResourceData data) {
        LambdaQueryWrapper<SysResourceEntity> wrapper = getWrapper(data);

        // startPage sits between building the wrapper and the list call whose rows toPage
        // converts.
        PageUtil.startPage(data);

        List<SysResourceEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysResourceModel.class);
    }

    @Override
    public R<List<SysResourceModel>> tree(SysResourceData data) {
        UserInfo userInfo = TokenUtil.getUserInfo();
        // Without a logged-in user the tree is an empty success rather than an error.
        if (userInfo == null) {
            return R.success(Collections.emptyList());
        }
        List<SysResourceEntity> entityList;
        //管理员查看全部，其他用户查看角色授权的资源及其上级
        if (Objects.equals(userInfo.getUsername(), "admin")) {
            // Only the account whose username is exactly "admin" takes this path. Here the request
            // filters apply and rows are sorted by sortOrder ascending, which is also the order in
            // which children are added below.
            entityList = list(getWrapper(data).orderByAsc(SysResourceEntity::getSortOrder));
        } else {
            // The request filters are not used on this path; the ids come from the user's role
            // permissions.
            List<Long> resIds = baseMapper.getPermissionsIds(userInfo.getUserId());
            if (CollectionUtil.isEmpty(resIds)) {
                return R.success(Collections.emptyList());
            }
            // The early return above means this query is only reached with at least one id.
            entityList = baseMapper.getResourceByChildId(resIds);
        }

        // 按父级id组装树
        Map<Long, SysResourceModel> modelMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps query order, so roots and each children list follow the order in
        // which the rows arrived.
        Convert.toList(SysResourceModel.class, entityList).forEach(model -> modelMap.put(model.getId(), model));
        List<SysResourceModel> roots = new ArrayList<>();
        // Linking starts only after the map is full, so a child listed before its parent is still
        // attached. Example: rows 1 (parent 0), 2 (parent 1) and 3 (parent 1) give one root, 1,
        // with children 2 and 3.
        modelMap.values().forEach(model -> {
            // A row whose parent id is not in the map, because it is top-level or its parent was
            // not loaded, becomes a root. This relies on getChildren returning a list that accepts
            // add.
            SysResourceModel parent = modelMap.get(model.getParentId());
            if (parent != null) {
                parent.getChildren().add(model);
            } else {
                roots.add(model);
            }
        });
        return R.success(roots);
    }

    /**
     * 判断资源名称是否重复
     *
     * @param isEdit 是否为编辑
     * @return 判断结果
     */
    private boolean isRepeat(SysResourceData data, boolean isEdit) {
        // Example: creating "Menu" while any row is named "Menu" returns true; with isEdit set,
        // the row's own id is excluded first.
        LambdaQueryWrapper<SysResourceEntity> wrapper = Wrappers.lambdaQuery();
        wrapper.eq(SysResourceEntity::getResourceName, data.getResourceName());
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
    private LambdaQueryWrapper<SysResourceEntity> getWrapper(SysResourceData data) {
        SysResourceEntity entity = Convert.convert(SysResourceEntity.class, data);
        LambdaQueryWrapper<SysResourceEntity> wrapper = Wrappers.lambdaQuery(entity);
        // 若资源名称不为空，使用模糊查询
        if (StrUtil.isNotBlank(entity.getResourceName())) {
            wrapper.like(SysResourceEntity::getResourceName, entity.getResourceName());
            // Clearing the name after adding the LIKE stops the entity-based equality condition on
            // the same column, which the wrapper reads from the entity when the SQL is built.
            entity.setResourceName(null);
        }
        return wrapper;
    }

}
