/*
 * Checks whether a phone number string has the expected form.
 */
package com.ralvato.calftrader.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p><b>各种检测字符串及输入框的内容</b></p>
 */

public class CheckUtils {

    /**
     * 手机号验证
     */
    public static boolean checkPhoneNum(String phone) {
        // matches() needs the whole string to fit: 11 digits, a leading 1, then 3, 4, 5, 7 or 8.
        // For example, 13812345678 passes.
        Pattern numpattern = Pattern.compile("^1(3|4|5|7|8)\\d{9}");
        Matcher matcher = numpattern.matcher(phone);
        boolean numResult = matcher.matches();
        return numResult;
    }

}
