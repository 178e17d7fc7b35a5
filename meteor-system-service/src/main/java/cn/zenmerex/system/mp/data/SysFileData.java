package cn.zenmerex.system.mp.data;

import cn.zenmerex.common.data.PageData;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件请求数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysFileData extends PageData {

    /**
     * 上传文件
     */
    @NotNull(message = "文件不能为空", groups = {Create.class, Modify.class})
    private MultipartFile file;

}
