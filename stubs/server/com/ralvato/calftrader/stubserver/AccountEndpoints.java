/*
 * Stand-in backend (written for this build, test code only): the account endpoints of the stand-in
 * for the app's backend. They stand in for the user center (SMS/voice code, register/login by code,
 * logout, push settings, nickname, avatar upload), the system center's app version, view type and
 * channel download report, the account center's per-exchange registration checks, account opening,
 * logins, password reset (LX, ZJWL) and the HG web login/registration pages, and the LX/ZJWL
 * withdrawal with the trade password. Every answer is computed from the request and the State.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;

public final class AccountEndpoints {

    // user center
    public static final String SMS_CODE = "/calfTrader-userCenter-api/smsValidate/getValidateCode.do";
    public static final String NEW_LOGIN = "/calfTrader-userCenter-api/customer/newLogin.do";
    public static final String LOGOUT = "/calfTrader-userCenter-api/customer/logout.do";
    public static final String GET_PUSH = "/calfTrader-userCenter-api/customer/getPush.do";
    public static final String UPDATE_PUSH = "/calfTrader-userCenter-api/customer/updatePush.do";
    public static final String AVATAR = "/calfTrader-userCenter-api/customer/avatar.do";
    public static final String NICKNAME = "/calfTrader-userCenter-api/customer/updateNickName.do";
    // system center
    public static final String APP_VERSION = "/calfTrader-systemCenter-web/admin/appVersion/querAppVersion.do";
    public static final String VIEW_TYPE = "/calfTrader-systemCenter-web/admin/appSkipPageApi/getViewTypeApi.do";
    public static final String CHANNEL_DOWNLOAD = "/calfTrader-systemCenter-web/admin/userChannelDownloadApi/save.do";
    public static final String DOWNLOAD = "/download/";
    // account center
    private static final String AC = "/calfTrader-accountCenter-api";
    public static final String HG_VERIFY_MOBILE = AC + "/hgaccount/verifyMobile.do";
    public static final String HG_GET_LOGIN = AC + "/hgaccount/getLogin.do";
    public static final String HG_REGISTER_URL = AC + "/hgaccount/getRegisteH5Url.do";
    public static final String HG_BACK_DATA = AC + "/hgaccount/backData.do";
    public static final String HG_RG_BACK = AC + "/hgaccount/rgBack.do";
    public static final String ZJWL_CHECK = AC + "/zjwlaccount/check.do";
    public static final String ZJWL_VERIFY_MOBILE = AC + "/zjwlaccount/verifyMobile.do";
    public static final String ZJWL_REGIST = AC + "/zjwlaccount/regist.do";
    public static final String ZJWL_LOGIN = AC + "/zjwlaccount/login.do";
    public static final String ZJWL_PWD_VCODE = AC + "/zjwlaccount/getPwdVcode.do";
    public static final String ZJWL_RESET_PWD = AC + "/zjwlaccount/resetPwd.do";
    public static final String LX_CHECK = AC + "/lxaccount/check.do";
    public static final String LX_VERIFY_MOBILE = AC + "/lxaccount/verifyMobile.do";
    public static final String LX_REGIST = AC + "/lxaccount/regist.do";
    public static final String LX_LOGIN = AC + "/lxaccount/login.do";
    public static final String LX_PWD_VCODE = AC + "/lxaccount/getPWDVcode.do";
    public static final String LX_RESET_PWD = AC + "/lxaccount/resetPwd.do";
    // the HG exchange's own web pages (login, registration), shown by the app's HgLoginDialog
    public static final String HG_WEB_LOGIN_VIEW = "/hgweb/loginView.do";
    public static final String HG_WEB_LOGIN = "/hgweb/login.do";
    public static final String HG_WEB_REGISTER_VIEW = "/hgweb/register.do";
    public static final String HG_WEB_REGISTER = "/hgweb/doRegister.do";
    // withdrawal with the trade password (the LX login dialog's withdraw pane)
    public static final String LX_SEND_WITHDRAW = "/calfTrader-payCenter-api/lxWithdraw/sendWithdraw.do";
    public static final String ZJWL_SEND_WITHDRAW = "/calfTrader-payCenter-api/zjwlWithdraw/sendWithdraw.do";

    /** ResultCD values of refused exchange account calls (the app shows ErrorMsg). */
    public static final String LX_ACCOUNT_EXISTS = "E101";
    public static final String LX_NO_ACCOUNT = "E102";
    public static final String LX_WRONG_PASSWORD = "E103";
    public static final String LX_WRONG_CODE = "E104";
    public static final String LX_BAD_INPUT = "E105";
    public static final String LX_NO_MONEY = "E106";
    public static final String LX_NO_CARD = "E107";

    /** HG rc of verifyMobile when the mobile already has an HG account (200: none yet). */
    public static final int HG_REGISTERED = -1075;

    private AccountEndpoints() {
    }

    public static void register(StubServer server, final State state) {
        // ------------------------------------------------ user center
        server.route(SMS_CODE, req -> {
            String phone = req.param("phoneNum", "").trim();
            if (!isPhone(phone)) {
                return Json.fail("请输入正确的手机号");
            }
            String channel = "2".equals(req.param("channelType")) ? "2" : "1";
            state.issueSmsCode(phone, State.SMS_LOGIN, channel);
            return Json.successed(true, "2".equals(channel) ? "语音验证码已发送" : "短信验证码已发送");
        });

        server.route(NEW_LOGIN, req -> {
            String phone = req.param("phoneNum", "").trim();
            String code = req.param("smsCode", "").trim();
            if (!isPhone(phone)) {
                return Json.fail("请输入正确的手机号");
            }
            if (!state.smsSent(phone, State.SMS_LOGIN)) {
                return Json.fail("请先获取验证码");
            }
            if (!state.useSmsCode(phone, State.SMS_LOGIN, code)) {
                return Json.fail("验证码错误或已失效");
            }
            State.User u = state.login(phone);
            u.deviceId = req.param("deviceId");
            u.market = req.param("market");
            return Json.ok("登录成功", userInfo(u));
        });

        server.route(LOGOUT, req -> {
            state.logout(req.param("token", req.param("XN_AUTH", "")));
            return Json.ok("退出成功", null);
        });

        server.route(GET_PUSH, req -> {
            State.User u = req.requireUser();
            return Json.ok(Json.obj("openReminder", u.openReminder, "marketReminder", u.marketReminder));
        });

        server.route(UPDATE_PUSH, req -> {
            State.User u = req.requireUser();
            boolean changed = false;
            for (String key : new String[]{"openReminder", "marketReminder"}) {
                if (req.has(key)) {
                    int v = req.intParam(key, -1);
                    if (v != 0 && v != 1) {
                        return Json.fail("参数错误");
                    }
                    if ("openReminder".equals(key)) {
                        u.openReminder = v;
                    } else {
                        u.marketReminder = v;
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return Json.fail("参数错误");
            }
            return Json.ok("设置成功", Json.obj("openReminder", u.openReminder, "marketReminder", u.marketReminder));
        });

        server.route(NICKNAME, req -> {
            State.User u = req.requireUser();
            String nick = req.param("nickName", "").trim();
            if (nick.isEmpty()) {
                return Json.fail("昵称不能为空");
            }
            if (nick.codePointCount(0, nick.length()) > 16) {
                return Json.fail("昵称不能超过16个字");
            }
            u.nickName = nick;
            return Json.ok("修改成功", Json.obj("nickName", nick));
        });

        server.route(AVATAR, req -> {
            State.User u = req.requireUser();
            Req.Part file = req.file("file");
            if (file == null || file.data.length == 0) {
                return Json.fail("请选择图片");
            }
            String ext = extension(file.filename, file.contentType);
            String path = "/upload/avatar/" + u.customerId + "_" + System.currentTimeMillis() + "." + ext;
            state.putFile(path, imageType(ext, file.contentType), file.data);
            u.avatarPath = path;
            return Json.okFlat(Json.obj("avatarPath", path));
        });

        // ------------------------------------------------ system center
        server.route(APP_VERSION, req -> {
            String current = req.param("versionNumber", "");
            String latest = state.latestVersionName();
            boolean newer = latest != null && compareVersions(latest, current) > 0;
            String shown = newer ? latest : current;
            Map<String, Object> d = Json.obj(
                    "popup", newer ? "1" : "0",
                    "changeProperties", newer && state.forceUpdate() ? "1" : "0",
                    "oldVersionNumber", current,
                    "versionNumber", shown,
                    "changeDesc", newer ? state.changeDesc() : "",
                    "andVersion", String.valueOf(newer ? state.latestVersionCode() : 0),
                    "downloadUrl", newer ? req.baseUrl() + DOWNLOAD + apkName(latest) : "",
                    "md5", newer ? md5(apk(latest)) : "");
            return Json.ok(d);
        });

        server.route(DOWNLOAD + "*", req -> {
            String name = req.path.substring(DOWNLOAD.length());
            String latest = state.latestVersionName();
            if (latest == null || !name.equals(apkName(latest))) {
                req.status(404);
                return Json.fail("文件不存在");
            }
            req.contentType("application/vnd.android.package-archive");
            // The download route sends the package back as that text, decoded from the UTF-8
            // bytes, under the APK content type. A client that checks the file against the md5
            // will find a match, but the file will not install.
            return new String(apk(latest), StandardCharsets.UTF_8);
        });

        server.route(VIEW_TYPE, req -> {
            State.User u = state.user(req.param("phone", "").trim());
            if (u == null) {
                return Json.fail("用户不存在");
            }
            return Json.ok(Json.obj("viewType", u.viewType));
        });

        server.route(CHANNEL_DOWNLOAD, req -> {
            state.addChannelReport(req.param("channel", ""), req.param("downloadDate", ""),
                    req.param("deviceNumber", ""));
            return Json.ok("保存成功", null);
        });

        // ------------------------------------------------ registration checks
        server.route(LX_CHECK, req -> {
            String mobile = mobile(req);
            return Json.ok(Json.obj(
                    "IsExist", state.account(mobile, State.LX) != null,
                    "regNum", String.valueOf(state.accountCount(State.LX))));
        });

        server.route(ZJWL_CHECK, req -> {
            req.requireUser();
            String mobile = mobile(req);
            return Json.ok(Json.obj(
                    "exist", state.account(mobile, State.ZJWL) != null,
                    "userCount", String.valueOf(state.accountCount(State.ZJWL))));
        });

        server.route(HG_VERIFY_MOBILE, req -> {
            req.requireUser();
            boolean registered = state.account(mobile(req), State.HG) != null;
            return Json.ok(Json.obj(
                    "rc", registered ? HG_REGISTERED : 200,
                    "msg", registered ? "该手机号已开户" : "该手机号未开户",
                    "regNum", String.valueOf(state.accountCount(State.HG))));
        });

        // ------------------------------------------------ HG: web login and registration
        server.route(HG_GET_LOGIN, req -> {
            req.requireUser();
            return Json.ok(Json.obj("hg_login_url",
                    req.baseUrl() + HG_WEB_LOGIN_VIEW + "?mobile=" + mobile(req)));
        });

        server.route(HG_REGISTER_URL, req -> {
            req.requireUser();
            return Json.ok(Json.obj("hg_reg_url",
                    req.baseUrl() + HG_WEB_REGISTER_VIEW + "?mobile=" + mobile(req)));
        });

        server.route(HG_WEB_LOGIN_VIEW, req -> req.html(hgLoginPage(req.param("mobile", ""), null)));

        server.route(HG_WEB_LOGIN, req -> {
            String mobile = req.param("mobile", "").trim();
            State.Account a = state.account(mobile, State.HG);
            if (a == null) {
                return req.html(hgLoginPage(mobile, "该手机号未开户"));
            }
            if (!req.param("password", "").equals(a.password)) {
                return req.html(hgLoginPage(mobile, "密码错误"));
            }
            String token = state.newSession(a);
            // the app's HgLoginDialog takes everything after "token=" as the HG token
            return req.redirect(req.baseUrl() + HG_BACK_DATA + "?mobile=" + mobile + "&token=" + token);
        });

        server.route(HG_WEB_REGISTER_VIEW, req -> req.html(hgRegisterPage(req.param("mobile", ""), null)));

        server.route(HG_WEB_REGISTER, req -> {
            String mobile = req.param("mobile", "").trim();
            String password = req.param("password", "");
            if (!isPhone(mobile)) {
                return req.html(hgRegisterPage(mobile, "请输入正确的手机号"));
            }
            if (state.account(mobile, State.HG) != null) {
                return req.html(hgRegisterPage(mobile, "该手机号已开户，请直接登录"));
            }
            if (password.length() < 6) {
                return req.html(hgRegisterPage(mobile, "密码至少6位"));
            }
            if (!password.equals(req.param("password2", ""))) {
                return req.html(hgRegisterPage(mobile, "两次输入的密码不一致"));
            }
            State.Account a = state.openAccount(mobile, State.HG, password);
            String token = state.newSession(a);
            return req.redirect(req.baseUrl() + HG_RG_BACK + "?mobile=" + mobile + "&token=" + token);
        });

        server.route(HG_BACK_DATA, req -> req.html(hgDonePage(state, req.param("token"), "登录成功")));
        server.route(HG_RG_BACK, req -> req.html(hgDonePage(state, req.param("token"), "开户成功")));

        // ------------------------------------------------ LX and ZJWL accounts
        server.route(LX_VERIFY_MOBILE, req -> {
            String mobile = mobile(req);
            if (!isPhone(mobile)) {
                return Json.successed(false, "请输入正确的手机号");
            }
            state.issueSmsCode(mobile, State.SMS_LX_REGISTER, "1");
            return Json.successed(true, "短信发送成功");
        });

        // the ZJWL set-password pane's code (ZjModel.sendSmsCode)
        server.route(ZJWL_VERIFY_MOBILE, req -> {
            String mobile = mobile(req);
            if (!isPhone(mobile)) {
                return Json.successed(false, "请输入正确的手机号");
            }
            state.issueSmsCode(mobile, "zjwl_register", "1");
            return Json.successed(true, "短信发送成功");
        });

        server.route(LX_REGIST, req -> register(req, state, State.LX, req.param("hashedPassword", "")));
        server.route(ZJWL_REGIST, req -> register(req, state, State.ZJWL,
                req.param("hashedPassWord", req.param("hashedPassword", ""))));

        server.route(LX_LOGIN, req -> login(req, state, State.LX));
        server.route(ZJWL_LOGIN, req -> login(req, state, State.ZJWL));

        server.route(LX_PWD_VCODE, req -> sendResetCode(req, state, State.LX, State.SMS_LX_RESET));
        server.route(ZJWL_PWD_VCODE, req -> sendResetCode(req, state, State.ZJWL, State.SMS_ZJWL_RESET));

        server.route(LX_RESET_PWD, req -> resetPassword(req, state, State.LX, State.SMS_LX_RESET));
        server.route(ZJWL_RESET_PWD, req -> resetPassword(req, state, State.ZJWL, State.SMS_ZJWL_RESET));

        server.route(LX_SEND_WITHDRAW, req -> withdraw(req, state, State.LX));
        server.route(ZJWL_SEND_WITHDRAW, req -> withdraw(req, state, State.ZJWL));
    }

    // ---------------------------------------------------------------- answers

    /** data.data of the login answer (bean UserInfo): customerId, nickName, phoneNum, token, userAvatar. */
    public static Map<String, Object> userInfo(State.User u) {
        return Json.obj(
                "customerId", u.customerId,
                "nickName", u.nickName,
                "phoneNum", u.phone,
                "token", u.token,
                "userAvatar", u.avatarPath);
    }

    /** data.data of an exchange login (bean LoginEntity): ResultCD I001, SessionId, Customer. */
    public static Map<String, Object> exchangeLogin(State.Account a, String customerId) {
        Map<String, Object> d = Json.lxOk();
        d.put("SessionId", a.session);
        d.put("Sid", a.session);
        d.put("cid", customerId);
        d.put("Customer", Json.obj(
                "ID", a.id,
                "LoginId", a.loginId,
                "RegistTime", State.time(a.openedAt),
                "MemberTel", a.phone,
                "Balance", Json.money(a.balance)));
        return d;
    }

    private static String register(Req req, State state, String exchange, String password) {
        State.User u = req.requireUser();
        String mobile = mobile(req);
        if (!isPhone(mobile)) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请输入正确的手机号"));
        }
        if (state.account(mobile, exchange) != null) {
            return Json.ok(Json.lx(LX_ACCOUNT_EXISTS, "该手机号已开户，请直接登录"));
        }
        if (password.isEmpty()) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请设置交易密码"));
        }
        State.Account a = state.openAccount(mobile, exchange, password);
        state.newSession(a);
        return Json.ok("开户成功", exchangeLogin(a, u.customerId));
    }

    private static String login(Req req, State state, String exchange) {
        State.User u = req.requireUser();
        State.Account a = state.account(req.param("loginId", "").trim(), exchange);
        if (a == null) {
            return Json.ok(Json.lx(LX_NO_ACCOUNT, "该账号未开户，请先开户"));
        }
        if (!req.param("hashedPassword", "").equals(a.password)) {
            return Json.ok(Json.lx(LX_WRONG_PASSWORD, "交易密码错误"));
        }
        state.newSession(a);
        return Json.ok("登录成功", exchangeLogin(a, u.customerId));
    }

    private static String sendResetCode(Req req, State state, String exchange, String purpose) {
        String mobile = mobile(req);
        if (state.account(mobile, exchange) == null) {
            return Json.successed(false, "该手机号未开户");
        }
        state.issueSmsCode(mobile, purpose, "1");
        return Json.successed(true, "短信发送成功");
    }

    private static String resetPassword(Req req, State state, String exchange, String purpose) {
        State.User u = req.requireUser();
        String loginId = req.param("loginId", req.param("mobile", "")).trim();
        State.Account a = state.account(loginId, exchange);
        if (a == null) {
            return Json.ok(Json.lx(LX_NO_ACCOUNT, "该账号未开户，请先开户"));
        }
        if (!state.useSmsCode(loginId, purpose, req.param("vCode", "").trim())) {
            return Json.ok(Json.lx(LX_WRONG_CODE, "验证码错误或已失效"));
        }
        String password = req.param("hashedNewPassword", "");
        if (password.isEmpty()) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请设置交易密码"));
        }
        a.password = password;
        state.newSession(a);
        return Json.ok("密码重置成功", exchangeLogin(a, u.customerId));
    }

    private static String withdraw(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = state.bySession(exchange, req.param("sessionId"));
        if (a == null || !a.loginId.equals(req.param("loginId", ""))) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
        }
        if (!req.param("hashedPassword", "").equals(a.password)) {
            return Json.ok(Json.lx(LX_WRONG_PASSWORD, "交易密码错误"));
        }
        BigDecimal money;
        try {
            money = new BigDecimal(req.param("money", "").trim());
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请输入正确的提现金额"));
        }
        State.Card card = a.card(req.param("bankCardId", ""));
        if (card == null) {
            card = a.card(req.param("cardNo", ""));
        }
        if (card == null) {
            return Json.ok(Json.lx(LX_NO_CARD, "请先绑定银行卡"));
        }
        synchronized (state) {
            if (money.compareTo(a.balance) > 0) {
                return Json.ok(Json.lx(LX_NO_MONEY, "可提现余额不足"));
            }
            String tail = card.cardNo.length() > 4 ? card.cardNo.substring(card.cardNo.length() - 4) : card.cardNo;
            state.addFlow(a, "提现", money.negate(), "处理中", card.bank + "(" + tail + ")");
        }
        Map<String, Object> d = Json.lxOk();
        d.put("withdrawID", String.valueOf(a.flows.size()));
        d.put("balance", Json.money(a.balance));
        return Json.ok("提现申请已提交", d);
    }

    // ---------------------------------------------------------------- HG web pages

    private static String hgLoginPage(String mobile, String error) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>哈贵商城登录</title></head><body>"
                + "<h3>哈贵商城登录</h3>"
                + (error == null ? "" : "<p class=\"error\">" + Json.escapeHtml(error) + "</p>")
                + "<form method=\"post\" action=\"" + HG_WEB_LOGIN + "\">"
                + "<input name=\"mobile\" value=\"" + Json.escapeHtml(mobile) + "\">"
                + "<input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">登录</button></form>"
                + "<a href=\"" + HG_WEB_REGISTER_VIEW + "?mobile=" + Json.escapeHtml(mobile) + "\">开户</a>"
                + "</body></html>";
    }

    private static String hgRegisterPage(String mobile, String error) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>哈贵商城开户</title></head><body>"
                + "<h3>哈贵商城开户</h3>"
                + (error == null ? "" : "<p class=\"error\">" + Json.escapeHtml(error) + "</p>")
                + "<form method=\"post\" action=\"" + HG_WEB_REGISTER + "\">"
                + "<input name=\"mobile\" value=\"" + Json.escapeHtml(mobile) + "\">"
                + "<input name=\"password\" type=\"password\">"
                + "<input name=\"password2\" type=\"password\">"
                + "<button type=\"submit\">开户</button></form>"
                + "<a href=\"" + HG_WEB_LOGIN_VIEW + "?mobile=" + Json.escapeHtml(mobile) + "\">已开户，去登录</a>"
                + "</body></html>";
    }

    private static String hgDonePage(State state, String token, String title) {
        boolean ok = state.bySession(State.HG, token) != null;
        String text = ok ? title : "登录已失效";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text + "</title></head><body><p>"
                + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    /** The "mobile" param, else the phone of the logged-in user. */
    private static String mobile(Req req) {
        String m = req.param("mobile", "").trim();
        if (m.isEmpty()) {
            State.User u = req.user();
            if (u != null) {
                m = u.phone;
            }
        }
        return m;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Negative when a is older than b ("1.2.10" > "1.2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String apkName(String version) {
        return "calftrader-" + version + ".apk";
    }

    /** The bytes served as the published version's package. */
    private static byte[] apk(String version) {
        // Unlike a real release download, which would be an installable APK, the package here is
        // only this short text. The version answer's md5 is computed from these same bytes, so it
        // matches what the download route returns.
        return ("stand-in package " + version).getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String filename, String contentType) {
        if (filename != null && filename.lastIndexOf('.') > 0) {
            String ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (ext.matches("[a-z0-9]{1,5}") && StubServer.isImage("x." + ext)) {
                return ext;
            }
        }
        if (contentType != null && contentType.contains("png")) {
            return "png";
        }
        return "jpg";
    }

    private static String imageType(String ext, String contentType) {
        if (contentType != null && contentType.startsWith("image/")) {
            return contentType;
        }
        return "png".equals(ext) ? "image/png" : "image/jpeg";
    }
}
