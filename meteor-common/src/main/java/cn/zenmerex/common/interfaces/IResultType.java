package cn.zenmerex.common.interfaces;

/**
 * @ClassName: IResultType
 */
public interface IResultType {

    /**
     * 返回码
     *
     * @return code
     */
    int getCode();

    /**
     * 获取消息
     *
     * @return message
     */
    String getMessage();

    /**
     * 获取警告信息
     *
     * @return warning
     */
    String getWarning();
}
