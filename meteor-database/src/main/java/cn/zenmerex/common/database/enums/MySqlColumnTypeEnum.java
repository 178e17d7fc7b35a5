/*
 * Maps MySQL column type names to the simple name of a Java type and to an HtmlTypeEnum code, and
 * indexes both by type name in two static lookup maps. Text and blob types become String with an
 * input control. Integer types become Integer with a number control, except bigint, which becomes
 * Long with a plain input. Float, double and decimal become BigDecimal, and date and time types
 * map to java.time classes, with year treated as LocalDate.
 */
package cn.zenmerex.common.database.enums;

import cn.zenmerex.common.database.contstants.GenConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public enum MySqlColumnTypeEnum {


    CHAR("char", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    VARCHAR("varchar", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),

    TINYTEXT("tinytext", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    TEXT("text", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    MEDIUMTEXT("mediumtext", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    LONGTEXT("longtext", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),

    TINYBLOB("tinyblob", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    BLOB("blob", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    MEDIUMBLOB("mediumblob", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),
    LONGBLOB("longblob", GenConstants.STRING, HtmlTypeEnum.INPUT.getCode()),


    BIT("bit", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    TINYINT("tinyint", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    SMALLINT("smallint", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    MEDIUMINT("mediumint", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    INT("int", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    INTEGER("integer", GenConstants.INTEGER, HtmlTypeEnum.NUMBER.getCode()),
    BIGINT("bigint", GenConstants.LONG, HtmlTypeEnum.INPUT.getCode()),

    FLOAT("float", GenConstants.BIG_DECIMAL, HtmlTypeEnum.NUMBER.getCode()),
    DOUBLE("double", GenConstants.BIG_DECIMAL, HtmlTypeEnum.NUMBER.getCode()),
    DECIMAL("decimal", GenConstants.BIG_DECIMAL, HtmlTypeEnum.NUMBER.getCode()),

    DATE("date", GenConstants.LOCAL_DATE, HtmlTypeEnum.DATE.getCode()),
    TIME("time", GenConstants.LOCAL_TIME, HtmlTypeEnum.TIME.getCode()),
    YEAR("year", GenConstants.LOCAL_DATE, HtmlTypeEnum.DATE.getCode()),

    DATETIME("datetime", GenConstants.LOCAL_DATE_TIME, HtmlTypeEnum.DATETIME.getCode()),
    TIMESTAMP("timestamp", GenConstants.LOCAL_DATE_TIME, HtmlTypeEnum.DATETIME.getCode()),

    ;
    private final String fieldType;
    private final String javaType;
    /**
     * Holds a code such as 3 for NUMBER, not the HtmlTypeEnum constant itself.
     */
    private final Integer htmlType;

    public String getFieldType() {
        return fieldType;
    }

    public String getJavaType() {
        return javaType;
    }

    public Integer getHtmlType() {
        return htmlType;
    }

    MySqlColumnTypeEnum(String fieldType, String javaType, Integer htmlType) {

        this.fieldType = fieldType;
        this.javaType = javaType;
        this.htmlType = htmlType;
    }

    /**
     * Keys are the bare lowercase type names, so a full column type such as varchar(64), or an
     * uppercase name, finds no entry and get returns null.
     */
    public static final Map<String, String> JAVA_TYPE = new HashMap<>();
    public static final Map<String, Integer> HTML_TYPE = new HashMap<>();

    static {
        // Enum constants are created before this block runs, so values() is complete here; each
        // fieldType is distinct, so no entry overwrites another.
        Arrays.stream(MySqlColumnTypeEnum.values()).forEach(o -> {
            JAVA_TYPE.put(o.getFieldType(), o.getJavaType());
            HTML_TYPE.put(o.getFieldType(), o.getHtmlType());
        });
    }
}
