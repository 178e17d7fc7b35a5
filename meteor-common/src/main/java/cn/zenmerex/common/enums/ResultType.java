/*
 * Response codes implementing IResultType, each holding a numeric code and a message. Codes are
 * grouped by range: 200 and 500 for general success and server error, the 1000s for request and
 * transport errors, the 2000s for CRUD outcomes, the 3000s for login and token problems and the
 * 4000s for file upload.
 */
package cn.zenmerex.common.enums;

import cn.zenmerex.common.interfaces.IResultType;

/**
 * 返回码
 */
public enum ResultType implements IResultType {

    SUCCESS(200, "操作成功"),
    SERVER_ERROR(500, "服务器异常"),
    REQUEST_MISSING_BODY_ERROR(1001, "请求体缺失或格式错误"),
    CONTENT_TYPE_ERROR(1002, "请求类型不被支持"),
    ACCEPT_ERROR(1003, "参数类型错误"),
    NOT_ACCEPT_ERROR(1004, "响应类型不被接受"),
    PARAMETER_ERROR(1005, "参数错误"),
    MESSAGE_CONVERT(1006, "消息转换错误"),
    SOCKET_TIMEOUT(1007, "连接超时"),
    CRUD_TEST_FAIL(2001, "连接测试失败"),
    CRUD_CREATE_FAIL(2002, "创建失败"),
    CRUD_MODIFY_FAIL(2003, "修改失败"),
    CRUD_REMOVE_FAIL(2004, "删除失败"),
    CRUD_FIND_FAIL(2005, "数据不存在"),
    CRUD_NAME_REPEAT(2006, "名称重复"),
    LOGIN_FAIL(3001, "验证码错误或用户不存在"),
    TOKEN_INVALID(3002, "登录已失效"),
    PASSWORD_ERROR(3003, "原密码错误"),
    FILE_UPLOAD_FAIL(4001, "文件上传失败");

    private final int code;

    private final String message;

    ResultType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Returns the same text as getMessage, since no separate warning text is stored.
     */
    @Override
    public String getWarning() {
        return message;
    }
}
