/*
 * Manages user accounts together with their role links, email-code login, and tokens kept in Redis
 * through IRedisDao. Passwords are stored as CryptUtil.getCrypt output on create and in modifyPwd,
 * while modify and the query wrapper clear the password field so it is not written or filtered
 * there. emailLogin checks a code stored under EMAIL_CODE_KEY plus the email, then issues a random
 * token whose UserInfo lives under TOKEN_KEY plus the token for tokenExpire; userInfoByToken reads
 * that same key back. grantRole replaces a user's role set in one transaction.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.zenmerex.common.database.mp.SysEntity;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.common.redis.dao.IRedisDao;
import cn.zenmerex.common.util.CryptUtil;
import cn.zenmerex.system.mp.data.SysUserData;
import cn.zenmerex.system.mp.data.SysUserRoleData;
import cn.zenmerex.system.mp.dict.UserDict;
import cn.zenmerex.system.mp.entity.SysUserEntity;
import cn.zenmerex.system.mp.entity.SysUserRoleEntity;
import cn.zenmerex.system.mp.mapper.ISysUserMapper;
import cn.zenmerex.system.mp.mapper.ISysUserRoleMapper;
import cn.zenmerex.system.mp.model.SysUserModel;
import cn.zenmerex.system.mp.service.ISysUserService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户表 服务实现类
 *
 */
@Service
@RequiredArgsConstructor
public class SysUserServiceImpl extends MeteorServiceImpl<ISysUserMapper, SysUserEntity> implements ISysUserService {

    /**
     * 邮件服务存放登录验证码的键前缀，后接邮箱
     */
    public static final String EMAIL_CODE_KEY = "meteor:email:code:";

    /**
     * 登录用户信息的键前缀，后接 token
     */
    public static final String TOKEN_KEY = "meteor:token:";

    /**
     * Mapper for the user-role link table, used by userRole and grantRole. It is injected by the
     * constructor that RequiredArgsConstructor generates for final fields.
     */
    private final ISysUserRoleMapper userRoleMapper;

    /**
     * Holds both login codes and token sessions; values are read back with an explicit target
     * class.
     */
    private final IRedisDao<String, Object> redisDao;

    /**
     * token 有效期（秒）
     */
    @Value("${meteor.token.expire}")
    private Long tokenExpire;

    @Override
    public R<String> create(SysUserData data) {

        // The repeat check here covers the email as well as the username.
        if (isRepeat(data, false)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysUserEntity entity = Convert.convert(SysUserEntity.class, data);
        // Only the getCrypt result is stored, and modifyPwd later checks against it with
        // CryptUtil.matched.
        entity.setPassword(CryptUtil.getCrypt(data.getPassword()));
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysUserData data) {

        if (isRepeat(data, true)) {
            return R.failure(ResultType.CRUD_NAME_REPEAT);
        }

        SysUserEntity entity = Convert.convert(SysUserEntity.class, data);
        // 密码通过 modifyPwd 修改
        entity.setPassword(null);
        // With the password cleared, updateById under MyBatis-Plus's default non-null strategy
        // leaves the stored password as it is.
        boolean update = updateById(entity);
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysUserData data) {
        // Removing users leaves their user-role rows in place; grantRole is the only method here
        // that deletes those rows.
        boolean remove = removeByIds(data.getIds());
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysUserModel> find(SysUserData data) {
        SysUserEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysUserModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysUserModel>> list(SysUserData data) {
        List<SysUserEntity> entityList = list(getWrapper(data));
        List<SysUserModel> models = Convert.toList(SysUserModel.class, entityList);
        return R.success(models);
    }

    @Override
    public R<List<String>> userRole(SysUserRoleData data) {
        // Role ids come back as strings via String.valueOf, one per link row for the user.
        List<String> roleIds = userRoleMapper.selectList(getUserRoleWrapper(data)).stream().map(entity -> String.valueOf(entity.getRoleId())).collect(Collectors.toList());
        return R.success(roleIds);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R<String> grantRole(SysUserRoleData data) {
        // Old links are found by user id and deleted by their own ids; the transaction rolls this
        // delete back if the insert below fails.
        List<Long> oldIds = userRoleMapper.selectList(getUserRoleWrapper(data)).stream().map(SysEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(oldIds)) {
            userRoleMapper.batchPhysicalDelete(oldIds);
        }
        // An empty or null roleIds list leaves the user with no roles.
        if (CollectionUtil.isNotEmpty(data.getRoleIds())) {
            List<SysUserRoleEntity> entityList = data.getRoleIds().stream().map(roleId -> {
                SysUserRoleEntity entity = new SysUserRoleEntity();
                entity.setUserId(data.getUserId());
                entity.setRoleId(roleId);
                return entity;
            }).collect(Collectors.toList());
            // Example: user 4 linked to roles 1 and 2 and then granted 2 and 5 ends up with
            // exactly roles 2 and 5.
            userRoleMapper.batchInsert(entityList);
        }
        return R.success();
    }

    @Override
    public PageModel<SysUserModel> page(SysUserData data) {
        LambdaQueryWrapper<SysUserEntity> wrapper = getWrapper(data);

        // startPage is called right before the list query whose rows toPage converts; the wrapper
        // already excludes the password.
        PageUtil.startPage(data);

        List<SysUserEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysUserModel.class);
    }

    @Override
    public R<List<UserDict>> dict() {
        return R.success(baseMapper.userDict());
    }

    @Override
    public R<UserInfo> userInfoByToken(String token) {
        // A token that has expired or was never issued reads as null and yields TOKEN_INVALID.
        UserInfo userInfo = redisDao.get(TOKEN_KEY + token, UserInfo.class);
        return userInfo != null
                ? R.success(userInfo)
                : R.failure(ResultType.TOKEN_INVALID);
    }

    @Override
    public R<String> emailLogin(String email, String code) {
        String key = EMAIL_CODE_KEY + email;
        String savedCode = redisDao.get(key, String.class);
        // The blank check rejects a missing code even when no code is stored, since
        // Objects.equals(null, null) would otherwise be true.
        if (StrUtil.isBlank(code) || !Objects.equals(code, savedCode)) {
            return R.failure(ResultType.LOGIN_FAIL);
        }
        // Only an enabled account (enabled = 1) with this email can log in. MyBatis-Plus getOne
        // throws by default if more than one row matches, and isRepeat checks non-blank emails on
        // create and modify.
        SysUserEntity entity = getOne(Wrappers.<SysUserEntity>lambdaQuery().eq(SysUserEntity::getEmail, email).eq(SysUserEntity::getEnabled, 1));
        if (entity == null) {
            return R.failure(ResultType.LOGIN_FAIL);
        }
        // The code is removed only after a matching user is found, so it cannot be used for a
        // second login; after the earlier failures it stays in Redis.
        redisDao.delete(key);
        String token = IdUtil.fastSimpleUUID();
        // The session expires after tokenExpire seconds, and userInfoByToken reads this same key.
        redisDao.set(TOKEN_KEY + token, toUserInfo(entity), tokenExpire);
        return R.success(token);
    }

    @Override
    public R<String> modifyPwd(SysUserData data) {
        SysUserEntity entity = getById(data.getId());
        if (entity == null) {
            return R.failure(ResultType.CRUD_FIND_FAIL);
        }
        // The old password must match the stored value before anything changes; a mismatch returns
        // PASSWORD_ERROR.
        if (!CryptUtil.matched(data.getOldPassword(), entity.getPassword())) {
            return R.failure(ResultType.PASSWORD_ERROR);
        }
        // A fresh entity with only id and password set makes updateById change just the password
        // column.
        SysUserEntity update = new SysUserEntity();
        update.setId(entity.getId());
        update.setPassword(CryptUtil.getCrypt(data.getPassword()));
        return updateById(update)
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<List<Long>> getUserIdsByDeptIds(List<Long> deptIds) {
        // Null or empty input returns an empty list without running a query.
        if (CollectionUtil.isEmpty(deptIds)) {
            return R.success(Collections.emptyList());
        }
        return R.success(baseMapper.getUserIdsByDeptIds(deptIds));
    }

    @Override
    public R<List<UserInfo>> getUsersByDeptIds(List<Long> deptIds) {
        if (CollectionUtil.isEmpty(deptIds)) {
            return R.success(Collections.emptyList());
        }
        // Users in any enabled state are included, since only deptId is filtered.
        List<SysUserEntity> entityList = list(Wrappers.<SysUserEntity>lambdaQuery().in(SysUserEntity::getDeptId, deptIds));
        return R.success(entityList.stream().map(this::toUserInfo).collect(Collectors.toList()));
    }

    /**
     * 用户实体转换为登录用户信息
     */
    private UserInfo toUserInfo(SysUserEntity entity) {
        // Convert copies properties by name, so the entity's id has to be set into userId
        // explicitly.
        UserInfo userInfo = Convert.convert(UserInfo.class, entity);
        userInfo.setUserId(entity.getId());
        return userInfo;
    }

    /**
     * 判断用户名或邮箱是否重复
     *
     * @param isEdit 是否为编辑
     * @return 判断结果
     */
    private boolean isRepeat(SysUserData data, boolean isEdit) {
        LambdaQueryWrapper<SysUserEntity> wrapper = Wrappers.lambdaQuery();
        // and(...) wraps the OR in parentheses, so the id exclusion below applies to both
        // branches, and the email branch is added only when the email is non-blank. Example: a new
        // user bob with a non-blank email matches any row with username bob or that email; with a
        // blank email, only the username is checked.
        wrapper.and(w -> w.eq(SysUserEntity::getUsername, data.getUsername()).or().eq(StrUtil.isNotBlank(data.getEmail()), SysUserEntity::getEmail, data.getEmail()));
        if (isEdit) {
            wrapper.ne(SysEntity::getId, data.getId());
        }
        return count(wrapper) > 0;
    }

    /**
     * 用户角色查询条件
     */
    private LambdaQueryWrapper<SysUserRoleEntity> getUserRoleWrapper(SysUserRoleData data) {
        // A null userId compares as "= NULL" in SQL and matches no row.
        return Wrappers.<SysUserRoleEntity>lambdaQuery().eq(SysUserRoleEntity::getUserId, data.getUserId());
    }

    /**
     * 获取查询条件构造器
     *
     * @param data 前端传递条件
     * @return 查询条件构造器
     */
    private LambdaQueryWrapper<SysUserEntity> getWrapper(SysUserData data) {
        SysUserEntity entity = Convert.convert(SysUserEntity.class, data);
        // Clearing the password keeps it out of the equality conditions the entity wrapper
        // generates.
        entity.setPassword(null);
        LambdaQueryWrapper<SysUserEntity> wrapper = Wrappers.lambdaQuery(entity);
        // 若昵称不为空，使用模糊查询
        if (StrUtil.isNotBlank(entity.getNickname())) {
            wrapper.like(SysUserEntity::getNickname, entity.getNickname());
            // Clearing the nickname after adding the LIKE removes the exact-match condition on the
            // same column.
            entity.setNickname(null);
        }
        return wrapper;
    }

}
