package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysApplicationData;
import cn.zenmerex.system.mp.entity.SysApplicationEntity;
import cn.zenmerex.system.mp.model.SysApplicationModel;

import java.util.List;

/**
 * 系统应用 服务类
 *
 */
public interface ISysApplicationService extends IMeteorService<SysApplicationEntity> {

    /**
     * 创建应用
     *
     * @param data 应用数据
     * @return 创建结果
     */
    R<String> create(SysApplicationData data);

    /**
     * 修改应用
     *
     * @param data 应用数据
     * @return 更新结果
     */
    R<String> modify(SysApplicationData data);

    /**
     * 删除应用
     *
     * @param data 应用数据
     * @return 删除结果
     */
    R<String> remove(SysApplicationData data);

    /**
     * 查询应用
     *
     * @param data 应用数据
     * @return 查询结果
     */
    R<SysApplicationModel> find(SysApplicationData data);

    /**
     * 获取应用列表
     *
     * @param data 查询条件
     * @return 查询结果
     * @apiNote 主体控制
     */
    R<List<SysApplicationModel>> list(SysApplicationData data);

    /**
     * 查询应用分页信息
     *
     * @param data 应用数据
     * @return 分页信息
     */
    PageModel<SysApplicationModel> page(SysApplicationData data);

}
