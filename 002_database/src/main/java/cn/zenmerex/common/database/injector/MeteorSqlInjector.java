package cn.zenmerex.common.database.injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;

import java.util.List;

import org.apache.ibatis.mapping.MappedStatement;

/**
 * SQL 注入器，为 MeteorBaseMapper 注入 batchInsert、batchUpdate、batchPhysicalDelete
 */
public class MeteorSqlInjector extends DefaultSqlInjector {

    @Override
    public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
        List<AbstractMethod> methods = super.getMethodList(mapperClass, tableInfo);
        methods.add(new InsertBatchSomeColumn("batchInsert", null));
        methods.add(new BatchUpdate());
        methods.add(new BatchPhysicalDelete());
        return methods;
    }

    /**
     * 按主键逐条更新非空字段
     */
    static class BatchUpdate extends AbstractMethod {

        BatchUpdate() {
            super("batchUpdate");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            String sql = String.format("<script>\n<foreach collection=\"list\" item=\"et\" separator=\";\">\nUPDATE %s %s WHERE %s=#{et.%s} %s\n</foreach>\n</script>",
                    tableInfo.getTableName(), sqlSet(tableInfo.isWithLogicDelete(), false, tableInfo, false, "et", "et."),
                    tableInfo.getKeyColumn(), tableInfo.getKeyProperty(), tableInfo.getLogicDeleteSql(true, true));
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
            String sql = String.format("<script>\nDELETE FROM %s WHERE %s IN (%s)\n</script>", tableInfo.getTableName(),
                    tableInfo.getKeyColumn(), SqlScriptUtils.convertForeach("#{id}", "list", null, "id", ","));
            return addDeleteMappedStatement(mapperClass, methodName, languageDriver.createSqlSource(configuration, sql, Object.class));
        }
    }
}
