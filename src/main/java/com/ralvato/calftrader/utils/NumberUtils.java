/*
 * Parses number strings leniently to double, then formats them through a BigDecimal built from the
 * double's shortest decimal text, so a value like 0.25 rounds as written. Invalid input becomes 0
 * when parsed, and a NaN or infinite value becomes "--" when formatted. isPass validates an alert
 * price against per-product decimal rules and shows a Toast for the first rule that fails.
 */
package com.ralvato.calftrader.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * <p>数字的解析、格式化与取整</p>
 */
public class NumberUtils {

    /**
     * 价格为两位小数的品种，其余品种的价格为整数
     */
    private static final String TWO_DECIMAL_CODE = "HGNI";

    /**
     * 解析小数，空或无法解析时为 0
     */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed, so " 3.5 " parses as 3.5. Text such as "abc"
            // yields 0, which callers cannot tell apart from a real zero.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析整数（小数部分舍去），空或无法解析时为 0
     */
    public static int getInteger(String value) {
        // The cast truncates toward zero: "3.9" gives 3 and "-3.9" gives -3.
        return (int) getDouble(value);
    }

    /**
     * 保留两位小数（四舍五入），如 3.456 → "3.46"
     */
    public static String getFloatStr2(double value) {
        return scale(value, 2);
    }

    public static String getFloatStr2(String value) {
        return getFloatStr2(getDouble(value));
    }

    /**
     * 保留一位小数（四舍五入），如 0.25 → "0.3"
     */
    public static String getFloatStr1(double value) {
        return scale(value, 1);
    }

    public static String getFloatStr1(String value) {
        return getFloatStr1(getDouble(value));
    }

    /**
     * 取整（四舍五入），如 12.5 → "13"
     */
    public static String getIntegerStr(double value) {
        return scale(value, 0);
    }

    public static String getIntegerStr(String value) {
        return getIntegerStr(getDouble(value));
    }

    /**
     * 按小数位数向上取整，如 (1.231, 2) → 1.24
     */
    public static double getRoundCeiling(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // CEILING rounds toward positive infinity, so (-1.239, 2) gives -1.23, not -1.24.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.CEILING).doubleValue();
    }

    /**
     * 向上取整，如 1.2 → 2
     */
    public static int getRoundCeilingInt(double value) {
        return (int) Math.ceil(value);
    }

    /**
     * 最多两位小数，去掉末尾的 0，如 10.0 → "10"，0.50 → "0.5"
     */
    public static String getAutoDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return autoDecimal(BigDecimal.valueOf(value));
    }

    /**
     * 同 getAutoDecimal；无法解析时抛出 NumberFormatException
     */
    public static String getAutoDecimalStr(String value) {
        // A null value throws NullPointerException, and there is no "--" fallback as in
        // getAutoDecimal.
        return autoDecimal(new BigDecimal(value.trim()));
    }

    /**
     * value 在档位数组中的下标；不在数组中时取不大于它的最大档位，都大于它时为 0
     */
    public static int getPosition(int[] levels, int value) {
        // Starts at 0, so a value below every level, or an empty array, maps to index 0. For
        // ascending levels {1, 5, 10} and value 7, the last index with a smaller level is 1.
        int position = 0;
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] == value) {
                return i;
            }
            if (levels[i] < value) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 检查提醒价格：须为大于 0 的数字，HGNI 最多两位小数、其余品种为整数，且不能等于当前价。不通过时提示原因。
     */
    public static boolean isPass(String goodsCode, String inputPrice, String latestPrice) {
        return isPass(goodsCode, inputPrice, getDouble(latestPrice));
    }

    public static boolean isPass(String goodsCode, String inputPrice, double latestPrice) {
        BigDecimal price;
        try {
            price = new BigDecimal(inputPrice.trim());
        } catch (Exception e) {
            ToastUtils.showShort("请输入正确的价格");
            return false;
        }
        if (price.signum() <= 0) {
            ToastUtils.showShort("提醒价格必须大于0");
            return false;
        }
        // HGNI allows scale 2; any other code, including null, allows scale 0.
        int maxScale = TWO_DECIMAL_CODE.equals(goodsCode) ? 2 : 0;
        // Trailing zeros are stripped first. "12.50" therefore counts as one decimal place, and
        // "100" (1E+2, scale -2) passes the integer check, while "12.5" fails it.
        if (price.stripTrailingZeros().scale() > maxScale) {
            ToastUtils.showShort(maxScale == 0 ? "提醒价格须为整数" : "提醒价格最多两位小数");
            return false;
        }
        // A latest price of 0 or below, for example from an unparseable string, skips this check.
        // compareTo ignores scale, so 12.00 equals 12.0.
        if (latestPrice > 0 && price.compareTo(BigDecimal.valueOf(latestPrice)) == 0) {
            ToastUtils.showShort("提醒价格不能等于当前价");
            return false;
        }
        return true;
    }

    private static String autoDecimal(BigDecimal value) {
        // Rounds half up to two places before stripping, so 3.456 becomes 3.46, and 10.0 becomes
        // 10.00 and then 10.
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros 会把 100 变成 1E+2
        if (scaled.scale() < 0) {
            scaled = scaled.setScale(0);
        }
        return scaled.toPlainString();
    }

    private static String scale(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        // toPlainString keeps the trailing zeros of the requested scale, so 3.0 with scale 2 gives
        // "3.00".
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
