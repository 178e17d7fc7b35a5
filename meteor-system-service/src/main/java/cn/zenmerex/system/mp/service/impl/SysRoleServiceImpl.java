/*
 * Manages roles and the role-to-resource permission rows. Role CRUD follows a name check, converts
 * the request into an entity, and returns a ResultType failure when the database call reports no
 * change. addPerm replaces a role's whole permission set inside one transaction, and getPerm reads
 * it back through the same role-id condition from getPermWrapper.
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
import cn.zenmerex.system.mp.data.SysPermissionsData;
import cn.zenmerex.system.mp.data.SysRoleData;
import cn.zenmerex.system.mp.entity.SysPermissionsEntity;
import cn.zenmerex.system.mp.entity.SysRoleEntity;
import cn.zenmerex.system.mp.mapper.ISysPermissionsMapper;
import cn.zenmerex.system.mp.mapper.ISysRoleMapper;
import cn.zenmerex.system.mp.model.SysRoleModel;
import cn.zenmerex.system.mp.service.ISysRoleService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色表 服务实现类
 *
 */
@Service
@AllArgsConstructor
public class SysRoleServiceImpl extends MeteorServiceImpl<ISysRoleMapper, SysRoleEntity> implements ISysRoleService {

    /**
     * Mapper for the permission table, injected through the constructor that AllArgsConstructor
     * generates for this final field.
     */
    private final ISysPermissionsMapper permissionsMapper;

    @Override
    public R<String> create(SysRoleData data) {

        // Passing false checks all rows, so a new role cannot reuse any existing role name.
        if (isRepeat(data, false)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysRoleEntity entity = Convert.convert(SysRoleEntity.class, data);
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysRoleData data) {

        // Passing true excludes the role's own id, so keeping its current name passes the check.
        if (isRepeat(data, true)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysRoleEntity entity = Convert.convert(SysRoleEntity.class, data);
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysRoleData data) {
        // Only role rows are removed here; permission rows that point at these role ids are not
        // touched by this method.
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysRoleModel> find(SysRoleData data) {
        // A missing row yields CRUD_FIND_FAIL rather than a null payload.
        SysRoleEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysRoleModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysRoleModel>> list(SysRoleData data) {
        List<SysRoleEntity> entityList = list(getWrapper(data));
        List<SysRoleModel> models = Convert.toList(SysRoleModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysRoleModel> page(SysRoleData data) {
        LambdaQueryWrapper<SysRoleEntity> wrapper = getWrapper(data);

        // startPage is called right before the list query whose rows toPage turns into the page of
        // models.
        PageUtil.startPage(data);

        List<SysRoleEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysRoleModel.class);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R<String> addPerm(SysPermissionsData data) {
        // The role's existing rows are found first and then deleted by their own ids through
        // batchPhysicalDelete.
        List<Long> oldIds = permissionsMapper.selectList(getPermWrapper(data)).stream().map(SysEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(oldIds)) {
            // Example: role 7 holds resources 1 and 2 and the request sends 2 and 3. Both old rows
            // are deleted and rows for 2 and 3 are inserted, so the result is exactly the
            // requested set.
            permissionsMapper.batchPhysicalDelete(oldIds);
        }
        // An empty or null resourceIds list leaves the role with no permissions after the delete
        // above.
        if (CollectionUtil.isNotEmpty(data.getResourceIds())) {
            List<SysPermissionsEntity> entityList = data.getResourceIds().stream().map(resourceId -> {
                SysPermissionsEntity entity = new SysPermissionsEntity();
                entity.setRoleId(data.getRoleId());
                entity.setResourceId(resourceId);
                return entity;
            }).collect(Collectors.toList());
            // With rollbackFor = Exception.class, a failure here also undoes the delete, so the
            // role is not left without its old permissions.
            permissionsMapper.batchInsert(entityList);
        }
        // Success is returned without checking the counts from the mapper calls; errors surface
        // only as exceptions.
        return R.success();
    }

    @Override
    public R<List<String>> getPerm(SysPermissionsData data) {
        // Resource ids come back as strings through String.valueOf; a null resourceId would appear
        // as "null".
        List<String> resourceIds = permissionsMapper.selectList(getPermWrapper(data)).stream().map(entity -> String.valueOf(entity.getResourceId())).collect(Collectors.toList());
        return R.success(resourceIds);
    }

    /**
     * 角色权限查询条件
     */
    private LambdaQueryWrapper<SysPermissionsEntity> getPermWrapper(SysPermissionsData data) {
        // addPerm and getPerm share this condition, so both see the same rows for a role. A null
        // roleId compares as "= NULL" in SQL and matches no row.
        return Wrappers.<SysPermissionsEntity>lambdaQuery().eq(SysPermissionsEntity::getRoleId, data.getRoleId());
    }

    /**
     * 判断角色名称是否重复
     *
     * @param isEdit 是否为编辑
     * @return 判断结果
     */
    private boolean isRepeat(SysRoleData data, boolean isEdit) {
        LambdaQueryWrapper<SysRoleEntity> wrapper = Wrappers.lambdaQuery();
        wrapper.eq(SysRoleEntity::getRoleName, data.getRoleName());
        if (isEdit) {
            // Example: renaming role 3 to a name only role 3 has gives a count of 0, while a name
            // held by role 8 gives 1.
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
    private LambdaQueryWrapper<SysRoleEntity> getWrapper(SysRoleData data) {
        SysRoleEntity entity = Convert.convert(SysRoleEntity.class, data);
        LambdaQueryWrapper<SysRoleEntity> wrapper = Wrappers.lambdaQuery(entity);
        // 若角色名称不为空，使用模糊查询
        if (StrUtil.isNotBlank(entity.getRoleName())) {
            wrapper.like(SysRoleEntity::getRoleName, entity.getRoleName());
            // Clearing the name after adding the LIKE removes the entity-based exact-match
            // condition on the same column.
            entity.setRoleName(null);
        }
        return wrapper;
    }

}
