package cn.zenmerex.common.database.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.zenmerex.common.database.data.DataSourceData;
import cn.zenmerex.common.model.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DynamicDatabaseUtilTest {

    private static DataSourceData source(String password) {
        DataSourceData data = new DataSourceData();
        // createDatabaseIfNotExist lets the driver create the test schema on first connect, so no
        // setup script is needed.
        data.setUrl("jdbc:mariadb://" + System.getenv().getOrDefault("DB_HOST", "127.0.0.1") + ":3306/meteor_util_test?createDatabaseIfNotExist=true");
        data.setDriveClass("org.mariadb.jdbc.Driver");
        data.setUsername("root");
        data.setPassword(password);
        return data;
    }

    @Test
    void testConnectionAnswersSuccessOrTheDriversMessage() {
        assertFalse(DynamicDatabaseUtil.testConnection(source("")).isFailure());
        R<String> wrong = DynamicDatabaseUtil.testConnection(source("wrong"));
        assertTrue(wrong.isFailure());
        // The message is passed as the assertion text so a failing run shows the actual driver
        // error.
        assertTrue(wrong.getMessage().contains("Access denied"), wrong.getMessage());
    }

    @Test
    void queryListsTablesAndColumnsAndUpdateChangesRows() {
        DataSourceData data = source("");
        // Dropping first makes the test rerunnable, since CREATE TABLE would fail on a leftover
        // table.
        DynamicDatabaseUtil.update(data, "DROP TABLE IF EXISTS demo");
        DynamicDatabaseUtil.update(data, "CREATE TABLE demo (id BIGINT PRIMARY KEY COMMENT 'key', name VARCHAR(20) NOT NULL)");
        DynamicDatabaseUtil.update(data, "INSERT INTO demo VALUES (1, 'a')");

        List<Map> tables = DynamicDatabaseUtil.query(data, DynamicDatabaseUtil.QUERY_TABLE_BY_DATA_SOURCE, Map.class);
        assertTrue(tables.stream().anyMatch(t -> "demo".equals(t.get("table_name"))), tables.toString());

        List<Map> columns = DynamicDatabaseUtil.query(data, DynamicDatabaseUtil.QUERY_TABLE_COLUMNS_BY_TABLE_NAME, Map.class, Collections.singletonMap("tableName", "demo"));
        assertEquals(2, columns.size());
        assertEquals("id", columns.get(0).get("column_name"));
        // Columns come back in table order with id first; pk is 1 for the primary key and required
        // is 1 for the NOT NULL name column.
        assertEquals(1, ((Number) columns.get(0).get("pk")).intValue());
        assertEquals(1, ((Number) columns.get(1).get("required")).intValue());

        assertEquals(1, DynamicDatabaseUtil.update(data, "UPDATE demo SET name = :name WHERE id = 1", Collections.singletonMap("name", "b")));
        assertEquals("b", DynamicDatabaseUtil.query(data, "SELECT name FROM demo", Map.class).get(0).get("name"));
    }
}
