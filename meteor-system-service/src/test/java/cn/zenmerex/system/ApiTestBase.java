/*
 * Shared base for the API tests. It boots the whole application with MockMvc, a JdbcTemplate and
 * the Redis DAO, and empties the sys_ tables before each test. Its helpers build requests with an
 * optional JSON body and an optional meteor-auth token header, look up row ids by column value,
 * read the $.data field of a response, and produce a login token through the email-login endpoint.
 * Subclasses call login first when a request needs a caller identity.
 */
package cn.zenmerex.system;

import cn.zenmerex.common.redis.dao.IRedisDao;
import cn.zenmerex.system.mp.service.impl.SysUserServiceImpl;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.SocketUtils;

/**
 * Runs the service on a free port (ILoginClient calls it back) against the database meteor_system_test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"DB_NAME=meteor_system_test", "meteor.file.path=target/test-upload", "meteor.scheduling.enabled=true"})
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected IRedisDao<String, Object> redisDao;

    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) {
        // The port is chosen once and captured by the lambda, so every read of server.port for
        // this context returns the same number.
        int port = SocketUtils.findAvailableTcpPort();
        registry.add("server.port", () -> port);
    }

    @BeforeEach
    void cleanTables() {
        // Only these nine tables are cleared; Redis keys are not, so tests that use Redis clear
        // their own keys. Each name gets the "sys_" prefix.
        for (String table : new String[]{"access", "application", "dept", "file", "permissions", "resource", "role", "user", "user_role"}) {
            jdbc.update("DELETE FROM sys_" + table);
        }
    }

    // A null json sends no body and no content type; a null token leaves out the meteor-auth
    // header.
    protected ResultActions call(HttpMethod method, String url, String json, String token) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.request(method, url);
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        if (token != null) {
            request.header("meteor-auth", token);
        }
        // The ResultActions is returned without any expectations, so callers add their own checks
        // or ignore the response.
        return mvc.perform(request);
    }

    protected ResultActions post(String url, String json) throws Exception {
        return call(HttpMethod.POST, url, json, null);
    }

    protected ResultActions get(String url) throws Exception {
        return call(HttpMethod.GET, url, null, null);
    }

    protected static String data(ResultActions actions) throws Exception {
        // toString of $.data. For emailLogin this is the token string; for an object it is the
        // map's text form.
        return JsonPath.read(actions.andReturn().getResponse().getContentAsString(), "$.data").toString();
    }

    protected long id(String table, String column, String value) {
        // The table and column are joined into the SQL text and only the value is bound.
        // queryForObject throws unless exactly one row matches, so the looked-up values must be
        // unique.
        return jdbc.queryForObject("SELECT id FROM sys_" + table + " WHERE " + column + " = ?", Long.class, value);
    }

    /**
     * Creates an enabled user and logs in by e-mail with the code the mail side would leave in Redis.
     */
    protected String login(String username) throws Exception {
        String email = username + "@meteor.test";
        // The create response is not checked here.
        post("/user/create", "{\"username\":\"" + username + "\",\"password\":\"secret\",\"email\":\"" + email + "\"}");
        // The code is written under EMAIL_CODE_KEY plus the address, where the emailLogin call
        // below must find it; the same literal is sent as the code parameter.
        redisDao.set(SysUserServiceImpl.EMAIL_CODE_KEY + email, "2468");
        // emailLogin takes form parameters rather than JSON, and the token is read from $.data.
        return data(mvc.perform(MockMvcRequestBuilders.post("/user/emailLogin").param("email", email).param("code", "2468")));
    }
}
