package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysAccessData;
import cn.zenmerex.system.mp.entity.SysAccessEntity;
import cn.zenmerex.system.mp.model.SysAccessModel;

import java.util.List;

/**
 * 接口授权 服务类
 *
 */
public interface ISysAccessService extends IMeteorService<SysAccessEntity> {

    /**
     * 创建接口授权
     *
     * @param data 接口数据
     * @return 创建结果
     */
    R<String> create(SysAccessData data);

    /**
     * 修改接口授权
     *
     * @param data 接口数据
     * @return 更新结果
     */
    R<String> modify(SysAccessData data);

    /**
     * 删除接口授权
     *
     * @param data 接口数据
     * @return 删除结果
     */
    R<String> remove(SysAccessData data);

    /**
     * 查询接口授权
     *
     * @param data 接口数据
     * @return 查询结果
     */
    R<SysAccessModel> find(SysAccessData data);

    /**
     * 获取接口授权列表
     *
     * @param data 查询条件
     * @return 查询结果
     */
    R<List<SysAccessModel>> list(SysAccessData data);

    /**
     * 查询接口授权分页信息
     *
     * @param data 接口数据
     * @return 分页信息
     */
    PageModel<SysAccessModel> page(SysAccessData data);

}
