/*
 * Empty public class in the util package that declares no members.
 */
package cn.zenmerex.common.util;

public class SecureUtil {

}
