package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysFileData;
import cn.zenmerex.system.mp.entity.SysFileEntity;
import cn.zenmerex.system.mp.model.SysFileModel;

import java.util.List;

/**
 * 文件表 服务类
 *
 */
public interface ISysFileService extends IMeteorService<SysFileEntity> {

    /**
     * 数据文件上传
     *
     * @param data 文件数据
     * @return 创建结果
     */
    R<String> create(SysFileData data);

    /**
     * 数据文件重新上传
     *
     * @param data 文件数据
     * @return 更新结果
     */
    R<String> modify(SysFileData data);

    /**
     * 删除上传记录
     *
     * @param data 文件数据
     * @return 删除结果
     */
    R<String> remove(SysFileData data);

    /**
     * 查询文件上传
     *
     * @param data 文件数据
     * @return 查询结果
     */
    R<SysFileModel> find(SysFileData data);

    /**
     * 获取文件上传列表
     *
     * @param data 文件数据
     * @return 查询结果
     */
    R<List<SysFileModel>> list(SysFileData data);

    /**
     * 查询文件上传分页信息
     *
     * @param data 文件数据
     * @return 分页信息
     */
    PageModel<SysFileModel> page(SysFileData data);

}
