/*
 * Tests showing that the caller named by the meteor-auth token shapes what the API stores and
 * returns. On insert the caller's user id goes into the creator column. Application lists and the
 * resource tree are narrowed to resources granted through the caller's roles, while a user named
 * "admin" sees everything and a user without roles sees nothing.
 */
package cn.zenmerex.system;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class CallerIdentityApiTest extends ApiTestBase {

    @Test
    void insertsRecordTheCallerAsCreator() throws Exception {
        String token = login("eve");
        call(HttpMethod.POST, "/role/create", "{\"roleName\":\"by eve\"}", token);
        // creator equals the id of the user who logged in, not 0 as it is for calls without a
        // token.
        assertEquals(id("user", "username", "eve"), jdbc.queryForObject("SELECT creator FROM sys_role WHERE role_name = 'by eve'", Long.class));
    }

    @Test
    void applicationsAndResourcesAreScopedByTheCallersRoles() throws Exception {
        post("/application/create", "{\"appName\":\"granted\"}");
        post("/application/create", "{\"appName\":\"other\"}");
        long granted = id("application", "app_name", "granted");
        long other = id("application", "app_name", "other");
        // Setup: the app "granted" holds a root "menu" with the children "page" and "sibling";
        // "elsewhere" belongs to the app "other".
        post("/resource/create", "{\"resourceName\":\"menu\",\"appId\":" + granted + "}");
        long menu = id("resource", "resource_name", "menu");
        post("/resource/create", "{\"resourceName\":\"page\",\"appId\":" + granted + ",\"parentId\":" + menu + "}");
        post("/resource/create", "{\"resourceName\":\"sibling\",\"appId\":" + granted + ",\"parentId\":" + menu + "}");
        post("/resource/create", "{\"resourceName\":\"elsewhere\",\"appId\":" + other + "}");
        post("/role/create", "{\"roleName\":\"clerk\"}");
        long clerk = id("role", "role_name", "clerk");
        // The role is granted only the child "page", not its parent or its sibling.
        post("/role/addPerm", "{\"roleId\":" + clerk + ",\"resourceIds\":[" + id("resource", "resource_name", "page") + "]}");

        String user = login("frank");
        // The role is granted after the token was issued, and the calls below already reflect it.
        post("/user/grantRole", "{\"userId\":" + id("user", "username", "frank") + ",\"roleIds\":[" + clerk + "]}");
        // Only the app that owns a granted resource is listed, while source=1 returns both apps.
        // The tree holds the root "menu" as the ancestor of "page", with "page" as its only child,
        // so "sibling" is left out.
        call(HttpMethod.GET, "/application/list", null, user).andExpect(jsonPath("$.data[*].appName", containsInAnyOrder("granted")));
        call(HttpMethod.GET, "/application/list?source=1", null, user).andExpect(jsonPath("$.data", hasSize(2)));
        call(HttpMethod.GET, "/resource/tree", null, user).andExpect(jsonPath("$.data[*].resourceName", containsInAnyOrder("menu")))
                .andExpect(jsonPath("$.data[0].children[*].resourceName", containsInAnyOrder("page")));

        String nobody = login("gus");
        // A user with no roles gets an empty application list.
        call(HttpMethod.GET, "/application/list", null, nobody).andExpect(jsonPath("$.data", hasSize(0)));

        String admin = login("admin");
        // The "admin" user sees both apps and both resource roots without being granted any role.
        call(HttpMethod.GET, "/application/list", null, admin).andExpect(jsonPath("$.data", hasSize(2)));
        call(HttpMethod.GET, "/resource/tree", null, admin).andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[?(@.resourceName == 'menu')].children", hasSize(1)));
    }
}
