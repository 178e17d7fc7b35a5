/*
 * Stores uploaded files on disk under the configured directory and keeps one table row per file,
 * holding the original name, absolute path, size and content type. create and modify both go
 * through store, which writes the bytes under a random name before any row is touched. modify and
 * remove delete files from disk only after the database change reports success, and queries filter
 * by exact equality on the request's set fields.
 */
package cn.zenmerex.system.mp.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.zenmerex.common.database.service.MeteorServiceImpl;
import cn.zenmerex.common.database.util.PageUtil;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.exception.ServiceException;
import cn.zenmerex.common.model.PageModel;
import cn.zenmerex.common.model.R;
import cn.zenmerex.system.mp.data.SysFileData;
import cn.zenmerex.system.mp.entity.SysFileEntity;
import cn.zenmerex.system.mp.mapper.ISysFileMapper;
import cn.zenmerex.system.mp.model.SysFileModel;
import cn.zenmerex.system.mp.service.ISysFileService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件表 服务实现类
 *
 */
@Service
public class SysFileServiceImpl extends MeteorServiceImpl<ISysFileMapper, SysFileEntity> implements ISysFileService {

    /**
     * 文件存储目录
     */
    @Value("${meteor.file.path}")
    private String filePath;

    @Override
    public R<String> create(SysFileData data) {
        // store writes the file to disk before the row is saved, so an upload error throws
        // ServiceException and no row is created.
        SysFileEntity entity = store(data.getFile());
        boolean save = save(entity);
        return save
                ? R.success()
                : R.failure(ResultType.CRUD_CREATE_FAIL);
    }

    @Override
    public R<String> modify(SysFileData data) {
        // Loading the old row first gives both the id to reuse and the path of the file to delete
        // afterwards.
        SysFileEntity old = getById(data.getId());
        if (old == null) {
            return R.failure(ResultType.CRUD_FIND_FAIL);
        }
        SysFileEntity entity = store(data.getFile());
        // Reusing the old id makes updateById overwrite that row with the new file's name, path,
        // size and type.
        entity.setId(old.getId());
        boolean update = updateById(entity);
        if (update) {
            // The old file is deleted only after the row points at the new path, so a failed
            // update leaves the old file in place.
            FileUtil.del(old.getFilePath());
        }
        return update
                ? R.success()
                : R.failure(ResultType.CRUD_MODIFY_FAIL);
    }

    @Override
    public R<String> remove(SysFileData data) {
        // Rows are read before removal because their paths are still needed to delete the files
        // once the rows are gone.
        List<SysFileEntity> entityList = listByIds(data.getIds());
        boolean remove = removeByIds(data.getIds());
        if (remove) {
            // Files are deleted only when removeByIds succeeds, using the paths read above.
            entityList.forEach(entity -> FileUtil.del(entity.getFilePath()));
        }
        return remove
                ? R.success()
                : R.failure(ResultType.CRUD_REMOVE_FAIL);
    }

    @Override
    public R<SysFileModel> find(SysFileData data) {
        SysFileEntity entity = getById(data.getId());
        return entity != null
                ? R.success(Convert.convert(SysFileModel.class, entity))
                : R.failure(ResultType.CRUD_FIND_FAIL);
    }

    @Override
    public R<List<SysFileModel>> list(SysFileData data) {
        List<SysFileEntity> entityList = list(getWrapper(data));
        List<SysFileModel> models = Convert.toList(SysFileModel.class, entityList);
        return R.success(models);
    }

    @Override
    public PageModel<SysFileModel> page(SysFileData data) {
        LambdaQueryWrapper<SysFileEntity> wrapper = getWrapper(data);

        PageUtil.startPage(data);

        List<SysFileEntity> entityList = list(wrapper);

        return PageUtil.toPage(entityList, SysFileModel.class);
    }

    /**
     * 将上传文件保存到存储目录
     *
     * @param file 上传文件
     * @return 文件记录
     */
    private SysFileEntity store(MultipartFile file) {
        String suffix = FileUtil.extName(file.getOriginalFilename());
        // Example: an upload named report.pdf is written as a 32-character UUID name plus ".pdf"
        // inside filePath. A name with no extension gets no dot, and the random name keeps two
        // uploads with the same original name apart.
        File target = new File(filePath, IdUtil.fastSimpleUUID() + (StrUtil.isBlank(suffix) ? "" : "." + suffix));
        try {
            FileUtil.writeFromStream(file.getInputStream(), target);
        } catch (IOException e) {
            // Any read or write error becomes a ServiceException with FILE_UPLOAD_FAIL, which
            // propagates out of create or modify.
            throw new ServiceException(ResultType.FILE_UPLOAD_FAIL);
        }
        SysFileEntity entity = new SysFileEntity();
        entity.setFileName(file.getOriginalFilename());
        // The absolute path is stored so that FileUtil.del in modify and remove finds the file
        // regardless of the working directory.
        entity.setFilePath(target.getAbsolutePath());
        entity.setFileSize(file.getSize());
        entity.setContentType(file.getContentType());
        return entity;
    }

    /**
     * 获取查询条件构造器
     *
     * @param data 前端传递条件
     * @return 查询条件构造器
     */
    private LambdaQueryWrapper<SysFileEntity> getWrapper(SysFileData data) {
        SysFileEntity entity = Convert.convert(SysFileEntity.class, data);
        // No fuzzy match is added here: each non-null field of the request, fileName included,
        // must match exactly.
        return Wrappers.lambdaQuery(entity);
    }

}
