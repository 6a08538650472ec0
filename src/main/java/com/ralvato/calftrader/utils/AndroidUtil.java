/*
 * Static helpers grouped into sections: user and per-exchange session values kept in SPUtil,
 * device and app identity strings, unit conversion, date and number formatting for display, emoji
 * blocking on text fields, and RSA encryption of request parameters. The session getters pass ""
 * or false as the SPUtil default, so callers should test for emptiness rather than null.
 * clearUserInfo removes all of these session keys in one call, so a session key added here has to
 * be added to that call as well to be wiped on logout.
 */
package com.ralvato.calftrader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvato.calftrader.AppConfig;
import com.ralvato.calftrader.config.ApiUrls2;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * <p>应用常用工具：用户与各交易所会话信息、设备信息、尺寸换算、请求参数加密等</p>
 * 用户与会话数据都存于 SPUtil（文件 "xn_sp"）。
 */
public class AndroidUtil {

    // 用户信息
    public static final String KEY_TOKEN = "user_token";
    public static final String KEY_PHONE = "user_mobile";
    public static final String KEY_CUSTOMER_ID = "user_customerId";
    /**
     * Stores a generated device id used only when ANDROID_ID is empty. clearUserInfo leaves it in
     * place, so it survives logout.
     */
    public static final String KEY_UDID = "udid";

    // 各交易所的登录信息，键名与写入方一致
    private static final String KEY_LX_SESSION_ID = "lx_sessionId";
    /**
     * These names must match the keys used wherever the session values are written. If they
     * differ, the getters below only ever return their defaults.
     */
    private static final String KEY_LX_LOGIN_ID = "lx_loginId";
    private static final String KEY_LX_REGISTER = "lx_isRegister";
    private static final String KEY_ZJ_SESSION_ID = "zj_sessionId";
    private static final String KEY_ZJ_LOGIN_ID = "zj_loginId";
    private static final String KEY_ZJ_REGISTER = "zj_isRegister";
    private static final String KEY_HG_TOKEN = "hg_token";
    private static final String KEY_HG_REGISTER = "hg_isRegist";
    private static final String KEY_HG_LOGIN_URL = "hg_url_login";
    private static final String KEY_HG_OPEN_URL = "hg_url_open";
    private static final String KEY_JN_SESSION_ID = "Jn_SessionId";
    private static final String KEY_JN_LOGIN_ID = "Jn_LoginId";
    private static final String KEY_JN_REGISTER = "jn_isRegist";
    private static final String KEY_GG_TOKEN = "gg_token";
    private static final String KEY_GG_REGISTER = "gg_isRegist";

    /**
     * RSA 单次加密的明文最大字节数（1024 位密钥，PKCS1 填充）
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Encrypting with a fixed UTF-8 charset keeps the ciphertext independent of the platform's
     * default charset, so the server can decode Chinese text the same way on every device.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /*************************** 用户信息 ***************************/

    public static String getToken(Context context) {
        // Returns "" rather than null when nobody is logged in, so code that puts it straight into
        // request parameters sends an empty token.
        return SPUtil.getString(context, KEY_TOKEN, "");
    }

    public static String getPhone(Context context) {
        return SPUtil.getString(context, KEY_PHONE, "");
    }

    public static String getCustomerId(Context context) {
        return SPUtil.getString(context, KEY_CUSTOMER_ID, "");
    }

    /**
     * 退出登录或登录失效时清空用户与各交易所的会话信息（引导页标记、服务器地址和页面缓存保留）
     */
    public static void clearUserInfo(Context context) {
        // Also removes keys that have no constant here, such as user_info, head_img,
        // hg_withdraw_bind and the *_register_num counters. Keys outside this list stay, including
        // udid, which is not listed.
        SPUtil.remove(context, KEY_TOKEN, KEY_PHONE, KEY_CUSTOMER_ID, "user_info", "user_id", "user_name", "head_img",
                KEY_LX_SESSION_ID, KEY_LX_LOGIN_ID, KEY_LX_REGISTER,
                KEY_ZJ_SESSION_ID, KEY_ZJ_LOGIN_ID, KEY_ZJ_REGISTER,
                KEY_HG_TOKEN, KEY_HG_REGISTER, KEY_HG_LOGIN_URL, KEY_HG_OPEN_URL, "hg_withdraw_bind",
                KEY_JN_SESSION_ID, KEY_JN_LOGIN_ID, KEY_JN_REGISTER,
                KEY_GG_TOKEN, KEY_GG_REGISTER,
                "jn_register_num", "hg_register_num", "zj_register_num");
    }

    /*************************** 各交易所 ***************************/

    public static String getLxSessionId(Context context) {
        return SPUtil.getString(context, KEY_LX_SESSION_ID, "");
    }

    public static String getLxLoginId(Context context) {
        return SPUtil.getString(context, KEY_LX_LOGIN_ID, "");
    }

    /**
     * False is the default, so an exchange the user never opened reads as not registered.
     */
    public static boolean isLxRegister(Context context) {
        return SPUtil.getBoolean(context, KEY_LX_REGISTER, false);
    }

    public static void clearnLxSessionId(Context context) {
        // Removes only the session id. The login id and the register flag stay, so isLxRegister
        // can still be true after this call. The other clear methods below behave the same way for
        // their exchange.
        SPUtil.remove(context, KEY_LX_SESSION_ID);
    }

    public static String getZjSessionId(Context context) {
        return SPUtil.getString(context, KEY_ZJ_SESSION_ID, "");
    }

    public static String getZjLoginId(Context context) {
        return SPUtil.getString(context, KEY_ZJ_LOGIN_ID, "");
    }

    public static boolean isZjRegister(Context context) {
        return SPUtil.getBoolean(context, KEY_ZJ_REGISTER, false);
    }

    public static void clearZjSessionId(Context context) {
        SPUtil.remove(context, KEY_ZJ_SESSION_ID);
    }

    public static String getHgToken(Context context) {
        return SPUtil.getString(context, KEY_HG_TOKEN, "");
    }

    public static boolean isHgRegist(Context context) {
        return SPUtil.getBoolean(context, KEY_HG_REGISTER, false);
    }

    public static String getHgLoginUrl(Context context) {
        return SPUtil.getString(context, KEY_HG_LOGIN_URL, "");
    }

    public static String getHgOpenUrl(Context context) {
        return SPUtil.getString(context, KEY_HG_OPEN_URL, "");
    }

    /**
     * Removes only the token. The register flag and both stored URLs remain.
     */
    public static void clearnHgToken(Context context) {
        SPUtil.remove(context, KEY_HG_TOKEN);
    }

    public static String getJnSessionId(Context context) {
        return SPUtil.getString(context, KEY_JN_SESSION_ID, "");
    }

    public static String getJnLoginId(Context context) {
        return SPUtil.getString(context, KEY_JN_LOGIN_ID, "");
    }

    public static String getGuangGuiToken(Context context) {
        return SPUtil.getString(context, KEY_GG_TOKEN, "");
    }

    public static boolean isGgRegist(Context context) {
        return SPUtil.getBoolean(context, KEY_GG_REGISTER, false);
    }

    public static void clearGuangGuiToken(Context context) {
        SPUtil.remove(context, KEY_GG_TOKEN);
    }

    /*************************** 设备与应用 ***************************/

    /**
     * 请求与 WebView 使用的 User-Agent：系统 UA 后附应用包名/版本、渠道
     */
    public static String getUA(Context context) {
        // The http.agent property can be null or empty, so "Android" stands in. The result has the
        // shape "<system UA> <package>/<versionName> Channel/<channel>". When the version or
        // channel lookup fails, that part is simply empty, leaving for example "Channel/" with
        // nothing after it.
        String system = System.getProperty("http.agent");
        return (TextUtils.isEmpty(system) ? "Android" : system) + " " + context.getPackageName() + "/" + getAppVersionName(context)
                + " Channel/" + getChannel(context);
    }

    /**
     * 设备标识：ANDROID_ID；取不到时生成一个并保存
     */
    public static String getUdid(Context context) {
        // ANDROID_ID is preferred whenever it is non-empty. The stored fallback is only consulted
        // when the system returns nothing.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String udid = SPUtil.getString(context, KEY_UDID, "");
        if (TextUtils.isEmpty(udid)) {
            // The fallback is a random UUID with its dashes removed, which gives 32 hex
            // characters. It is saved at once so later calls return the same value.
            udid = UUID.randomUUID().toString().replace("-", "");
            SPUtil.setString(context, KEY_UDID, udid);
        }
        return udid;
    }

    /**
     * 渠道号：Manifest 中 meta-data "UMENG_CHANNEL" 的值，没有则为空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Any non-null meta-data value is turned into text with toString, so a channel
                // declared as a number in the manifest comes back as its decimal digits.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns "" when the package lookup fails. getUA and AppUtils.getVersionName both
            // pass this result on unchanged.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 本机的 IPv4 地址（第一个非回环地址），没有则为空字符串
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are scanned in the order the system lists them. The first
            // non-loopback IPv4 address wins and IPv6 addresses are skipped, so with Wi-Fi and
            // mobile data both active the result follows that order. Any exception, including a
            // null interface list reaching Collections.list, ends in "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*************************** 尺寸 ***************************/

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10.2 dp at density 3.0 gives 30.6 + 0.5 = 31.1, which becomes 31.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 46 px at density 3.0 gives 15.33 + 0.5 = 15.83, which truncates to 15 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's system font-size setting, so the same sp value grows
        // when the user picks larger text.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceWidth(Context context) {
        return getScreenWidth(context);
    }

    /*************************** 图片地址 ***************************/

    /**
     * 头像地址前缀，后接服务端返回的相对路径
     */
    public static String getHeadImgUrl() {
        return ApiUrls2.fileUrl;
    }

    /**
     * 图片地址前缀，后接服务端返回的相对路径
     */
    public static String getImgUrl() {
        return ApiUrls2.fileUrl;
    }

    /*************************** 文字 ***************************/

    /**
     * "yyyy-MM-dd HH:mm:ss"（或毫秒时间戳）→ "MM-dd HH:mm"；无法解析时原样返回
     */
    public static String splitDate(String time) {
        // Both the timestamp form and the full date-time form are accepted through parseTime. An
        // empty, null or unparsable input is returned unchanged, so null comes back as null.
        Date date = parseTime(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 当天的时间只显示 "HH:mm"，其余显示 "MM-dd HH:mm"；无法解析时原样返回
     */
    public static String splitDateNew(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // Both calendars use the device's default time zone, so "today" means the local calendar
        // day. Times on any other day, earlier or later, get the month and day.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // An all-digit string is read as epoch milliseconds, so a value in seconds would land
        // close to 1970. More than 19 digits makes Long.parseLong throw NumberFormatException,
        // which this method does not catch.
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        try {
            // SimpleDateFormat parses only as much text as the pattern needs, so trailing
            // characters are ignored. Because the format is lenient by default, out-of-range
            // fields roll into the next unit instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 去掉数字格式化后的千位分隔符，如 "12,345.60" → "12345.60"
     */
    public static String makeNum(String num) {
        // Only commas are removed. null passes through, and other characters are left as they are.
        return num == null ? null : num.replace(",", "");
    }

    /**
     * 禁止输入框输入表情符号（保留输入框原有的过滤器）
     */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The loop steps by code point, so a surrogate pair is checked as one character. A
                // single emoji rejects the whole inserted chunk, including pasted text, by
                // returning "". Returning null keeps the input as typed.
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    if (isEmoji(codePoint)) {
                        return "";
                    }
                    i += Character.charCount(codePoint);
                }
                return null;
            }
        };
        // Appending to the existing array keeps filters such as a maximum length. Calling this
        // twice on the same field adds a second emoji filter.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    private static boolean isEmoji(int codePoint) {
        // Every supplementary-plane code point counts, which includes characters beyond emoji,
        // such as rare CJK ideographs outside the basic plane.
        return Character.isSupplementaryCodePoint(codePoint)        // 😀 等辅助平面字符
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)      // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)      // 箭头、星形等
                || codePoint == 0xFE0F || codePoint == 0x200D;       // 表情变体选择符、连接符
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInputKeyboard(Activity activity) {
        // When nothing has focus, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /*************************** 参数加密 ***************************/

    /**
     * 用服务端公钥（AppConfig.rsaPublicKey，Base64 的 X.509 格式）加密请求参数：键不变，每个值的 UTF-8 字节
     * 按 117 字节分段做 RSA/ECB/PKCS1Padding 加密，各段密文依次拼接后做 Base64（NO_WRAP）。
     */
    public static Map<String, String> RsaEncrypt(Map<String, String> params) {
        // A null map yields an empty map. Null values are treated as "", which encryptByBlock
        // turns into zero bytes and Base64 into "".
        Map<String, String> encrypted = new HashMap<>();
        if (params == null) {
            return encrypted;
        }
        try {
            // The key is decoded and the cipher initialised once per call, then reused for every
            // value and block; doFinal resets the cipher each time. PKCS#1 v1.5 padding is
            // randomised, so the same value encrypts differently on every call.
            byte[] keyBytes = Base64.decode(AppConfig.rsaPublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                encrypted.put(entry.getKey(), Base64.encodeToString(encryptByBlock(cipher, value.getBytes(UTF_8)), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // A bad key, a missing algorithm or any other failure is rethrown unchecked, so
            // callers never receive a partly encrypted map.
            throw new IllegalStateException("RSA encrypt failed", e);
        }
        return encrypted;
    }

    /**
     * 空字符串没有明文分段，加密结果为空
     */
    private static byte[] encryptByBlock(Cipher cipher, byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: a 250-byte value is split into blocks of 117, 117 and 16 bytes. With a 1024-bit
        // key, each doFinal emits 128 bytes, giving 384 bytes before Base64.
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }
}
