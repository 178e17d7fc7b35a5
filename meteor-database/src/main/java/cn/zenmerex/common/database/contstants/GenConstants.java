/*
 * Constants for describing generated code: simple Java type names, lists of snake_case column
 * names to leave out of different field sets, and three common field names.
 */
package cn.zenmerex.common.database.contstants;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All fields are implicitly public static final; the type-name constants hold simple class names
 * without a package, for example BigDecimal or LocalDateTime.
 */
public interface GenConstants {
    // Java 数据类型
    String STRING = String.class.getSimpleName();

    String INTEGER = Integer.class.getSimpleName();

    String LONG = Long.class.getSimpleName();

    String BIG_DECIMAL = BigDecimal.class.getSimpleName();

    String LOCAL_DATE_TIME = LocalDateTime.class.getSimpleName();
    String LOCAL_DATE = LocalDate.class.getSimpleName();
    String LOCAL_TIME = LocalTime.class.getSimpleName();

    // 忽略字段
    List<String> BUILD_IGNORE = Arrays.asList("id", "enabled", "deleted", "version", "create_time", "update_time", "creator", "data_perm", "remark");
    /**
     * CREATE_IGNORE is BUILD_IGNORE without remark, MODIFY_IGNORE keeps id, enabled and version,
     * and LIST_IGNORE leaves out only deleted; these lists are fixed-size, so add and remove
     * throw.
     */
    List<String> CREATE_IGNORE = Arrays.asList("id", "enabled", "deleted", "version", "create_time", "update_time", "creator", "data_perm");
    List<String> MODIFY_IGNORE = Arrays.asList("deleted", "create_time", "update_time", "creator", "data_perm");
    List<String> LIST_IGNORE = Collections.singletonList("deleted");

    String FIELD_NAME = "name";
    String FIELD_STATUS = "status";
    String FIELD_TYPE = "type";
}
