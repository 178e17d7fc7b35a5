/*
 * Runs SQL against a database described by a DataSourceData. Every call builds a fresh Hikari
 * pool, runs one statement through a NamedParameterJdbcTemplate and closes the pool through
 * try-with-resources, so nothing is kept between calls. The two SQL constants read
 * information_schema for the connection's current schema, listing its tables or the columns of one
 * table.
 */
package cn.zenmerex.common.database.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.zenmerex.common.database.data.DataSourceData;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.R;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * The column query needs a tableName entry in params and returns columns in table order. It sets
 * pk to 1 for primary-key columns and required to 1 only for non-nullable columns that are not the
 * primary key.
 */
public class DynamicDatabaseUtil {

    // 查询数据库所有的表
    public static final String QUERY_TABLE_BY_DATA_SOURCE = "select table_name, table_comment, table_schema, create_time, update_time from information_schema.tables where table_schema = (select database())";
    // 按表名查询表的所有列
    public static final String QUERY_TABLE_COLUMNS_BY_TABLE_NAME = "select column_name, column_type, column_comment, (case when column_key = 'PRI' then 1 else 0 end) as pk, (case when (is_nullable = 'no' && column_key != 'PRI') then 1 else 0 end) as required from information_schema.columns where table_schema = (select database()) and table_name =:tableName order by ordinal_position";

    /**
     * 获取Hikari数据源
     */
    public static HikariDataSource getDataSource(DataSourceData data) {
        // Pool size and minimum idle of 1 cap each call at one connection; auto-commit makes an
        // update take effect without an explicit commit.
        HikariDataSource dataSource = new HikariDataSource();
        dataSource.setJdbcUrl(data.getUrl());
        dataSource.setDriverClassName(data.getDriveClass());
        dataSource.setUsername(data.getUsername());
        dataSource.setPassword(data.getPassword());
        dataSource.setMaximumPoolSize(1);
        dataSource.setMinimumIdle(1);
        dataSource.setAutoCommit(true);
        return dataSource;
    }

    public static R<String> testConnection(DataSourceData data) {
        // Any failure, such as a bad URL, driver class or credentials, is caught and returned as a
        // failure carrying the exception message.
        try (HikariDataSource dataSource = getDataSource(data)) {
            NamedParameterJdbcTemplate jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
            List<Map<String, Object>> maps = jdbcTemplate.queryForList("SELECT 1", new HashMap<>(0));
            dataSource.close();
            boolean connection = CollectionUtil.isNotEmpty(maps);
            return connection ? R.success() : R.failure(ResultType.CRUD_TEST_FAIL);
        } catch (Exception e) {
            return R.failure(e.getMessage());
        }
    }

    public static <T> List<T> query(DataSourceData data, String sql, Class<T> clazz) {
        return query(data, sql, clazz, new HashMap<>(0));
    }

    /**
     * 查询列表
     *
     * @param data DataSource
     * @param sql  sql
     * @param <T>  T
     * @return List
     */
    public static <T> List<T> query(DataSourceData data, String sql, Class<T> clazz, Map<String, Object> params) {
        try (HikariDataSource dataSource = getDataSource(data)) {
            NamedParameterJdbcTemplate jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
            // Rows arrive as column-name maps; an empty result gives an immutable empty list,
            // otherwise hutool's Convert turns each map into clazz. Unlike testConnection,
            // exceptions reach the caller.
            List<Map<String, Object>> maps = jdbcTemplate.queryForList(sql, new MapSqlParameterSource(params));
            if (CollectionUtil.isEmpty(maps)) {
                return Collections.emptyList();
            }
            return Convert.toList(clazz, maps);
        }
    }

    public static <T> int update(DataSourceData data, String sql) {
        return update(data, sql, new HashMap<>(0));
    }

    public static <T> int update(DataSourceData data, String sql, Map<String, Object> params) {
        try (HikariDataSource dataSource = getDataSource(data)) {
            NamedParameterJdbcTemplate jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
            // Returns the int count that JdbcTemplate reports for the statement.
            return jdbcTemplate.update(sql, new MapSqlParameterSource(params));
        }
    }
}
