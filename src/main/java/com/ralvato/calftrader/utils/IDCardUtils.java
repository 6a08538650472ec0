/*
 * Validates resident identity card numbers. validateCard trims and upper-cases the input, then
 * dispatches on length to the 18-character check or the 15-digit check. Both checks share the
 * province-code set and the birthday check, and the 18-character form also verifies the weighted
 * check character. Any other length, or null, is invalid.
 */
package com.ralvato.calftrader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * <p>居民身份证号码校验：18 位（含校验码）与 15 位旧号码</p>
 */
public class IDCardUtils {

    /**
     * 省级行政区代码（号码前两位）
     */
    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以 11 的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 号码是否有效：18 位须地区码、出生日期、校验码都正确（末位 x 不区分大小写）；15 位须为数字，地区码与出生日期（19yyMMdd）正确
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing lower-case x match 'X', and trimming ignores surrounding
        // spaces.
        String card = idCard.trim().toUpperCase(Locale.US);
        if (card.length() == 18) {
            return validate18(card);
        } else if (card.length() == 15) {
            return validate15(card);
        }
        return false;
    }

    private static boolean validate18(String card) {
        // The first 17 characters must be digits, and the last must be a digit or X. This runs
        // before any charAt arithmetic, so the checksum never sees a non-digit.
        if (!card.substring(0, 17).matches("\\d{17}") || !card.substring(17).matches("[0-9X]")) {
            return false;
        }
        // The birth date occupies characters 7 to 14 as yyyyMMdd.
        if (!PROVINCE_CODES.contains(card.substring(0, 2)) || !isValidBirthday(card.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The sum modulo 11 indexes
            // CHECK_CODES: for example, a sum of 189 leaves remainder 2, so the last character
            // must be 'X'.
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == card.charAt(17);
    }

    private static boolean validate15(String card) {
        // The 15-digit form stores the birth date as yyMMdd at characters 7 to 12, and the year is
        // taken to be in the 1900s.
        return card.matches("\\d{15}")
                && PROVINCE_CODES.contains(card.substring(0, 2))
                && isValidBirthday("19" + card.substring(6, 12));
    }

    /**
     * yyyyMMdd 是否为真实存在、不晚于今天、不早于 1900 年的日期
     */
    private static boolean isValidBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing makes impossible dates such as February 30 fail instead of rolling into
        // March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            // A future birthday, or a year before 1900, is rejected even when the date itself
            // exists.
            return !birthday.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
