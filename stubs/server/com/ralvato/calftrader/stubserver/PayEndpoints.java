/*
 * Stand-in backend (written for this build, test code only): the money endpoints of the stand-in
 * for the app's backend (pay center: whether recharge/withdraw is open now, the recharge amounts per
 * exchange, the H5 recharge request id, bank lookup by card number, bank cards and binding (with
 * its trace code), withdrawable money, the HG withdraw with its SMS code, the records), and the
 * plain H5 payment pages the recharge screens load. State is kept per exchange account
 * (State.Account: balance, cards, flows) and in this area's Pay object. No payment is ever made
 * here: a recharge order stays unpaid (the pages end with endPay("unpaid")); the LX/ZJWL withdraw
 * with the trade password is in AccountEndpoints.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PayEndpoints {

    private static final String PAY = "/calfTrader-payCenter-api";
    // open now?
    public static final String HG_RECHARGE_CHECK = PAY + "/charge/hg_rechargeCheck.do";
    public static final String LX_RECHARGE_CHECK = PAY + "/lxPayCheck/rechargeCheck.do";
    public static final String ZJWL_RECHARGE_CHECK = PAY + "/zjwlPayCheck/rechargeCheck.do";
    public static final String HG_WITHDRAW_CHECK = PAY + "/withdraw/hg_withdrawCheck.do";
    public static final String LX_WITHDRAW_CHECK = PAY + "/lxPayCheck/withdrawCheck.do";
    public static final String ZJWL_WITHDRAW_CHECK = PAY + "/zjwlPayCheck/withdrawCheck.do";
    // recharge amounts and the H5 request id
    public static final String HG_RECHARGE_LIST = PAY + "/charge/hg_getRechargeList.do";
    public static final String LX_RECHARGE_LIST = PAY + "/lxCommon/getRechargeList.do";
    public static final String ZJWL_RECHARGE_LIST = PAY + "/zjwlCommon/getRechargeList.do";
    public static final String HFIVE_UPLOAD = PAY + "/hfive/upload.do";
    // banks and cards
    public static final String BANK_MSG = PAY + "/bank/queryBankMsg.do";
    public static final String LX_CARD_LIST = PAY + "/lxBankCard/getBankCardList.do";
    public static final String ZJWL_CARD_LIST = PAY + "/zjwlBankCard/getBankCardList.do";
    public static final String LX_BIND_TRACE_CODE = PAY + "/lxBankCard/getBindTraceCode.do";
    public static final String ZJWL_BIND_TRACE_CODE = PAY + "/zjwlBankCard/sendBindCardSmsCode.do";
    public static final String LX_BIND_CARD = PAY + "/lxBankCard/userCardBind.do";
    public static final String ZJWL_BIND_CARD = PAY + "/zjwlBankCard/bindBankcard.do";
    public static final String HG_CARD_MSG = PAY + "/withdraw/hg_getAccountCardMsg.do";
    // money and withdraw
    public static final String LX_USER_MSG = PAY + "/lxCommon/getUserMsg.do";
    public static final String ZJWL_USER_MSG = PAY + "/zjwlCommon/getUserMsg.do";
    public static final String HG_BALANCE = PAY + "/withdraw/hg_getAccountBalance.do";
    public static final String HG_WITHDRAW_CODE = PAY + "/withdraw/hg_getWithdrawTraceCode.do";
    public static final String HG_WITHDRAW = PAY + "/withdraw/hg_withdrawOperation.do";
    // records
    public static final String HG_HISTORY = PAY + "/charge/hg_historyList.do";
    public static final String LX_FLOWS = PAY + "/lxCommon/getUserFlowMsg.do";
    public static final String ZJWL_FLOWS = PAY + "/zjwlCommon/getUserFlowMsg.do";
    // H5 payment pages
    public static final String HG_PAY_PAGE = "/operateh5/page/hgbank/next_index.html";
    public static final String LX_PAY_PAGE = "/operateh5/page/lxbank/next_index.html";
    public static final String ZJWL_PAY_PAGE = "/operateh5/page/zjbank/zj_pay_index.html";

    /** SMS purposes of this area. */
    public static final String SMS_HG_WITHDRAW = "hg_withdraw";
    public static final String SMS_BIND_CARD = "bind_card";

    /** LX/ZJWL result codes of this area (besides Json.LX_OK / LX_NOT_LOGGED_IN). */
    static final String LX_BAD_INPUT = "EC10";
    static final String LX_CARD_EXISTS = "EC11";
    /** HG rc of a refused withdrawal. */
    static final String HG_REFUSED = "-1";

    /** The banks the card lookup knows, by the first six digits (BIN) of the card number. */
    static final String[][] BANKS = {
            {"622202", "102", "工商银行"},
            {"622848", "103", "农业银行"},
            {"621700", "105", "建设银行"},
            {"621661", "104", "中国银行"},
            {"622588", "308", "招商银行"},
    };

    /** This area's data: whether recharge/withdraw is open, the amounts, the recharge orders. */
    public static final class Pay {
        /** Exchanges where recharge (or withdraw) is closed now, with the reason the app shows. */
        public final Map<String, String> rechargeClosed = new HashMap<>();
        public final Map<String, String> withdrawClosed = new HashMap<>();
        /** Recharge amounts offered per exchange, in order. */
        public final Map<String, List<String>> amounts = new HashMap<>();
        /** H5 recharge orders by request id (never paid here). */
        public final Map<String, Order> orders = new LinkedHashMap<>();

        public Pay() {
            amounts.put(State.HG, new ArrayList<>(java.util.Arrays.asList("100.00", "500.00", "1000.00", "5000.00")));
            amounts.put(State.LX, new ArrayList<>(java.util.Arrays.asList("100.00", "300.00", "500.00", "1000.00", "3000.00", "5000.00")));
            amounts.put(State.ZJWL, new ArrayList<>(java.util.Arrays.asList("200.00", "500.00", "1000.00", "2000.00")));
        }
    }

    /** A recharge order opened by the H5 page. */
    public static final class Order {
        public final String requestId;
        public final String exchange;
        public final String phone;
        public volatile String money;
        public volatile String status = "unpaid";

        Order(String requestId, String exchange, String phone) {
            this.requestId = requestId;
            this.exchange = exchange;
            this.phone = phone;
        }
    }

    public static Pay of(State state) {
        return state.area(Pay.class, Pay::new);
    }

    private PayEndpoints() {
    }

    public static void register(StubServer server, final State state) {
        // ------------------------------------------------ open now?
        server.route(HG_RECHARGE_CHECK, req -> allow(req, of(state).rechargeClosed, State.HG, "充值"));
        server.route(LX_RECHARGE_CHECK, req -> allow(req, of(state).rechargeClosed, State.LX, "充值"));
        server.route(ZJWL_RECHARGE_CHECK, req -> allow(req, of(state).rechargeClosed, State.ZJWL, "充值"));
        server.route(HG_WITHDRAW_CHECK, req -> allow(req, of(state).withdrawClosed, State.HG, "提现"));
        server.route(LX_WITHDRAW_CHECK, req -> allow(req, of(state).withdrawClosed, State.LX, "提现"));
        server.route(ZJWL_WITHDRAW_CHECK, req -> allow(req, of(state).withdrawClosed, State.ZJWL, "提现"));

        // ------------------------------------------------ recharge amounts
        server.route(HG_RECHARGE_LIST, req -> amounts(req, state, State.HG, "rechargeId"));
        server.route(LX_RECHARGE_LIST, req -> amounts(req, state, State.LX, "jnRechargeId"));
        server.route(ZJWL_RECHARGE_LIST, req -> amounts(req, state, State.ZJWL, "jnRechargeId"));

        // xn_uid: the app token; jy_uid: the HG token. Opens an (unpaid) order for the H5 page.
        server.route(HFIVE_UPLOAD, req -> {
            State.User u = state.userByToken(req.param("xn_uid"));
            if (u == null) {
                return Json.loggedOut();
            }
            State.Account a = state.bySession(State.HG, req.param("jy_uid"));
            if (a == null || !a.phone.equals(u.phone)) {
                return Json.fail("请先登录哈贵账户");
            }
            Order o = new Order(State.newId(), State.HG, a.phone);
            synchronized (state) {
                of(state).orders.put(o.requestId, o);
            }
            return Json.ok(Json.obj("requestId", o.requestId));
        });

        // ------------------------------------------------ banks and cards
        server.route(BANK_MSG, req -> {
            req.requireUser();
            String[] bank = bank(req.param("bankCode", ""));
            if (bank == null) {
                return Json.fail("无法识别该银行卡号");
            }
            return Json.ok(Json.obj("useId", bank[0], "bankId", bank[1], "bankName", bank[2],
                    "bankAvatar", "/bank/" + bank[1] + ".png"));
        });

        server.route(LX_CARD_LIST, req -> cardList(req, state, State.LX));
        server.route(ZJWL_CARD_LIST, req -> cardList(req, state, State.ZJWL));
        server.route(LX_BIND_TRACE_CODE, req -> bindTraceCode(req, state, State.LX));
        server.route(ZJWL_BIND_TRACE_CODE, req -> bindTraceCode(req, state, State.ZJWL));
        server.route(LX_BIND_CARD, req -> bindCard(req, state, State.LX));
        server.route(ZJWL_BIND_CARD, req -> bindCard(req, state, State.ZJWL));

        server.route(HG_CARD_MSG, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            Map<String, Object> d = Json.hgOk();
            d.put("isBind", !a.cards.isEmpty());
            if (!a.cards.isEmpty()) {
                State.Card c = a.cards.get(0);
                d.put("bankName", c.bank + "(" + tail(c.cardNo) + ")");
                d.put("bankAvatar", c.bankAvatar);
            }
            d.put("phoneNum", a.phone);
            return Json.ok(d);
        });

        // ------------------------------------------------ money and withdraw
        server.route(LX_USER_MSG, req -> userMsg(req, state, State.LX));
        server.route(ZJWL_USER_MSG, req -> userMsg(req, state, State.ZJWL));

        server.route(HG_BALANCE, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.fail("登录已失效，请重新登录");
            }
            return Json.ok(Json.obj("data", Json.money(a.balance)));
        });

        // token: the HG token; mobile: the number the code goes to (the account's own).
        server.route(HG_WITHDRAW_CODE, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.fail("登录已失效，请重新登录");
            }
            if (!a.phone.equals(req.param("mobile", "").trim())) {
                return Json.fail("请输入开户时的手机号码");
            }
            state.issueSmsCode(a.phone, SMS_HG_WITHDRAW, "1");
            return Json.ok(Json.obj("msg", "验证码已发送，请查收"));
        });

        server.route(HG_WITHDRAW, req -> hgWithdraw(req, state));

        // ------------------------------------------------ records
        server.route(HG_HISTORY, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.fail("登录已失效，请重新登录");
            }
            long from = day(req.param("st", ""), Long.MIN_VALUE);
            long to = day(req.param("et", ""), Long.MAX_VALUE);
            List<Object> rows = new ArrayList<>();
            List<State.Flow> flows = newestFirst(a);
            BigDecimal after = a.balance;
            int n = 0;
            for (State.Flow f : flows) {
                BigDecimal balance = after;
                after = after.subtract(f.amount);
                if (f.time < from || f.time >= to) {
                    continue;
                }
                rows.add(Json.obj(
                        "addTime", State.time(f.time),
                        "balance", Json.money(balance),
                        "money", f.amount.doubleValue(),
                        "moneyLogId", ++n,
                        "orderNum", "HG" + f.time,
                        "orderType", orderType(f.state),
                        "payType", f.amount.signum() >= 0 ? 301 : 401,
                        "reType", 1,
                        "remark", f.remark));
            }
            // pageNo is the count of rows the app already has (it sends the offset).
            return Json.ok(Json.obj("ResultCD", Json.LX_OK, "payMsgList",
                    window(rows, req.intParam("pageNo", 0), req.intParam("pageSize", 20))));
        });
        server.route(LX_FLOWS, req -> flows(req, state, State.LX));
        server.route(ZJWL_FLOWS, req -> flows(req, state, State.ZJWL));

        // ------------------------------------------------ H5 payment pages
        server.route(HG_PAY_PAGE, req -> req.html(payPage(state, req, State.HG, "jdpay",
                req.param("requestId", ""), req.param("rechargeId", ""))));
        server.route(LX_PAY_PAGE, req -> req.html(payPage(state, req, State.LX, "h5pay",
                null, req.param("jnRechargeId", ""))));
        server.route(ZJWL_PAY_PAGE, req -> req.html(payPage(state, req, State.ZJWL, "h5pay",
                null, req.param("jnRechargeId", ""))));
    }

    // ---------------------------------------------------------------- answers

    private static String allow(Req req, Map<String, String> closed, String exchange, String what) {
        req.requireUser();
        String reason = closed.get(exchange);
        return Json.ok(Json.obj(
                "result", reason == null,
                "msg", reason == null ? "" : reason,
                "copy", what + "时间：交易日 09:00-16:00"));
    }

    private static String amounts(Req req, State state, String exchange, String idKey) {
        req.requireUser();
        List<Object> list = new ArrayList<>();
        List<String> amounts = of(state).amounts.get(exchange);
        for (int i = 0; i < amounts.size(); i++) {
            list.add(Json.obj("rechargeMoney", amounts.get(i), idKey, exchange + "-" + (i + 1)));
        }
        return Json.ok(Json.obj("data", list));
    }

    /** The account the LX/ZJWL loginId + sessionId pair belongs to, or null. */
    private static State.Account session(Req req, State state, String exchange) {
        State.Account a = state.bySession(exchange, req.param("sessionId"));
        return a == null || !a.loginId.equals(req.param("loginId", "")) ? null : a;
    }

    private static Map<String, Object> notLoggedIn() {
        return Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    private static String cardList(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = session(req, state, exchange);
        if (a == null) {
            return Json.ok(notLoggedIn());
        }
        List<Object> cards = new ArrayList<>();
        for (State.Card c : a.cards) {
            cards.add(Json.obj("id", c.id, "bank", c.bank, "bankAvatar", c.bankAvatar, "cardNo", c.cardNo));
        }
        Map<String, Object> d = Json.lxOk();
        d.put("cardList", cards);
        return Json.ok(d);
    }

    private static String bindTraceCode(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = session(req, state, exchange);
        if (a == null) {
            return Json.ok(notLoggedIn());
        }
        state.issueSmsCode(a.phone, SMS_BIND_CARD, "1");
        return Json.ok(Json.lxOk());
    }

    /** Binds the card (its bank looked up by number first: bankId and useId must match). */
    private static String bindCard(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = session(req, state, exchange);
        if (a == null) {
            return Json.ok(notLoggedIn());
        }
        String cardNo = req.param("cardNo", "").replace(" ", "");
        String[] bank = bank(cardNo);
        if (!cardNo.matches("\\d{16,19}") || bank == null
                || !bank[0].equals(req.param("useId", "")) || !bank[1].equals(req.param("bankId", ""))) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请输入正确的银行卡号"));
        }
        String name = req.param("name", "").trim();
        if (name.isEmpty()) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请输入持卡人姓名"));
        }
        if (State.ZJWL.equals(exchange) && !req.param("identityNo", "").trim().matches("\\d{17}[\\dXx]")) {
            return Json.ok(Json.lx(LX_BAD_INPUT, "请输入正确的身份证号"));
        }
        synchronized (state) {
            if (a.card(cardNo) != null) {
                return Json.ok(Json.lx(LX_CARD_EXISTS, "该银行卡已绑定"));
            }
            a.cards.add(new State.Card(String.valueOf(a.cards.size() + 1), bank[2], cardNo,
                    "/bank/" + bank[1] + ".png", name));
        }
        return Json.ok("绑卡成功", Json.lxOk());
    }

    private static String userMsg(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = session(req, state, exchange);
        if (a == null) {
            return Json.ok(notLoggedIn());
        }
        Map<String, Object> d = Json.lxOk();
        d.put("balance", Json.money(a.balance));
        return Json.ok(d);
    }

    /**
     * HG withdraw: token = HG token, code = the SMS code, txMoney = amount; isBindCard "false"
     * binds the card given (cardNum, cardName, bankName, province, city, cardPlace) on the way.
     */
    private static String hgWithdraw(Req req, State state) {
        req.requireUser();
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "登录已失效，请重新登录"));
        }
        String reason = of(state).withdrawClosed.get(State.HG);
        if (reason != null) {
            return Json.ok(Json.hg(HG_REFUSED, reason));
        }
        BigDecimal money;
        try {
            money = new BigDecimal(req.param("txMoney", "").trim());
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return Json.ok(Json.hg(HG_REFUSED, "请输入正确的提现金额"));
        }
        State.Card card;
        if ("true".equals(req.param("isBindCard"))) {
            card = a.cards.isEmpty() ? null : a.cards.get(0);
            if (card == null) {
                return Json.ok(Json.hg(HG_REFUSED, "请先绑定银行卡"));
            }
        } else {
            String cardNo = req.param("cardNum", "").replace(" ", "");
            String[] bank = bank(cardNo);
            if (!cardNo.matches("\\d{16,19}") || bank == null) {
                return Json.ok(Json.hg(HG_REFUSED, "请先绑定银行卡"));
            }
            for (String key : new String[]{"cardName", "province", "city", "cardPlace"}) {
                if (req.param(key, "").trim().isEmpty()) {
                    return Json.ok(Json.hg(HG_REFUSED, "请填写完整的银行卡信息"));
                }
            }
            card = new State.Card(String.valueOf(a.cards.size() + 1), bank[2], cardNo,
                    "/bank/" + bank[1] + ".png", req.param("cardName").trim());
        }
        if (!state.useSmsCode(a.phone, SMS_HG_WITHDRAW, req.param("code", "").trim())) {
            return Json.ok(Json.hg(HG_REFUSED, "验证码错误或已失效"));
        }
        synchronized (state) {
            if (money.compareTo(a.balance) > 0) {
                return Json.ok(Json.hg(HG_REFUSED, "可提现余额不足"));
            }
            if (a.card(card.cardNo) == null) {
                a.cards.add(card);
            }
            state.addFlow(a, "提现", money.negate(), "处理中", card.bank + "(" + tail(card.cardNo) + ")");
        }
        return Json.ok(Json.hg(Json.HG_OK, "提现申请已提交"));
    }

    private static String flows(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = session(req, state, exchange);
        if (a == null) {
            return Json.ok(notLoggedIn());
        }
        List<Object> rows = new ArrayList<>();
        for (State.Flow f : newestFirst(a)) {
            rows.add(Json.obj(
                    "price", Json.money(f.amount.abs()),
                    "state", String.valueOf(flowState(f.state)),
                    "traderTime", State.time(f.time),
                    "type", f.amount.signum() >= 0 ? "1" : "2"));
        }
        Map<String, Object> d = Json.lxOk();
        d.put("payMsgList", window(rows, req.intParam("skip", 0), req.intParam("pagesize", 20)));
        return Json.ok(d);
    }

    /**
     * The H5 payment page: shows the order and the ways to pay (links the app hands to the payment
     * apps, or the bridge's aliPay), then ends with the bridge's endPay and the order's status.
     */
    private static String payPage(State state, Req req, String exchange, String bridge, String requestId,
                                  String rechargeId) {
        State.User u = state.userByToken(req.param("xnToken"));
        String money = req.param("money", "");
        Order o = requestId == null ? null : of(state).orders.get(requestId);
        String error = null;
        if (u == null) {
            error = "登录已失效，请重新登录";
        } else if (State.HG.equals(exchange) && (o == null || !o.phone.equals(u.phone))) {
            error = "充值请求已失效，请返回重试";
        } else if (!State.HG.equals(exchange) && session(req, state, exchange) == null) {
            error = "登录已失效，请重新登录";
        }
        if (error == null && o == null) {
            o = new Order(State.newId(), exchange, u.phone);
            synchronized (state) {
                of(state).orders.put(o.requestId, o);
            }
        }
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值</title></head><body>");
        if (error != null) {
            b.append("<p id=\"error\">").append(Json.escapeHtml(error)).append("</p>");
        } else {
            o.money = money;
            b.append("<h3>充值 ").append(Json.escapeHtml(money)).append(" 元</h3>")
                    .append("<p>订单号 ").append(o.requestId).append("，充值项 ").append(Json.escapeHtml(rechargeId))
                    .append("</p><p id=\"status\">").append(o.status).append("</p>")
                    .append("<a id=\"alipay\" href=\"alipays://platformapi/startapp?orderId=").append(o.requestId)
                    .append("\">支付宝支付</a> <a id=\"wxpay\" href=\"weixin://wxpay/bizpayurl?orderId=")
                    .append(o.requestId).append("\">微信支付</a>");
        }
        b.append("<button id=\"done\" onclick=\"window.").append(bridge).append(".endPay('")
                .append(o == null ? "unpaid" : o.status).append("')\">完成</button></body></html>");
        return b.toString();
    }

    // ---------------------------------------------------------------- helpers

    /** {useId, bankId, bankName} of the card number's bank, or null (needs 14+ digits). */
    static String[] bank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{14,19}")) {
            return null;
        }
        for (String[] b : BANKS) {
            if (cardNo.startsWith(b[0])) {
                return new String[]{"U" + b[1], b[1], b[2]};
            }
        }
        return null;
    }

    private static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    private static List<State.Flow> newestFirst(State.Account a) {
        List<State.Flow> flows = new ArrayList<>(a.flows);
        Collections.reverse(flows);
        return flows;
    }

    /** LX/ZJWL state: 2 done, 3 failed, 1 in progress. */
    private static int flowState(String state) {
        return "成功".equals(state) ? 2 : "失败".equals(state) ? 3 : 1;
    }

    /** HG order type: 9 done, 10 failed, 8 in progress. */
    private static int orderType(String state) {
        return "成功".equals(state) ? 9 : "失败".equals(state) ? 10 : 8;
    }

    private static List<Object> window(List<Object> rows, int from, int size) {
        int start = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + Math.max(size, 0))));
    }

    /** Midnight of a "yyyy-MM-dd" day, or def when empty/unreadable. */
    private static long day(String s, long def) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(s.trim()).getTime();
        } catch (ParseException e) {
            return def;
        }
    }
}
