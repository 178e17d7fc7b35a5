/*
 * End-to-end tests for departments, resources and roles. They check that department and resource
 * trees nest children under their parents, that names must be unique and that dict lists only
 * enabled rows. They also check that a role's permissions are replaced rather than merged, and
 * that the role mapper's batch update and physical delete touch the expected rows. Tree and list
 * results are read from MockMvc responses, while row counts and timestamps come straight from the
 * database.
 */
package cn.zenmerex.system;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.system.mp.entity.SysRoleEntity;
import cn.zenmerex.system.mp.mapper.ISysRoleMapper;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

class DeptResourceRoleApiTest extends ApiTestBase {

    @Autowired
    private ISysRoleMapper roleMapper;

    @Test
    void deptTreeHasThreeLevelsAndDictListsEnabledDepts() throws Exception {
        post("/dept/create", "{\"deptName\":\"head office\",\"sortOrder\":1}");
        long head = id("dept", "dept_name", "head office");
        // This builds three levels: head office > sales > north.
        post("/dept/create", "{\"deptName\":\"sales\",\"parentId\":" + head + "}");
        long sales = id("dept", "dept_name", "sales");
        post("/dept/create", "{\"deptName\":\"north\",\"parentId\":" + sales + "}");
        // enabled 0 makes this department disabled, so dict must leave it out.
        post("/dept/create", "{\"deptName\":\"closed\",\"enabled\":0}");
        // "sales" is refused even with no parent, so department names are unique across the whole
        // table, not per parent. Below, deptName=office keeps the whole subtree under the matching
        // root, a leaf carries an empty children array, and list?deptName=al matches only "sales"
        // by substring.
        post("/dept/create", "{\"deptName\":\"sales\"}").andExpect(jsonPath("$.code").value(ResultType.CRUD_NAME_REPEAT.getCode()));

        get("/dept/tree?deptName=office").andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].children[0].deptName").value("sales"))
                .andExpect(jsonPath("$.data[0].children[0].children[0].deptName").value("north"))
                .andExpect(jsonPath("$.data[0].children[0].children[0].children", hasSize(0)));
        get("/dept/dict").andExpect(jsonPath("$.data[*].deptName", containsInAnyOrder("head office", "sales", "north")));
        get("/dept/list?deptName=al").andExpect(jsonPath("$.data[*].deptName", containsInAnyOrder("sales")));
    }

    @Test
    void resourceTreeAssemblesChildrenByParent() throws Exception {
        // The tree needs a caller: admin sees every resource, while the call without a token later
        // gets an empty tree.
        String admin = login("admin");
        post("/resource/create", "{\"resourceName\":\"system\"}");
        long system = id("resource", "resource_name", "system");
        // The children are inserted as sortOrder 2 then 1, and the ordered contains check below
        // expects "roles" before "users", so children come sorted by sortOrder ascending.
        post("/resource/create", "{\"resourceName\":\"users\",\"parentId\":" + system + ",\"sortOrder\":2}");
        post("/resource/create", "{\"resourceName\":\"roles\",\"parentId\":" + system + ",\"sortOrder\":1}");
        post("/resource/create", "{\"resourceName\":\"reports\"}");

        call(HttpMethod.GET, "/resource/tree", null, admin).andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[?(@.resourceName == 'system')].children[*].resourceName", contains("roles", "users")));
        get("/resource/tree").andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    void addPermReplacesTheRolesResources() throws Exception {
        post("/role/create", "{\"roleName\":\"auditor\"}").andExpect(jsonPath("$.code").value(200));
        post("/role/create", "{\"roleName\":\"auditor\"}").andExpect(jsonPath("$.code").value(ResultType.CRUD_NAME_REPEAT.getCode()));
        long role = id("role", "role_name", "auditor");

        // The resource ids 11 and 12 are never created, so addPerm does not check them; getPerm
        // returns the ids as strings.
        post("/role/addPerm", "{\"roleId\":" + role + ",\"resourceIds\":[11,12]}").andExpect(jsonPath("$.code").value(200));
        get("/role/getPerm?roleId=" + role).andExpect(jsonPath("$.data", containsInAnyOrder("11", "12")));
        // The second call replaces the earlier set.
        post("/role/addPerm", "{\"roleId\":" + role + ",\"resourceIds\":[13]}");
        get("/role/getPerm?roleId=" + role).andExpect(jsonPath("$.data", containsInAnyOrder("13")));
        // A single row is left in sys_permissions, so the old links were deleted, not just hidden.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_permissions", Integer.class));
    }

    @Test
    void batchUpdateAndBatchPhysicalDelete() throws Exception {
        post("/role/create", "{\"roleName\":\"a\"}");
        post("/role/create", "{\"roleName\":\"b\"}");
        SysRoleEntity a = new SysRoleEntity();
        a.setId(id("role", "role_name", "a"));
        a.setRoleName("a2");
        SysRoleEntity b = new SysRoleEntity();
        b.setId(id("role", "role_name", "b"));
        b.setRoleName("b2");
        // Both roles are backdated so the check below can show that update_time was refreshed.
        jdbc.update("UPDATE sys_role SET update_time = '2000-01-01'");
        // batchUpdate returns the number of rows it changed, here 2 for the 2 entities.
        assertEquals(2, roleMapper.batchUpdate(Arrays.asList(a, b)));
        // No role is left with the 2000 date, so the batch update refreshed update_time on both
        // rows.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role WHERE update_time < '2001-01-01'", Integer.class));
        get("/role/list").andExpect(jsonPath("$.data[*].roleName", containsInAnyOrder("a2", "b2")));
        SysRoleEntity unknown = new SysRoleEntity();
        // The id -1 matches no row. In the batch below only "a" is changed, so the count is 1, not
        // 2.
        unknown.setId(-1L);
        a.setRoleName("a3");
        assertEquals(1, roleMapper.batchUpdate(Arrays.asList(unknown, a)));
        get("/role/list").andExpect(jsonPath("$.data[*].roleName", containsInAnyOrder("a3", "b2")));

        // Unlike the logical delete on remove, this deletes the rows outright, so the table count
        // falls to 0.
        roleMapper.batchPhysicalDelete(List.of(a.getId(), b.getId()));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role", Integer.class));
    }
}
