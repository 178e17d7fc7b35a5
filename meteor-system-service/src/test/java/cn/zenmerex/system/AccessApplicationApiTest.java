/*
 * End-to-end tests that drive the access-record and application endpoints through MockMvc and then
 * read the database directly with JdbcTemplate to check what was stored. They cover create, find,
 * modify and logical delete, sorted paging, audit fields filled on insert and update, per-day
 * statistics from the mapper, application-name uniqueness, error bodies produced by the exception
 * handler, and whether the scheduling setting takes effect. Each test starts with empty tables
 * because the base class clears them before every test.
 */
package cn.zenmerex.system;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.zenmerex.common.configure.SchedulingConfigure;
import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.system.mp.mapper.ISysAccessMapper;
import cn.zenmerex.system.mp.model.SysAccessModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpMethod;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class AccessApplicationApiTest extends ApiTestBase {

    @Autowired
    private ISysAccessMapper accessMapper;

    @Autowired
    private ApplicationContext context;

    @Test
    void accessCrudAndSortedPage() throws Exception {
        // The two records are inserted in reverse URL order ("/b" before "/a"), so an ascending
        // sort has to move "/a" to the front.
        post("/access/create", "{\"appId\":1,\"apiUrl\":\"/b\"}").andExpect(jsonPath("$.code").value(200));
        post("/access/create", "{\"appId\":2,\"apiUrl\":\"/a\"}").andExpect(jsonPath("$.code").value(200));
        // The id is looked up by its URL, which must match exactly one row, or queryForObject
        // throws.
        long id = id("access", "api_url", "/b");

        get("/access/find?id=" + id).andExpect(jsonPath("$.data.apiUrl").value("/b"));
        // After this rename the table holds "/a" and "/c". The page calls that follow expect the
        // following: with pageSize 1 over 2 rows, total is 2 and pages is 2, and sortBy=1 puts
        // "/a" first (ascending); sortBy=2 puts "/c" first, and so does leaving sortBy out; a
        // sortField holding a space and "desc" still answers code 200 with total 2.
        call(HttpMethod.PUT, "/access/modify", "{\"id\":" + id + ",\"apiUrl\":\"/c\"}", null).andExpect(jsonPath("$.code").value(200));
        get("/access/page?current=1&pageSize=1&sortField=apiUrl&sortBy=1")
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.pages").value(2))
                .andExpect(jsonPath("$.data[0].apiUrl").value("/a"));
        get("/access/page?current=1&pageSize=5&sortField=apiUrl&sortBy=2").andExpect(jsonPath("$.data[0].apiUrl").value("/c"));
        get("/access/page?current=1&pageSize=5&sortField=apiUrl").andExpect(jsonPath("$.data[0].apiUrl").value("/c"));
        get("/access/page?current=1&pageSize=5&sortField=apiUrl desc&sortBy=1")
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.total").value(2));

        // Remove takes a JSON body with an ids array, sent on a DELETE request.
        call(HttpMethod.DELETE, "/access/remove", "{\"ids\":[" + id + "]}", null).andExpect(jsonPath("$.code").value(200));
        get("/access/find?id=" + id).andExpect(jsonPath("$.code").value(ResultType.CRUD_FIND_FAIL.getCode()));
        // The row is still present with deleted set to 1, so remove is a logical delete even
        // though find now answers CRUD_FIND_FAIL.
        assertEquals(1, jdbc.queryForObject("SELECT deleted FROM sys_access WHERE id = ?", Integer.class, id));
    }

    @Test
    void insertFillsAuditFieldsAndUpdateRefreshesUpdateTime() throws Exception {
        // No token is sent, so there is no caller for this insert.
        post("/access/create", "{\"apiUrl\":\"/audit\"}");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM sys_access WHERE api_url = '/audit'");
        assertNotNull(row.get("create_time"));
        // On insert, create_time and update_time hold the same value.
        assertEquals(row.get("create_time"), row.get("update_time"));
        assertEquals(0, ((Number) row.get("deleted")).intValue());
        assertEquals(0, ((Number) row.get("version")).intValue());
        // With no caller, the creator column holds 0.
        assertEquals(0L, ((Number) row.get("creator")).longValue());
        assertEquals("", row.get("data_perm"));

        // update_time is backdated by hand, so a refresh by the modify call shows up even if it
        // lands in the same second as the insert.
        jdbc.update("UPDATE sys_access SET update_time = '2000-01-01' WHERE id = ?", row.get("id"));
        call(HttpMethod.PUT, "/access/modify", "{\"id\":" + row.get("id") + ",\"apiUrl\":\"/audit2\"}", null);
        String updateTime = jdbc.queryForObject("SELECT update_time FROM sys_access WHERE id = ?", String.class, row.get("id"));
        // The actual value is passed as the failure message, so a failed run shows which time was
        // stored.
        assertFalse(updateTime.startsWith("2000"), updateTime);
    }

    @Test
    void statisticsCountsRecordsPerDayMostRecentFirst() throws Exception {
        post("/access/create", "{\"apiUrl\":\"/s1\"}");
        post("/access/create", "{\"apiUrl\":\"/s2\"}");
        post("/access/create", "{\"apiUrl\":\"/s3\"}");
        // Moving one of the three records to an earlier day splits them into two groups: today
        // with 2 rows, and 2020-05-01 with 1 row.
        jdbc.update("UPDATE sys_access SET create_time = '2020-05-01 10:00:00' WHERE api_url = '/s3'");

        // Rows come back ordered newest day first, so index 0 is today and index 1 is the
        // backdated day.
        List<SysAccessModel> statistics = accessMapper.statistics();
        assertEquals(2, statistics.size());
        assertEquals(LocalDate.now().toString(), statistics.get(0).getAccessDate());
        assertEquals(2L, statistics.get(0).getAccessCount());
        assertEquals("2020-05-01", statistics.get(1).getAccessDate());
    }

    @Test
    void applicationNameMustBeUniqueAndListNeedsAToken() throws Exception {
        post("/application/create", "{\"appName\":\"erp\"}").andExpect(jsonPath("$.code").value(200));
        // A second create with the same name is refused with CRUD_NAME_REPEAT.
        post("/application/create", "{\"appName\":\"erp\"}").andExpect(jsonPath("$.code").value(ResultType.CRUD_NAME_REPEAT.getCode()));
        post("/application/create", "{\"appName\":\"crm\"}");
        long crm = id("application", "app_name", "crm");
        // Renaming "crm" to the name another row already holds is refused.
        call(HttpMethod.PUT, "/application/modify", "{\"id\":" + crm + ",\"appName\":\"erp\"}", null)
                .andExpect(jsonPath("$.code").value(ResultType.CRUD_NAME_REPEAT.getCode()));
        // Keeping its own name passes, so the uniqueness check skips the record being modified.
        // Next, list?source=1 without a token returns no applications, and appName=rp matches
        // "erp" as a substring but not "crm", which gives total 1.
        call(HttpMethod.PUT, "/application/modify", "{\"id\":" + crm + ",\"appName\":\"crm\"}", null).andExpect(jsonPath("$.code").value(200));

        get("/application/list?source=1").andExpect(jsonPath("$.data", hasSize(0)));
        get("/application/page?current=1&pageSize=10&appName=rp").andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void failuresAnswerAnRThroughTheExceptionHandler() throws Exception {
        // Every case below still gets a JSON body with code and message, built by the exception
        // handler: an empty ids array, a truncated JSON body, a page request missing pageSize,
        // POST on a GET-only endpoint, and a text/plain body.
        call(HttpMethod.DELETE, "/access/remove", "{\"ids\":[]}", null).andExpect(jsonPath("$.message").value("ids不能为空"));
        call(HttpMethod.DELETE, "/access/remove", "{\"ids\":", null).andExpect(jsonPath("$.code").value(ResultType.REQUEST_MISSING_BODY_ERROR.getCode()));
        get("/access/page?current=1").andExpect(jsonPath("$.message").value("pageSize不能为空"));
        call(HttpMethod.POST, "/access/find", null, null).andExpect(jsonPath("$.message").value("POST请求方式不被支持"));
        mvc.perform(MockMvcRequestBuilders.post("/access/create").contentType("text/plain").content("x"))
                .andExpect(jsonPath("$.code").value(ResultType.CONTENT_TYPE_ERROR.getCode()));
    }

    @Test
    void schedulingFollowsItsSetting() {
        // The main test context sets meteor.scheduling.enabled=true, so the scheduled-annotation
        // processor is registered.
        assertTrue(context.getBeanNamesForType(ScheduledAnnotationBeanPostProcessor.class).length > 0);
        // A bare context holding only SchedulingConfigure and not setting the property registers
        // no such processor, so scheduling stays off unless it is enabled.
        new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(SchedulingConfigure.class))
                .run(off -> assertEquals(0, off.getBeanNamesForType(ScheduledAnnotationBeanPostProcessor.class).length));
    }
}
