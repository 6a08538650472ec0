/*
 * Stand-in backend (written for this build, test code only): the assets and coupon endpoints of the
 * stand-in for the app's backend. They stand in for the pay center's per-exchange asset reports and
 * coupon counts (LX, ZJWL: loginId + sessionId; HG: the HG token) and for the three trader APIs'
 * coupon lists (valid, expired, used) with paging. Balances are State.Account.balance, open
 * positions TradeEndpoints' book (valued at the Market's price), coupons the Coupons area data.
 * Every answer is computed from the request and the State.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetEndpoints {

    private static final String PAY = "/calfTrader-payCenter-api";
    public static final String LX_ASSETS_REPORT = PAY + "/lxCommon/getAssetsReport.do";
    public static final String ZJWL_ASSETS_REPORT = PAY + "/zjwlCommon/getAssetsReport.do";
    public static final String LX_ACCOUNT_QUAN = PAY + "/lxCommon/getAccountQuan.do";
    public static final String ZJWL_ACCOUNT_QUAN = PAY + "/zjwlCommon/getAccountQuan.do";
    public static final String HG_ACCOUNT_INFO = PAY + "/withdraw/hg_getAccountInfo.do";
    public static final String HG_ACCOUNT_QUAN = PAY + "/withdraw/hg_getAccountQuan.do";
    public static final String HG_COUPONS = "/calfTrader-HGTrader-api/hGTraderMessage/queryCustomerCoupon.do";
    public static final String LX_VOUCHER_COUNT = "/calfTrader-LXTrader-api/LXTraderMessage/getVoucherCount.do";
    public static final String LX_MY_LIST = "/calfTrader-LXTrader-api/LXTraderMessage/getmylist.do";
    public static final String ZJWL_VOUCHER_COUNT = "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherCount.do";
    public static final String ZJWL_VOUCHER_LIST = "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherList.do";
    public static final String ZJWL_HISTORY_VOUCHERS =
            "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyHistoryVoucherList.do";

    /** The goods of each exchange, in the order their counts are answered. */
    static final String[] LX_GOODS = {"AG", "CO", "CU"};
    static final String[] ZJWL_GOODS = {"ZJWLAG", "ZJWLCL", "ZJWLNI"};

    private AssetEndpoints() {
    }

    public static void register(StubServer server, final State state) {
        // ------------------------------------------------ pay center: assets and coupon counts
        server.route(LX_ASSETS_REPORT, req -> assetsReport(req, state, State.LX));
        server.route(ZJWL_ASSETS_REPORT, req -> assetsReport(req, state, State.ZJWL));
        server.route(LX_ACCOUNT_QUAN, req -> accountQuan(req, state, State.LX));
        server.route(ZJWL_ACCOUNT_QUAN, req -> accountQuan(req, state, State.ZJWL));

        server.route(HG_ACCOUNT_INFO, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            Map<String, Object> d = Json.hgOk();
            d.putAll(assets(state, a));
            return Json.ok(d);
        });

        server.route(HG_ACCOUNT_QUAN, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            Map<String, Object> d = Json.hgOk();
            d.put("quanSize", String.valueOf(Coupons.of(state).count(a.phone, State.HG, Coupons.VALID, null)));
            return Json.ok(d);
        });

        // ------------------------------------------------ HG trader: coupon list
        // couponType 1: valid; 2: used; 3: those that can no longer be used (expired and used).
        // startNo..endNo is the window [startNo, endNo) of the list; the answer groups the window's
        // coupons as "eight" (HGAG), "nine" (HGNI) and "seven" (any other goods).
        server.route(HG_COUPONS, req -> {
            req.requireUser();
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            String type = req.param("couponType", "1");
            Coupons coupons = Coupons.of(state);
            List<Coupons.Coupon> list;
            if ("2".equals(type)) {
                list = coupons.list(a.phone, State.HG, Coupons.USED, null);
            } else if ("3".equals(type)) {
                list = coupons.list(a.phone, State.HG, Coupons.EXPIRED, null);
                list.addAll(coupons.list(a.phone, State.HG, Coupons.USED, null));
            } else {
                list = coupons.list(a.phone, State.HG, Coupons.VALID, null);
            }
            int start = Math.max(0, req.intParam("startNo", 0));
            int end = req.intParam("endNo", list.size());
            List<Coupons.Coupon> window = end > start ? Coupons.page(list, start, end - start) : new ArrayList<>();
            List<Object> eight = new ArrayList<>();
            List<Object> nine = new ArrayList<>();
            List<Object> seven = new ArrayList<>();
            for (Coupons.Coupon c : window) {
                Map<String, Object> m = Json.obj(
                        "couponId", c.id,
                        "couponName", c.title,
                        "rechargeMoney", c.amount.stripTrailingZeros().toPlainString(),
                        "endTime", State.time(c.expiresAt).substring(0, 10),
                        "goodsType", c.goodsType);
                ("HGAG".equals(c.goodsType) ? eight : "HGNI".equals(c.goodsType) ? nine : seven).add(m);
            }
            Map<String, Object> d = Json.hgOk();
            d.put("data", Json.obj("data", Json.obj("eight", eight, "nine", nine, "seven", seven)));
            return Json.ok(d);
        });

        // ------------------------------------------------ LX trader: counts and list
        server.route(LX_VOUCHER_COUNT, req -> {
            State.Account a = lxAccount(req, state, State.LX);
            if (a == null) {
                return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            return Json.ok(counts(state, a, LX_GOODS, ""));
        });

        // status 1: not used (includeExpired false: valid only; true: valid and expired, or with
        // pastDue only the expired ones); status 2: used. code / goodsCode / GoodsCode filter by
        // goods type or product (empty: all). skip + pagesize page the list.
        server.route(LX_MY_LIST, req -> {
            State.Account a = lxAccount(req, state, State.LX);
            if (a == null) {
                return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            String goods = req.param("code", req.param("goodsCode", req.param("GoodsCode", "")));
            List<Coupons.Coupon> list = select(state, a, goods, req.param("status", "1"),
                    "true".equals(req.param("includeExpired")), req.has("pastDue"));
            List<Object> out = new ArrayList<>();
            for (Coupons.Coupon c : Coupons.page(list, req.intParam("skip", 0), req.intParam("pagesize", 10))) {
                Map<String, Object> m = voucher(c);
                m.put("GoodsCodeValue", c.amount.intValue());
                m.put("PositionID", c.positionId);
                out.add(m);
            }
            Map<String, Object> d = Json.lxOk();
            d.put("data", out);
            return Json.ok(d);
        });

        // ------------------------------------------------ ZJWL trader: counts and lists
        server.route(ZJWL_VOUCHER_COUNT, req -> {
            State.Account a = lxAccount(req, state, State.ZJWL);
            if (a == null) {
                return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            return Json.ok(counts(state, a, ZJWL_GOODS, "ZJWL"));
        });

        server.route(ZJWL_VOUCHER_LIST, req -> {
            State.Account a = lxAccount(req, state, State.ZJWL);
            if (a == null) {
                return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            List<Coupons.Coupon> list = Coupons.of(state).list(a.phone, State.ZJWL, Coupons.VALID,
                    req.param("GoodsType", ""));
            return Json.ok(zjList(list, req, false));
        });

        // Status 2: used; Status 1: with IncludeExpired true the expired ones, else the valid ones.
        server.route(ZJWL_HISTORY_VOUCHERS, req -> {
            State.Account a = lxAccount(req, state, State.ZJWL);
            if (a == null) {
                return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
            }
            boolean includeExpired = "true".equals(req.param("IncludeExpired"));
            List<Coupons.Coupon> list = select(state, a, req.param("GoodsType", ""), req.param("Status", "1"),
                    includeExpired, includeExpired);
            return Json.ok(zjList(list, req, true));
        });
    }

    // ---------------------------------------------------------------- answers

    private static String assetsReport(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = state.bySession(exchange, req.param("sessionId"));
        if (a == null || !a.loginId.equals(req.param("loginId", ""))) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
        }
        Map<String, Object> d = Json.lxOk();
        d.putAll(assets(state, a));
        Coupons coupons = Coupons.of(state);
        List<Coupons.Coupon> valid = coupons.list(a.phone, exchange, Coupons.VALID, null);
        BigDecimal total = BigDecimal.ZERO;
        for (Coupons.Coupon c : valid) {
            total = total.add(c.amount);
        }
        d.put("quanSize", String.valueOf(valid.size()));
        d.put("coupon", Json.money(total));
        d.put("couponDeadline", valid.isEmpty() ? "" : State.time(valid.get(0).expiresAt));
        d.put("loginId", a.loginId);
        return Json.ok(d);
    }

    private static String accountQuan(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = state.bySession(exchange, req.param("sessionId"));
        if (a == null || !a.loginId.equals(req.param("loginId", ""))) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "登录已失效，请重新登录"));
        }
        Map<String, Object> d = Json.lxOk();
        d.put("quanSize", String.valueOf(Coupons.of(state).count(a.phone, exchange, Coupons.VALID, null)));
        return Json.ok(d);
    }

    /**
     * The asset figures of an account from its balance and its open positions (TradeEndpoints'
     * book) at the current prices: openCost is what the open positions cost (deposit and fee; none
     * for those opened with coupons), profitNum the floating profit or loss of all of them, and the
     * net assets the balance plus what closing them now would bring back.
     */
    static Map<String, Object> assets(State state, State.Account a) {
        BigDecimal openCost = BigDecimal.ZERO;
        BigDecimal profit = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        for (TradeEndpoints.Position p : TradeEndpoints.book(state).positions(a.phone, a.exchange, false)) {
            BigDecimal gain = p.profitAt(TradeEndpoints.market(state).price(p.spec.goods));
            profit = profit.add(gain);
            if (p.voucher) {
                back = back.add(gain.max(BigDecimal.ZERO));
            } else {
                openCost = openCost.add(p.spec.deposit.add(p.spec.fee).multiply(BigDecimal.valueOf(p.hands)));
                back = back.add(p.deposit().add(gain));
            }
        }
        return Json.obj(
                "netAsset", Json.money(a.balance.add(back)),
                "isProfit", profit.signum() >= 0 ? 1 : 0,
                "profitNum", Json.money(profit.abs()),
                "openCost", Json.money(openCost),
                "balance", Json.money(a.balance));
    }

    /** data{ResultCD, data{AGCount, ...}}: the valid coupons per goods, keyed without the prefix. */
    private static Map<String, Object> counts(State state, State.Account a, String[] goods, String prefix) {
        Map<String, Integer> per = Coupons.of(state).counts(a.phone, a.exchange);
        Map<String, Object> counts = Json.obj();
        for (String g : goods) {
            Integer n = per.get(g);
            counts.put(g.substring(prefix.length()) + "Count", n == null ? 0 : n);
        }
        Map<String, Object> d = Json.lxOk();
        d.put("data", counts);
        return d;
    }

    /** The coupons a list asks for: status "2" used, else unused (valid, and expired when asked). */
    private static List<Coupons.Coupon> select(State state, State.Account a, String goods, String status,
                                               boolean includeExpired, boolean expiredOnly) {
        Coupons coupons = Coupons.of(state);
        if ("2".equals(status)) {
            return coupons.list(a.phone, a.exchange, Coupons.USED, goods);
        }
        if (includeExpired && expiredOnly) {
            return coupons.list(a.phone, a.exchange, Coupons.EXPIRED, goods);
        }
        List<Coupons.Coupon> list = coupons.list(a.phone, a.exchange, Coupons.VALID, goods);
        if (includeExpired) {
            list.addAll(coupons.list(a.phone, a.exchange, Coupons.EXPIRED, goods));
        }
        return list;
    }

    /** data{data{ResultCD, ErrorMsg, CustomerVoucherList[]}} of one page (Skip, Pagesize). */
    private static Map<String, Object> zjList(List<Coupons.Coupon> list, Req req, boolean intPosition) {
        List<Object> out = new ArrayList<>();
        for (Coupons.Coupon c : Coupons.page(list, req.intParam("Skip", 0), req.intParam("Pagesize", 10))) {
            Map<String, Object> m = voucher(c);
            m.put("PositionID", intPosition ? positionNumber(c) : c.positionId);
            out.add(m);
        }
        Map<String, Object> d = Json.lxOk();
        d.put("CustomerVoucherList", out);
        return Json.obj("data", d);
    }

    /** The fields LX and ZJWL vouchers share. Status: 1 unused, 2 used. */
    private static Map<String, Object> voucher(Coupons.Coupon c) {
        return Json.obj(
                "ID", c.id,
                "CustomerID", 0,
                "GoodsCode", c.product,
                "Title", c.title,
                "GetTime", State.time(c.issuedAt),
                "ValidStartDt", State.time(c.issuedAt),
                "ValidEndDt", State.time(c.expiresAt),
                "VoucherTypeID", c.goodsType,
                "Status", Coupons.USED.equals(c.state()) ? 2 : 1);
    }

    private static int positionNumber(Coupons.Coupon c) {
        try {
            return c.positionId == null ? 0 : Integer.parseInt(c.positionId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The LX/ZJWL account of the session (LoginId + SessionId as the trader APIs send them), or null. */
    private static State.Account lxAccount(Req req, State state, String exchange) {
        req.requireUser();
        State.Account a = state.bySession(exchange, req.param("SessionId", req.param("sessionId")));
        String loginId = req.param("LoginId", req.param("loginId", ""));
        return a != null && a.loginId.equals(loginId) ? a : null;
    }
}
