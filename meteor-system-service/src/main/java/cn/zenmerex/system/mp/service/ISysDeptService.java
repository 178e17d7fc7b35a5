package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysDeptData;
import cn.zenmerex.system.mp.dict.DeptDict;
import cn.zenmerex.system.mp.entity.SysDeptEntity;
import cn.zenmerex.system.mp.model.SysDeptModel;

import java.util.List;

/**
 * 部门表 服务类
 *
 */
public interface ISysDeptService extends IMeteorService<SysDeptEntity> {

    /**
     * 创建部门
     *
     * @param data 部门数据
     * @return 创建结果
     */
    R<String> create(SysDeptData data);

    /**
     * 修改部门
     *
     * @param data 部门数据
     * @return 更新结果
     */
    R<String> modify(SysDeptData data);

    /**
     * 删除部门
     *
     * @param data 部门数据
     * @return 删除结果
     */
    R<String> remove(SysDeptData data);

    /**
     * 查询部门
     *
     * @param data 部门数据
     * @return 查询结果
     */
    R<SysDeptModel> find(SysDeptData data);

    /**
     * 获取部门列表
     *
     * @param data 查询条件
     * @return 查询结果
     */
    R<List<SysDeptModel>> list(SysDeptData data);

    /**
     * 查询部门分页信息
     *
     * @param data 部门数据
     * @return 分页信息
     */
    PageModel<SysDeptModel> page(SysDeptData data);

    /**
     * 获取部门树结构
     *
     * @param data 查询条件
     * @return 树结构
     */
    R<List<SysDeptModel>> tree(SysDeptData data);

    /**
     * 获取部门字典
     *
     * @return 部门集合
     */
    R<List<DeptDict>> dict();

}
