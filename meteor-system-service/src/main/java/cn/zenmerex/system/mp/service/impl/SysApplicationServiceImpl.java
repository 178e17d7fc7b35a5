/*
 * Manages system applications. create and modify first reject a name already used by another
 * application, then copy SysApplicationData into an entity and save it. list narrows results to
 * the caller: no logged-in user gets nothing, and the admin username or source 1 sees every match.
 * Anyone else sees only applications whose ids resourceMapper returns for their user id. page and
 * list build their filters with getWrapper, which matches app names by LIKE and other set fields
 * exactly.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.zenmerex.common.database.mp.SysEntity;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.system.util.TokenUtil;
import cn.zenmerex.system.mp.data.SysApplicationData;
import cn.zenmerex.system.mp.entity.SysApplicationEntity;
import cn.zenmerex.system.mp.mapper.ISysApplicationMapper;
import cn.zenmerex.system.mp.mapper.ISysResourceMapper;
import cn.zenmerex.system.mp.model.SysApplicationModel;
import cn.zenmerex.system.mp.service.ISysApplicationService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 系统应用 服务实现类
 *
 */
@Service
@AllArgsConstructor
public class SysApplicationServiceImpl extends MeteorServiceImpl<ISysApplicationMapper, SysApplicationEntity> implements ISysApplicationService {

    /**
     * Used only by list, to find which application ids the current user may see.
     */
    private final ISysResourceMapper resourceMapper;

    @Override
    public R<String> create(SysApplicationData data) {

        // The name check runs before conversion, so a duplicate name never reaches save.
        if (isRepeat(data, false)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysApplicationEntity entity = Convert.convert(SysApplicationEntity.class, data);
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysApplicationData data) {

        // isEdit true excludes the row's own id, so saving an application under its unchanged name
        // is not a repeat.
        if (isRepeat(data, true)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysApplicationEntity entity = Convert.convert(SysApplicationEntity.class, data);
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysApplicationData data) {
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysApplicationModel> find(SysApplicationData data) {
        // A missing id gives CRUD_FIND_FAIL rather than an empty success.
        SysApplicationEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysApplicationModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysApplicationModel>> list(SysApplicationData data) {
        List<SysApplicationEntity> entityList;
        UserInfo userInfo = TokenUtil.getUserInfo();
        // A missing user yields an empty success, not an error.
        if (userInfo == null) {
            return R.success(Collections.emptyList());
        }
        //管理员登录，或选择系统
        if (Objects.equals(userInfo.getUsername(), "admin") || Objects.equals(data.getSource(), 1)) {
            entityList = list(getWrapper(data));
        } else {
            List<Long> appIds = resourceMapper.getAppIdsByUserId(userInfo.getUserId());
            if (CollectionUtil.isEmpty(appIds)) {
                return R.success(Collections.emptyList());
            }
            // Clears the caller's id so the entity's id equality cannot conflict with the IN
            // filter; with id 7 and appIds [3, 5], keeping it would return nothing. This changes
            // the passed-in data object.
            data.setId(null);
            LambdaQueryWrapper<SysApplicationEntity> wrapper = getWrapper(data);
            wrapper.in(SysEntity::getId, appIds);
            entityList = list(wrapper);
        }

        List<SysApplicationModel> models = Convert.toList(SysApplicationModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysApplicationModel> page(SysApplicationData data) {
        LambdaQueryWrapper<SysApplicationEntity> wrapper = getWrapper(data);

        // Unlike list, page applies no per-user restriction; its filter comes from getWrapper
        // alone.
        PageUtil.startPage(data);

        List<SysApplicationEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysApplicationModel.class);
    }

    /**
     * 判断应用名称是否重复
     *
     * @param isEdit 是否为编辑
     * @return 判断结果
     */
    private boolean isRepeat(SysApplicationData data, boolean isEdit) {
        LambdaQueryWrapper<SysApplicationEntity> wrapper = Wrappers.lambdaQuery();
        wrapper.eq(SysApplicationEntity::getAppName, data.getAppName());
        if (isEdit) {
            wrapper.ne(SysEntity::getId, data.getId());
        }
        // For example, renaming app 4 to a name app 9 already has gives a count of 1, so this
        // returns true.
        return count(wrapper) > 0;
    }

    /**
     * 获取查询条件构造器
     *
     * @param data 前端传递条件
     * @return 查询条件构造器
     */
    private LambdaQueryWrapper<SysApplicationEntity> getWrapper(SysApplicationData data) {
        SysApplicationEntity entity = Convert.convert(SysApplicationEntity.class, data);
        // The wrapper keeps a reference to entity, so clearing appName below drops its exact-match
        // condition and leaves only the LIKE; appName "ord" then matches "record".
        LambdaQueryWrapper<SysApplicationEntity> wrapper = Wrappers.lambdaQuery(entity);
        // 若应用名称不为空，使用模糊查询
        if (StrUtil.isNotBlank(entity.getAppName())) {
            wrapper.like(SysApplicationEntity::getAppName, entity.getAppName());
            entity.setAppName(null);
        }
        return wrapper;
    }

}
