package cn.zenmerex.common.database.injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.mapping.MappedStatement;

/**
 * SQL 注入器，为 MeteorBaseMapper 注入 batchInsert、batchUpdate、batchPhysicalDelete
 */
public class MeteorSqlInjector extends DefaultSqlInjector {

    @Override
    public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
        List<AbstractMethod> methods = super.getMethodList(mapperClass, tableInfo);
        // A null column filter makes batchInsert include every field.
        methods.add(new InsertBatchSomeColumn("batchInsert", null));
        methods.add(new BatchUpdate());
        methods.add(new BatchPhysicalDelete());
        return methods;
    }

    /**
     * 按主键批量更新非空字段，一条 UPDATE 完成，返回更新的行数
     */
    static class BatchUpdate extends AbstractMethod {

        BatchUpdate() {
            super("batchUpdate");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            // Example for ids 1 and 2: name=CASE id WHEN #{et.id} THEN IFNULL(#{et.name}, name)
            // ... END. The logic-delete field is left out, so batchUpdate never changes the
            // deleted flag.
            String key = tableInfo.getKeyColumn();
            String keyParam = "#{et." + tableInfo.getKeyProperty() + "}";
            // 每个字段按主键取各行的值，值为空的行保持原值
            String sets = tableInfo.getFieldList().stream().filter(field -> !field.isLogicDelete())
                    .map(field -> String.format("%s=CASE %s %s END", field.getColumn(), key, SqlScriptUtils.convertForeach(
                            String.format("WHEN %s THEN IFNULL(%s, %s)", keyParam, SqlScriptUtils.safeParam("et." + field.getEl()), field.getColumn()),
                            "list", null, "et", " ")))
                    .collect(Collectors.joining(",\n"));
            // The WHERE clause limits the update to the listed ids and, through getLogicDeleteSql,
            // to rows not logically deleted. The mapper's collection argument must be reachable as
            // list.
            String sql = String.format("<script>\nUPDATE %s SET %s\nWHERE %s IN (%s) %s\n</script>", tableInfo.getTableName(), sets,
                    key, SqlScriptUtils.convertForeach(keyParam, "list", null, "et", ","), tableInfo.getLogicDeleteSql(true, true));
            return addUpdateMappedStatement(mapperClass, modelClass, methodName, languageDriver.createSqlSource(configuration, sql, modelClass));
        }
    }

    /**
     * 按主键物理删除，不经过逻辑删除
     */
    static class BatchPhysicalDelete extends AbstractMethod {

        BatchPhysicalDelete() {
            super("batchPhysicalDelete");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            // The logic-delete column is ignored, so normal and logically deleted rows are both
            // removed. The ids must be passed as list.
            String sql = String.format("<script>\nDELETE FROM %s WHERE %s IN (%s)\n</script>", tableInfo.getTableName(),
                    tableInfo.getKeyColumn(), SqlScriptUtils.convertForeach("#{id}", "list", null, "id", ","));
            return addDeleteMappedStatement(mapperClass, methodName, languageDriver.createSqlSource(configuration, sql, Object.class));
        }
    }
}
