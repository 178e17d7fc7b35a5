/*
 * Sort directions pairing a numeric code (1 ascending, 2 descending) with the lowercase SQL
 * keyword held in desc.
 */
package cn.zenmerex.common.enums;

/**
 * 排序方式
 */
public enum OrderType {

    ASC(1, "asc"),
    DESC(2, "desc");

    private final Integer code;

    private final String desc;

    OrderType(Integer code, String desc) {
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
