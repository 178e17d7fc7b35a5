/*
 * Logical-deletion states, each pairing a numeric code with a display description; NORMAL is code
 * 0 and DELETED is code 1.
 */
package cn.zenmerex.common.enums;

/**
 * 逻辑删除状态
 */
public enum DeletedType {

    NORMAL(0, "正常"),
    DELETED(1, "已删除");

    private final Integer code;

    private final String desc;

    DeletedType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
