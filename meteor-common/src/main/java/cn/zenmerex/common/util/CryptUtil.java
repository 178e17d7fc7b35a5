/*
 * Hashes and checks passwords through one shared BCrypt encoder with default strength. Each encode
 * call uses a random salt, so equal inputs give different hashes and must be compared with
 * matched.
 */
package cn.zenmerex.common.util;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * 加密工具类
 *
 */
public class CryptUtil {

    private final static BCryptPasswordEncoder ENCODER = new BCryptPasswordEncoder();

    /**
     * 密码加密
     */
    public static String getCrypt(String rawData) {
        return ENCODER.encode(rawData);
    }

    /**
     * 原始密码和已加密的密码匹配
     */
    public static boolean matched(String rawData, String encodedData) {
        return ENCODER.matches(rawData, encodedData);
    }


}
