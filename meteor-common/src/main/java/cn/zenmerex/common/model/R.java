package cn.zenmerex.common.model;

import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.exception.ServiceException;
import cn.zenmerex.common.interfaces.IResultType;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import org.slf4j.Logger;

@Data
@Schema(title = "响应模型")
public class R<T> {

    @Schema(name = "返回码", required = true)
    private int code = ResultType.SUCCESS.getCode();

    @Schema(name = "消息", required = true)
    private String message = ResultType.SUCCESS.getMessage();

    @Schema(name = "数据")
    private T data;

    public static <T> R<T> success() {
        return new R<>();
    }

    public static <T> R<T> success(T data) {
        R<T> r = new R<>();
        r.setData(data);
        return r;
    }

    public static <T> R<T> failure(int code, String message) {
        R<T> r = new R<>();
        r.setCode(code);
        r.setMessage(message);
        return r;
    }

    public static <T> R<T> failure(String message) {
        return failure(ResultType.SERVER_ERROR.getCode(), message);
    }

    public static <T> R<T> failure(IResultType type) {
        return failure(type.getCode(), type.getMessage());
    }

    public static <T> R<T> failure(ServiceException e) {
        return failure(e.getCode(), e.getMessage());
    }

    public static <T> R<T> failure(Logger log, ResultType type, Exception e) {
        log.error(type.getMessage(), e);
        return failure(type);
    }

    @JsonIgnore
    public boolean isFailure() {
        return code != ResultType.SUCCESS.getCode();
    }
}
