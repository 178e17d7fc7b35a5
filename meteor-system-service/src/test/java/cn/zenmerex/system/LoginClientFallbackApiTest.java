/*
 * With the service URI at port 9 and a separate context, even an "admin" token lists no
 * applications for source=1 yet still answers 200, so an unreachable user service leaves the
 * caller unidentified rather than failing the request.
 */
package cn.zenmerex.system;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.TestPropertySource;

/**
 * The login client is pointed at a closed port, so ILoginClientFallback answers.
 */
@TestPropertySource(properties = "SYSTEM_SERVICE_URI=http://localhost:9")
class LoginClientFallbackApiTest extends ApiTestBase {

    @Test
    void unreachableUserServiceLeavesTheCallerUnknown() throws Exception {
        post("/application/create", "{\"appName\":\"any\"}");
        String token = login("admin");
        call(HttpMethod.GET, "/application/list?source=1", null, token).andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data", hasSize(0)));
    }
}
