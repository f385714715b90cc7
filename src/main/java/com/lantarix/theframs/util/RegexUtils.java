/*
 * Validates login passwords and 18-character ID numbers with regular expressions. The ID check
 * also verifies the last character against a weighted digit sum.
 */
package com.lantarix.theframs.util;

public class RegexUtils {

    /**
     * 登录密码：必须同时包含数字和字母，长度8-18位
     */
    public static boolean isLoginPwd(String pwd) {
        // Letters and digits only; the lookaheads require at least one of each.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,18}$");
    }

    /**
     * 18位身份证号：17位数字加一位校验码（数字或X）
     */
    public static boolean isIDCard18(String idCard) {
        if (idCard == null || !idCard.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // sum % 11 picks the expected last character from this table.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
