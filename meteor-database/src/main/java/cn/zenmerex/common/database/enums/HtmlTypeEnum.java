/*
 * Form input kinds, each with an integer code equal to its declaration position and a lowercase
 * name; MySqlColumnTypeEnum stores the codes, not the constants.
 */
package cn.zenmerex.common.database.enums;

public enum HtmlTypeEnum {
    INPUT(0, "input"),
    SELECT(1, "select"),
    TEXTAREA(2, "textarea"),
    NUMBER(3, "number"),
    DATE(4, "date"),
    TIME(5, "time"),
    DATETIME(6, "datetime"),
    RADIO(7, "radio");
    private final int code;
    private final String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    HtmlTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
