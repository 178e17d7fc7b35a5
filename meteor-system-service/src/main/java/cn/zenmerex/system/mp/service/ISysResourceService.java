/*
 * Service contract for system resources, with create, modify and remove results wrapped in R,
 * single, list and page lookups, and a tree view taking the same query data.
 */
package cn.zenmerex.system.mp.service;

import cn.zenmerex.common.database.service.IMeteorService;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysResourceData;
import cn.zenmerex.system.mp.entity.SysResourceEntity;
import cn.zenmerex.system.mp.model.SysResourceModel;

import java.util.List;

/**
 * 系统资源 服务类
 *
 */
public interface ISysResourceService extends IMeteorService<SysResourceEntity> {

    R<String> create(SysResourceData data);

    R<String> modify(SysResourceData data);

    R<String> remove(SysResourceData data);

    R<SysResourceModel> find(SysResourceData data);

    R<List<SysResourceModel>> list(SysResourceData data);

    PageModel<SysResourceModel> page(SysResourceData data);

    /**
     * Takes SysResourceData as its filter like list, but answers in tree form.
     */
    R<List<SysResourceModel>> tree(SysResourceData data);
}
