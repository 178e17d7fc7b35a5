/*
 * End-to-end tests of users and login, plus a direct test of the Redis DAO. User tests cover the
 * following: passwords are stored as hashes, hidden from responses and changed only with the old
 * one; role grants are replaced; email login needs the code stored in Redis and an enabled account
 * and answers a token; users can be looked up by department. The Redis test runs values with
 * expiry, hashes, lists, sets and sorted sets under keys prefixed "dao:" and checks each return
 * value.
 */
package cn.zenmerex.system;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.zenmerex.common.enums.ResultType;
import cn.zenmerex.common.model.UserInfo;
import cn.zenmerex.common.util.CryptUtil;
import cn.zenmerex.system.mp.service.impl.SysUserServiceImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.data.redis.connection.DataType;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class UserLoginApiTest extends ApiTestBase {

    @Test
    void passwordIsHashedHiddenAndChangedOnlyWithTheOldOne() throws Exception {
        post("/user/create", "{\"username\":\"amy\",\"password\":\"first\",\"email\":\"amy@x.cn\",\"nickname\":\"Amy\"}").andExpect(jsonPath("$.code").value(200));
        // The username differs but the email repeats, so uniqueness covers email as well as
        // username.
        post("/user/create", "{\"username\":\"amy2\",\"password\":\"p\",\"email\":\"amy@x.cn\"}").andExpect(jsonPath("$.code").value(ResultType.CRUD_NAME_REPEAT.getCode()));
        long id = id("user", "username", "amy");
        // The column holds a hash that CryptUtil.matched checks against the plain text, not the
        // password itself.
        assertTrue(CryptUtil.matched("first", jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, id)));

        get("/user/find?id=" + id).andExpect(jsonPath("$.data.username").value("amy")).andExpect(jsonPath("$.data.password").doesNotExist());
        // find leaves the password out of its response. The modify body includes a password, yet
        // modifyPwd below still accepts "first" as the old one, so modify does not change the
        // password.
        call(HttpMethod.PUT, "/user/modify", "{\"id\":" + id + ",\"username\":\"amy\",\"nickname\":\"A\",\"password\":\"x\"}", null).andExpect(jsonPath("$.code").value(200));
        get("/user/page?current=1&pageSize=5&nickname=A").andExpect(jsonPath("$.total").value(1));

        // %s takes the old password to send.
        String modify = "{\"id\":" + id + ",\"oldPassword\":\"%s\",\"password\":\"second\"}";
        call(HttpMethod.PUT, "/user/modifyPwd", String.format(modify, "wrong"), null).andExpect(jsonPath("$.code").value(ResultType.PASSWORD_ERROR.getCode()));
        call(HttpMethod.PUT, "/user/modifyPwd", String.format(modify, "first"), null).andExpect(jsonPath("$.code").value(200));
        assertTrue(CryptUtil.matched("second", jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, id)));
    }

    @Test
    void grantRoleReplacesTheUsersRoles() throws Exception {
        post("/user/create", "{\"username\":\"ben\",\"password\":\"p\"}");
        long id = id("user", "username", "ben");
        post("/user/grantRole", "{\"userId\":" + id + ",\"roleIds\":[1,2]}");
        // The second grant replaces roles 1 and 2 with 3 and 4; userRole returns the ids as
        // strings.
        post("/user/grantRole", "{\"userId\":" + id + ",\"roleIds\":[3,4]}").andExpect(jsonPath("$.code").value(200));
        get("/user/userRole?userId=" + id).andExpect(jsonPath("$.data", containsInAnyOrder("3", "4")));
    }

    @Test
    void emailLoginChecksTheCodeAndAnswersAToken() throws Exception {
        post("/user/create", "{\"username\":\"cat\",\"password\":\"p\",\"email\":\"cat@x.cn\"}");
        // This user is disabled, and below it fails login even with the right code.
        post("/user/create", "{\"username\":\"off\",\"password\":\"p\",\"email\":\"off@x.cn\",\"enabled\":0}");
        redisDao.set(SysUserServiceImpl.EMAIL_CODE_KEY + "cat@x.cn", "1357");
        redisDao.set(SysUserServiceImpl.EMAIL_CODE_KEY + "off@x.cn", "1357");

        // A wrong code gets LOGIN_FAIL.
        mvc.perform(MockMvcRequestBuilders.post("/user/emailLogin").param("email", "cat@x.cn").param("code", "9999"))
                .andExpect(jsonPath("$.code").value(ResultType.LOGIN_FAIL.getCode()));
        mvc.perform(MockMvcRequestBuilders.post("/user/emailLogin").param("email", "off@x.cn").param("code", "1357"))
                .andExpect(jsonPath("$.code").value(ResultType.LOGIN_FAIL.getCode()));
        String token = data(mvc.perform(MockMvcRequestBuilders.post("/user/emailLogin").param("email", "cat@x.cn").param("code", "1357")));
        // A successful login removes the code from Redis, so it can be used only once.
        // userInfoByToken then resolves the token to this user and answers TOKEN_INVALID for an
        // unknown token.
        assertFalse(redisDao.existsKey(SysUserServiceImpl.EMAIL_CODE_KEY + "cat@x.cn"));

        get("/user/userInfoByToken?token=" + token).andExpect(jsonPath("$.data.username").value("cat"))
                .andExpect(jsonPath("$.data.userId").value(id("user", "username", "cat")));
        get("/user/userInfoByToken?token=nope").andExpect(jsonPath("$.code").value(ResultType.TOKEN_INVALID.getCode()));
    }

    @Test
    void usersAndTheirIdsByDepartment() throws Exception {
        // deptIds are passed as a comma-separated list. Because the tables were cleared, dict
        // holds exactly these three users.
        post("/user/create", "{\"username\":\"d1\",\"nickname\":\"n1\",\"password\":\"p\",\"deptId\":7}");
        post("/user/create", "{\"username\":\"d2\",\"nickname\":\"n2\",\"password\":\"p\",\"deptId\":8}");
        post("/user/create", "{\"username\":\"d3\",\"nickname\":\"n3\",\"password\":\"p\",\"deptId\":9}");
        get("/user/getUsersByDeptIds?deptIds=7,8").andExpect(jsonPath("$.data[*].username", containsInAnyOrder("d1", "d2")));
        get("/user/getUserIdsByDeptIds?deptIds=9").andExpect(jsonPath("$.data", hasSize(1)));
        get("/user/dict").andExpect(jsonPath("$.data", hasSize(3)));
    }

    @Test
    void redisDaoValuesHashesListsSetsAndSortedSets() throws Exception {
        // The base class does not clear Redis, so earlier "dao:" keys are removed first.
        redisDao.deletePattern("dao:*");
        UserInfo info = new UserInfo();
        info.setUserId(5L);
        // The third argument 1 together with the 1100 ms sleep below shows that expiry is counted
        // in seconds: the key is gone afterwards.
        assertTrue(redisDao.set("dao:v", info, 1L));
        assertEquals(5L, redisDao.get("dao:v", UserInfo.class).getUserId());
        Thread.sleep(1100);
        assertFalse(redisDao.existsKey("dao:v"));

        redisDao.hSet("dao:h", "a", 1);
        // 1 + 2 makes the field 3.
        redisDao.hIncr("dao:h", "a", 2L);
        redisDao.hSetAll("dao:h", Collections.singletonMap("b", "x"));
        assertEquals(3L, redisDao.hGet("dao:h", "a", Long.class));
        // hDel returns how many fields it removed.
        assertEquals(1L, redisDao.hDel("dao:h", "b"));
        assertEquals(DataType.HASH, redisDao.type("dao:h"));

        assertTrue(redisDao.lLeftPush("dao:l", "z"));
        // The list is now [z, c, d]. The push returns 2, the number of values pushed, not the list
        // length of 3.
        assertEquals(2L, redisDao.lRightPushAll("dao:l", Arrays.asList("c", "d")));
        // Left-pushing b and then a gives [a, b, z, c, d].
        assertEquals(2L, redisDao.lLeftPushAll("dao:l", Arrays.asList("b", "a")));
        // With the flag true on a key that does not exist, false is returned and no key is
        // created, as the count of five below confirms.
        assertFalse(redisDao.lLeftPush("dao:none", "z", true));
        // A count of 2 removes the first two elements (a, b); -1 removes the last one (d), which
        // leaves [z, c].
        assertEquals(2L, redisDao.lRemove("dao:l", 2));
        assertEquals(1L, redisDao.lRemove("dao:l", -1));
        assertEquals(Arrays.asList("z", "c"), redisDao.lRange("dao:l"));

        redisDao.sAdd("dao:s", "a", "b");
        redisDao.sAdd("dao:t", "b");
        // The difference is s minus t: {a, b} minus {b} = {a}.
        assertEquals(Set.of("a"), redisDao.sDifference("dao:s", "dao:t"));
        assertTrue(redisDao.sIsMember("dao:s", "b"));

        redisDao.zAdd("dao:z", "low", 1);
        redisDao.zAdd("dao:z", Set.of(new DefaultTypedTuple<>("high", 9.0)));
        // The score range 0 to 5 covers "low" at 1 but not "high" at 9.
        assertEquals(Set.of("low"), redisDao.zRangeByScore("dao:z", 0, 5));
        // The five keys are h, l, s, t and z: v has expired and "dao:none" was never created.
        assertEquals(5, redisDao.count("dao:*"));
        assertEquals(5L, redisDao.deletePattern("dao:*"));
    }
}
