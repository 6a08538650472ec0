/*
 * Stand-in backend (written for this build, test code only): the trade endpoints of the stand-in for
 * the app's backend (LX, ZJWL and HG trader centers, the A/B ratio and the price reminders): the
 * product specs, open (with money or with coupons), close, take-profit/stop-loss and overnight
 * changes, the open positions, the closed trades (paged; HG also by date), the coupon counts, the
 * buy-up/buy-down ratio and the price reminders. Positions, closed trades and reminders are kept as
 * State area data (Book); balances are the State.Account balances; coupons are the Coupons area data;
 * every price is the quote helper's moving Market price at the moment of the request. A trade is
 * refused with the exchange's stale-quote code (LX/ZJWL E009, HG -1046) while the exchange has no
 * live quote (closed). A daemon checker compares the saved reminders with the market every half
 * second and publishes a trade reminder on StubBroker.NOTICE_TOPIC when one is crossed.
 */
package com.ralvato.calftrader.stubserver;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TradeEndpoints {

    static final String LX_BASE = "/calfTrader-LXTrader-api/LXTraderMessage/";
    static final String ZJWL_BASE = "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/";
    static final String HG_BASE = "/calfTrader-HGTrader-api/hGTraderMessage/";
    static final String RATIO_BASE = "/calfTrader-TraderOther-api/traderMessage/";
    static final String REMIND_BASE = "/calfTrader-kpoint-api/offerReminder/";

    public static final String LX_PRODUCTS = LX_BASE + "getlist.do";
    public static final String ZJWL_PRODUCTS = ZJWL_BASE + "getGoodsList.do";
    public static final String HG_PRODUCTS = HG_BASE + "productGetList.do";
    public static final String LX_OPEN = LX_BASE + "open.do";
    public static final String LX_VOUCHER_OPEN = LX_BASE + "voucheropen.do";
    public static final String ZJWL_OPEN = ZJWL_BASE + "getOpen.do";
    public static final String ZJWL_VOUCHER_OPEN = ZJWL_BASE + "getVoucherOpen.do";
    public static final String HG_OPEN = HG_BASE + "storeCostPositionInfo.do";
    public static final String LX_POSITIONS = LX_BASE + "getLxPositionList.do";
    public static final String ZJWL_POSITIONS = ZJWL_BASE + "getCurrentPositionList.do";
    public static final String HG_POSITIONS = HG_BASE + "queryMyBuyList.do";
    public static final String LX_CLOSE = LX_BASE + "close.do";
    public static final String ZJWL_CLOSE = ZJWL_BASE + "getClose.do";
    public static final String HG_CLOSE = HG_BASE + "storeCostCloseOutInfo.do";
    public static final String LX_MODIFY = LX_BASE + "modify.do";
    public static final String ZJWL_MODIFY = ZJWL_BASE + "getModify.do";
    public static final String HG_LIMITS = HG_BASE + "profitInfo.do";
    public static final String LX_HISTORY = LX_BASE + "getLxHistoryPositionList.do";
    public static final String ZJWL_HISTORY = ZJWL_BASE + "getHistoryPositionList.do";
    public static final String HG_HISTORY = HG_BASE + "queryOrderLogList.do";
    public static final String LX_COUPON_COUNT = LX_BASE + "getmycountNew.do";
    public static final String ZJWL_COUPON_COUNT = ZJWL_BASE + "getMyCount.do";
    public static final String HG_COUPON_COUNT = HG_BASE + "couponsCountNew.do";
    public static final String SAVE_REMINDER = REMIND_BASE + "saveOfferReminder.do";
    public static final String CANCEL_REMINDER = REMIND_BASE + "cancelOfferReminder.do";
    public static final String ALL_REMINDERS = REMIND_BASE + "getAllOfferReminder.do";

    /** LX/ZJWL result codes beyond Json's: a refused order and not enough money. */
    public static final String LX_REFUSED = "E003";
    public static final String LX_NO_MONEY = "E004";
    /** HG rc of a refused order (msg says why). */
    public static final String HG_REFUSED = "-1";
    /** Take-profit and stop-loss are fractions of the deposit, 0 (none) up to this. */
    public static final double MAX_LIMIT = 0.5;
    public static final int MIN_LOT = 1;
    public static final int MAX_LOT = 20;

    private TradeEndpoints() {
    }

    // ---------------------------------------------------------------- data

    /** One tradable spec of a product (规格): what one hand costs and earns. */
    public static final class Spec {
        public final String exchange;
        /** The Market goods code (AG, ZJWLAG, HGAG...). */
        public final String goods;
        /** LX/ZJWL Code, HG productId. */
        public final String code;
        /** LX/ZJWL TypeCode (AG/CO/CU, AG/CL/NI), HG contract. */
        public final String typeCode;
        public final String name;
        public final String weight;
        public final BigDecimal deposit;
        public final BigDecimal fee;
        public final BigDecimal deferredFee;
        /** Money per price point and hand. */
        public final BigDecimal profitPerUnit;

        Spec(String exchange, String goods, String code, String typeCode, String name, String weight,
             int deposit, double basePrice) {
            this.exchange = exchange;
            this.goods = goods;
            this.code = code;
            this.typeCode = typeCode;
            this.name = name;
            this.weight = weight;
            this.deposit = BigDecimal.valueOf(deposit);
            this.fee = this.deposit.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP);
            this.deferredFee = this.deposit.multiply(new BigDecimal("0.02")).setScale(2, RoundingMode.HALF_UP);
            // a move of 5% of the price wins or loses the whole deposit
            this.profitPerUnit = this.deposit.divide(BigDecimal.valueOf(basePrice * 0.05), 4, RoundingMode.HALF_UP);
        }
    }

    /** An open or closed position. */
    public static final class Position {
        public final int id;
        public final String phone;
        public final Spec spec;
        public final boolean up;
        public final int hands;
        public final double openPrice;
        public final long openTime;
        /** Opened with coupons (no money paid; a loss costs nothing). */
        public final boolean voucher;
        public volatile double limit;
        public volatile double stop;
        public volatile boolean deferred;
        public volatile boolean closed;
        public volatile long closeTime;
        public volatile double closePrice;
        public volatile BigDecimal profit = BigDecimal.ZERO;
        /** "1" by hand, "2" take-profit, "3" stop-loss. */
        public volatile String closeType = "";

        Position(int id, String phone, Spec spec, boolean up, int hands, double openPrice, boolean voucher,
                 double limit, double stop, boolean deferred) {
            this.id = id;
            this.phone = phone;
            this.spec = spec;
            this.up = up;
            this.hands = hands;
            this.openPrice = openPrice;
            this.openTime = System.currentTimeMillis();
            this.voucher = voucher;
            this.limit = limit;
            this.stop = stop;
            this.deferred = deferred;
        }

        /** Gain (negative: loss) at that price; a loss is at most the deposit. */
        public BigDecimal profitAt(double price) {
            BigDecimal p = BigDecimal.valueOf((price - openPrice) * (up ? 1 : -1))
                    .multiply(spec.profitPerUnit).multiply(BigDecimal.valueOf(hands));
            return p.max(deposit().negate()).setScale(2, RoundingMode.HALF_UP);
        }

        public BigDecimal deposit() {
            return spec.deposit.multiply(BigDecimal.valueOf(hands));
        }
    }

    /** A saved price reminder of a user for a product. */
    public static final class Reminder {
        public final String phone;
        public final String product;
        public final double kpoint;
        /** Where the price stood when saved: 1 above, -1 below, 0 at the reminder price. */
        final int side;

        Reminder(String phone, String product, double kpoint, int side) {
            this.phone = phone;
            this.product = product;
            this.kpoint = kpoint;
            this.side = side;
        }
    }

    /** The trade area data in a State: positions (open and closed) and reminders. */
    public static final class Book {
        public final List<Position> positions = new CopyOnWriteArrayList<>();
        public final Map<String, Reminder> reminders = new LinkedHashMap<>();
        private int nextId = 1;

        synchronized int nextId() {
            return nextId++;
        }

        public List<Position> positions(String phone, String exchange, boolean closed) {
            List<Position> out = new ArrayList<>();
            for (Position p : positions) {
                if (p.phone.equals(phone) && p.spec.exchange.equals(exchange) && p.closed == closed) {
                    out.add(p);
                }
            }
            if (closed) {
                out.sort((a, b) -> Long.compare(b.closeTime, a.closeTime) != 0
                        ? Long.compare(b.closeTime, a.closeTime) : Integer.compare(b.id, a.id));
            }
            return out;
        }

        public Position position(String phone, String exchange, String id) {
            for (Position p : positions) {
                if (p.phone.equals(phone) && p.spec.exchange.equals(exchange) && String.valueOf(p.id).equals(id)) {
                    return p;
                }
            }
            return null;
        }
    }

    public static Book book(State state) {
        return state.area(Book.class, Book::new);
    }

    static Market market(State state) {
        return state.area(Market.class, Market::new);
    }

    /** The specs of a product (goods code as the Market names it), cheapest first. */
    public static List<Spec> specs(State state, String goods) {
        Market.Product p = market(state).product(goods);
        List<Spec> out = new ArrayList<>();
        if (p == null) {
            return out;
        }
        if (State.ZJWL.equals(p.exchange)) {
            String type = goods.substring(State.ZJWL.length());
            String[][] table;
            if ("AG".equals(type)) {
                table = new String[][]{{"AG100G", "100G", "9"}, {"AG10KG", "10KG", "250"}, {"AG3KG", "3KG", "700"}};
            } else if ("CL".equals(type)) {
                table = new String[][]{{"CL100KG", "100KG", "9"}, {"CL500KG", "500KG", "45"}, {"CL5T", "5T", "400"}};
            } else {
                table = new String[][]{{"NI10KG", "10KG", "20"}, {"NI40KG", "40KG", "90"}, {"NI200KG", "200KG", "400"}};
            }
            for (String[] row : table) {
                out.add(new Spec(p.exchange, goods, row[0], type, p.name + row[1], row[1], Integer.parseInt(row[2]), p.basePrice));
            }
        } else {
            int[] deposits = {8, 80, 200};
            for (int d : deposits) {
                String code = State.HG.equals(p.exchange) ? goods + "_" + d : goods + d;
                out.add(new Spec(p.exchange, goods, code, goods, p.name + d + "元", d + "元", d, p.basePrice));
            }
        }
        return out;
    }

    /** The spec with that LX/ZJWL Code or HG productId on the exchange, or null. */
    static Spec spec(State state, String exchange, String code) {
        if (code == null) {
            return null;
        }
        for (Market.Product p : market(state).products(exchange)) {
            for (Spec s : specs(state, p.code)) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- registration

    public static void register(StubServer server, final State state) {
        // products
        server.route(LX_PRODUCTS, req -> lxProducts(state, req.param("goodsType", "")));
        server.route(ZJWL_PRODUCTS, req -> lxProducts(state, req.param("goodsType", "")));
        server.route(HG_PRODUCTS, req -> {
            List<Object> rows = new ArrayList<>();
            for (Spec s : specs(state, req.param("contract", ""))) {
                rows.add(Json.obj("productId", s.code, "contract", s.goods, "price", s.deposit.toPlainString(),
                        "fee", Json.money(s.fee), "plRatio", s.profitPerUnit.toPlainString(),
                        "couponName", s.deposit.toPlainString() + "元代金券"));
            }
            Map<String, Object> d = Json.hgOk();
            d.put("data", rows);
            return Json.ok(d);
        });
        // open
        server.route(LX_OPEN, req -> lxOpen(req, state, State.LX, false));
        server.route(LX_VOUCHER_OPEN, req -> lxOpen(req, state, State.LX, true));
        server.route(ZJWL_OPEN, req -> lxOpen(req, state, State.ZJWL, false));
        server.route(ZJWL_VOUCHER_OPEN, req -> lxOpen(req, state, State.ZJWL, true));
        server.route(HG_OPEN, req -> hgOpen(req, state));
        // positions, close, limits
        server.route(LX_POSITIONS, req -> lxPositions(req, state, State.LX, false));
        server.route(ZJWL_POSITIONS, req -> lxPositions(req, state, State.ZJWL, false));
        server.route(HG_POSITIONS, req -> hgPositions(req, state));
        server.route(LX_CLOSE, req -> lxClose(req, state, State.LX));
        server.route(ZJWL_CLOSE, req -> lxClose(req, state, State.ZJWL));
        server.route(HG_CLOSE, req -> hgClose(req, state));
        server.route(LX_MODIFY, req -> lxModify(req, state, State.LX, req.param("IsDeferred")));
        server.route(ZJWL_MODIFY, req -> lxModify(req, state, State.ZJWL, req.param("Deferred")));
        server.route(HG_LIMITS, req -> hgLimits(req, state));
        // history
        server.route(LX_HISTORY, req -> lxPositions(req, state, State.LX, true));
        server.route(ZJWL_HISTORY, req -> lxPositions(req, state, State.ZJWL, true));
        server.route(HG_HISTORY, req -> hgHistory(req, state));
        // coupons in trade
        // Code is the product, or "ALL" (the trade tab's badges)
        server.route(LX_COUPON_COUNT, req -> lxCouponCount(req, state, State.LX,
                "ALL".equals(req.param("Code")) ? null : req.param("Code", "")));
        server.route(ZJWL_COUPON_COUNT, req -> lxCouponCount(req, state, State.ZJWL, null));
        server.route(HG_COUPON_COUNT, req -> {
            State.Account a = state.bySession(State.HG, req.param("token"));
            if (a == null) {
                return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
            }
            Map<String, Integer> byMoney = new LinkedHashMap<>();
            for (Coupons.Coupon c : Coupons.of(state).list(a.phone, State.HG, Coupons.VALID, null)) {
                byMoney.merge(c.amount.stripTrailingZeros().toPlainString(), 1, Integer::sum);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byMoney.entrySet()) {
                rows.add(Json.obj("moneyType", e.getKey(), "count", e.getValue()));
            }
            Map<String, Object> d = Json.hgOk();
            d.put("data", rows);
            return Json.ok(d);
        });
        // buy-up / buy-down ratio
        for (String name : new String[]{"lx", "hg", "jn", "zjwl"}) {
            server.route(RATIO_BASE + name + "PositionRatio.do", req -> ratio(state, req.param("goodsType", "")));
        }
        // price reminders
        server.route(SAVE_REMINDER, req -> {
            State.User u = req.requireUser();
            String product = req.param("productName", "");
            Market.Product p = market(state).product(product);
            double kpoint;
            try {
                kpoint = Double.parseDouble(req.param("kpoint", "").trim());
            } catch (NumberFormatException e) {
                kpoint = -1;
            }
            if (p == null || kpoint <= 0) {
                return Json.fail("请输入正确的提醒价格");
            }
            double price = market(state).price(p.code);
            Book book = book(state);
            synchronized (book) {
                book.reminders.put(u.phone + "|" + p.code, new Reminder(u.phone, p.code, kpoint,
                        (int) Math.signum(price - kpoint)));
            }
            return Json.envelope(Json.OK, "设置成功", null);
        });
        server.route(CANCEL_REMINDER, req -> {
            State.User u = req.requireUser();
            Book book = book(state);
            synchronized (book) {
                book.reminders.remove(u.phone + "|" + req.param("productName", ""));
            }
            return Json.envelope(Json.OK, "取消成功", null);
        });
        server.route(ALL_REMINDERS, req -> {
            State.User u = req.requireUser();
            List<Object> rows = new ArrayList<>();
            Book book = book(state);
            synchronized (book) {
                for (Reminder r : book.reminders.values()) {
                    if (r.phone.equals(u.phone)) {
                        rows.add(Json.obj("remark", r.product, "kpoint", plain(r.kpoint)));
                    }
                }
            }
            return Json.ok(rows);
        });
        watch(server);
    }

    // ---------------------------------------------------------------- products

    private static String lxProducts(State state, String goods) {
        Market.Product p = market(state).product(goods);
        if (p == null || State.HG.equals(p.exchange)) {
            return Json.ok(Json.lx(LX_REFUSED, "商品不存在"));
        }
        boolean zjwl = State.ZJWL.equals(p.exchange);
        List<Object> rows = new ArrayList<>();
        int sort = 1;
        for (Spec s : specs(state, goods)) {
            Map<String, Object> row = Json.obj("Code", s.code, "Name", s.name, "TypeCode", s.typeCode,
                    "Weight", s.weight, "DepositFee", s.deposit.toPlainString(),
                    "MaxLot", zjwl ? (Object) MAX_LOT : String.valueOf(MAX_LOT),
                    "MinLot", zjwl ? (Object) MIN_LOT : String.valueOf(MIN_LOT),
                    "Category", zjwl ? (Object) 1 : "1", "Status", zjwl ? (Object) 1 : "1",
                    "Sort", zjwl ? (Object) sort : String.valueOf(sort), "CloseChargeFee", zjwl ? (Object) 0 : "0");
            if (zjwl) {
                row.put("AmountPerLot", 1.0);
                row.put("ProfitPerUnit", s.profitPerUnit.doubleValue());
                row.put("OpenChargeFee", s.fee.doubleValue());
                row.put("DeferredFee", s.deferredFee.doubleValue());
            } else {
                row.put("AmountPerLot", "1");
                row.put("ProfitPerUnit", s.profitPerUnit.toPlainString());
                row.put("OpenChargeFee", Json.money(s.fee));
                row.put("DeferredFee", Json.money(s.deferredFee));
            }
            rows.add(row);
            sort++;
        }
        Map<String, Object> d = Json.lxOk();
        d.put("data", rows);
        return Json.ok(d);
    }

    // ---------------------------------------------------------------- open

    /** The LX/ZJWL account of the session, or null. */
    private static State.Account lxAccount(Req req, State state, String exchange) {
        State.Account a = state.bySession(exchange, req.param("SessionId"));
        if (a == null || !a.loginId.equals(req.param("LoginId", a.loginId))) {
            return null;
        }
        return a;
    }

    /** A take-profit/stop-loss fraction, or NaN when it is not a number in 0..MAX_LIMIT. */
    static double limit(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            double v = Double.parseDouble(value.trim());
            return v < 0 || v > MAX_LIMIT ? Double.NaN : v;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String lxOpen(Req req, State state, String exchange, boolean voucher) {
        State.Account a = lxAccount(req, state, exchange);
        if (a == null) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "请先登录"));
        }
        Spec s = spec(state, exchange, req.param("Code"));
        String bs = req.param("BS", "");
        int hands = req.intParam("Amount", 0);
        double limit = limit(req.param("Limit"));
        double stop = limit(req.param("Stop"));
        if (s == null) {
            return Json.ok(Json.lx(LX_REFUSED, "商品不存在"));
        }
        if (!"1".equals(bs) && !"2".equals(bs)) {
            return Json.ok(Json.lx(LX_REFUSED, "买卖方向错误"));
        }
        if (hands < MIN_LOT || hands > MAX_LOT) {
            return Json.ok(Json.lx(LX_REFUSED, "手数须在" + MIN_LOT + "到" + MAX_LOT + "之间"));
        }
        if (Double.isNaN(limit) || Double.isNaN(stop)) {
            return Json.ok(Json.lx(LX_REFUSED, "止盈止损比例须在0到" + (int) (MAX_LIMIT * 100) + "%之间"));
        }
        if (!market(state).isOpen(exchange)) {
            return Json.ok(Json.lx(Json.LX_STALE_QUOTE, "行情长时间未有最新报价，请稍候。"));
        }
        String error = open(state, a, s, "1".equals(bs), hands, voucher, limit, stop,
                !voucher && "1".equals(req.param("Deferred")));
        if (error != null) {
            return Json.ok(Json.lx(error.startsWith("余额") ? LX_NO_MONEY : LX_REFUSED, error));
        }
        return Json.ok(Json.lx(Json.LX_OK, "建仓成功"));
    }

    private static String hgOpen(Req req, State state) {
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
        }
        Spec s = spec(state, State.HG, req.param("productId"));
        String type = req.param("type", "");
        int hands = req.intParam("sl", 0);
        double limit = limit(req.param("toplimit"));
        double stop = limit(req.param("bottomlimit"));
        if (s == null || !s.goods.equals(req.param("contract", s.goods))) {
            return Json.ok(Json.hg(HG_REFUSED, "商品不存在"));
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Json.ok(Json.hg(HG_REFUSED, "买卖方向错误"));
        }
        if (hands < MIN_LOT || hands > MAX_LOT) {
            return Json.ok(Json.hg(HG_REFUSED, "手数须在" + MIN_LOT + "到" + MAX_LOT + "之间"));
        }
        if (Double.isNaN(limit) || Double.isNaN(stop)) {
            return Json.ok(Json.hg(HG_REFUSED, "止盈止损比例须在0到" + (int) (MAX_LIMIT * 100) + "%之间"));
        }
        if (!market(state).isOpen(State.HG)) {
            return Json.ok(Json.hg(Json.HG_STALE_QUOTE, "行情长时间未有最新报价"));
        }
        String error = open(state, a, s, "2".equals(type), hands, "1".equals(req.param("isJuan")), limit, stop, false);
        if (error != null) {
            return Json.ok(Json.hg(HG_REFUSED, error));
        }
        return Json.ok(Json.hg(Json.HG_OK, "建仓成功"));
    }

    /**
     * Opens the position at the current price: with coupons (one valid coupon worth the spec's
     * deposit per hand; LX/ZJWL coupons of the product, HG coupons of any product) or with money
     * (deposit and fee per hand off the balance). Returns the reason when refused, else null.
     */
    private static String open(State state, State.Account a, Spec s, boolean up, int hands, boolean voucher,
                               double limit, double stop, boolean deferred) {
        List<Coupons.Coupon> usable = new ArrayList<>();
        BigDecimal cost = s.deposit.add(s.fee).multiply(BigDecimal.valueOf(hands));
        if (voucher) {
            String goods = State.HG.equals(s.exchange) ? null : s.goods;
            for (Coupons.Coupon c : Coupons.of(state).list(a.phone, s.exchange, Coupons.VALID, goods)) {
                if (c.amount.compareTo(s.deposit) == 0 && usable.size() < hands) {
                    usable.add(c);
                }
            }
            if (usable.size() < hands) {
                return "代金券不足";
            }
        } else if (a.balance.compareTo(cost) < 0) {
            return "余额不足，请先充值";
        }
        Book book = book(state);
        double price = market(state).price(s.goods);
        Position p = new Position(book.nextId(), a.phone, s, up, hands, price, voucher, limit, stop, deferred);
        if (voucher) {
            for (Coupons.Coupon c : usable) {
                Coupons.of(state).use(c.id, String.valueOf(p.id));
            }
        } else {
            state.addFlow(a, "建仓", cost.negate(), "成功", s.name + " " + hands + "手");
        }
        book.positions.add(p);
        return null;
    }

    /**
     * Opens a position with money for the account as the open endpoints do (for a test that needs
     * one in place); the new position, or null when refused.
     */
    public static Position place(State state, State.Account a, String specCode, boolean up, int hands) {
        Spec s = spec(state, a.exchange, specCode);
        if (s == null || open(state, a, s, up, hands, false, 0, 0, false) != null) {
            return null;
        }
        List<Position> open = book(state).positions(a.phone, a.exchange, false);
        return open.get(open.size() - 1);
    }

    // ---------------------------------------------------------------- close

    /**
     * Closes at the price: books the deposit back with the gain (coupon positions: only a gain) and
     * records the trade for the circle's ranks.
     */
    public static void close(State state, Position p, double price, String closeType) {
        synchronized (p) {
            if (p.closed) {
                return;
            }
            p.closePrice = price;
            p.profit = p.profitAt(price);
            p.closeType = closeType;
            p.closeTime = System.currentTimeMillis();
            p.closed = true;
        }
        CommunityEndpoints.circle(state).recordTrade(state.ensureUser(p.phone).customerId, p.deposit(), p.profit);
        State.Account a = state.account(p.phone, p.spec.exchange);
        if (a == null) {
            return;
        }
        BigDecimal back = p.voucher ? p.profit.max(BigDecimal.ZERO) : p.deposit().add(p.profit);
        if (back.signum() != 0) {
            state.addFlow(a, "平仓", back, "成功", p.spec.name + " " + p.hands + "手");
        }
    }

    /** Closes the open positions whose take-profit or stop-loss the current price has reached. */
    static void applyLimits(State state, String phone, String exchange) {
        for (Position p : book(state).positions(phone, exchange, false)) {
            double price = market(state).price(p.spec.goods);
            BigDecimal profit = p.profitAt(price);
            BigDecimal deposit = p.deposit();
            if (p.limit > 0 && profit.compareTo(deposit.multiply(BigDecimal.valueOf(p.limit))) >= 0) {
                close(state, p, price, "2");
            } else if (p.stop > 0 && profit.negate().compareTo(deposit.multiply(BigDecimal.valueOf(p.stop))) >= 0) {
                close(state, p, price, "3");
            }
        }
    }

    private static String lxClose(Req req, State state, String exchange) {
        State.Account a = lxAccount(req, state, exchange);
        if (a == null) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "请先登录"));
        }
        Position p = book(state).position(a.phone, exchange, req.param("PositionId"));
        if (p == null || p.closed) {
            return Json.ok(Json.lx(LX_REFUSED, "持仓不存在"));
        }
        if (!market(state).isOpen(exchange)) {
            return Json.ok(Json.lx(Json.LX_STALE_QUOTE, "行情长时间未有最新报价，请稍候。"));
        }
        close(state, p, market(state).price(p.spec.goods), "1");
        return Json.ok(Json.lx(Json.LX_OK, "平仓成功"));
    }

    private static String hgClose(Req req, State state) {
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
        }
        Position p = book(state).position(a.phone, State.HG, req.param("orderId"));
        if (p == null || p.closed) {
            return Json.ok(Json.hg(HG_REFUSED, "持仓不存在"));
        }
        if (!market(state).isOpen(State.HG)) {
            return Json.ok(Json.hg(Json.HG_STALE_QUOTE, "行情长时间未有最新报价"));
        }
        close(state, p, market(state).price(p.spec.goods), "1");
        return Json.ok(Json.hg(Json.HG_OK, "平仓成功"));
    }

    private static String lxModify(Req req, State state, String exchange, String deferred) {
        State.Account a = lxAccount(req, state, exchange);
        if (a == null) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "请先登录"));
        }
        Position p = book(state).position(a.phone, exchange, req.param("PositionId"));
        double limit = limit(req.param("Limit"));
        double stop = limit(req.param("Stop"));
        if (p == null || p.closed) {
            return Json.ok(Json.lx(LX_REFUSED, "持仓不存在"));
        }
        if (Double.isNaN(limit) || Double.isNaN(stop)) {
            return Json.ok(Json.lx(LX_REFUSED, "止盈止损比例须在0到" + (int) (MAX_LIMIT * 100) + "%之间"));
        }
        if (p.voucher && "1".equals(deferred)) {
            return Json.ok(Json.lx(LX_REFUSED, "代金券持仓不可过夜"));
        }
        p.limit = limit;
        p.stop = stop;
        if (deferred != null && !deferred.isEmpty()) {
            p.deferred = "1".equals(deferred);
        }
        return Json.ok(Json.lx(Json.LX_OK, "设置成功"));
    }

    private static String hgLimits(Req req, State state) {
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
        }
        Position p = book(state).position(a.phone, State.HG, req.param("orderId"));
        double limit = limit(req.param("toplimit"));
        double stop = limit(req.param("bottomlimit"));
        if (p == null || p.closed) {
            return Json.ok(Json.hg(HG_REFUSED, "持仓不存在"));
        }
        if (Double.isNaN(limit) || Double.isNaN(stop)) {
            return Json.ok(Json.hg(HG_REFUSED, "止盈止损比例须在0到" + (int) (MAX_LIMIT * 100) + "%之间"));
        }
        p.limit = limit;
        p.stop = stop;
        return Json.ok(Json.hg(Json.HG_OK, "设置成功"));
    }

    // ---------------------------------------------------------------- lists

    /** Open positions (floating gain at the current price) or closed trades (paged by Skip/Pagesize). */
    private static String lxPositions(Req req, State state, String exchange, boolean closed) {
        State.Account a = lxAccount(req, state, exchange);
        if (a == null) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "请先登录"));
        }
        applyLimits(state, a.phone, exchange);
        List<Position> list = book(state).positions(a.phone, exchange, closed);
        if (closed) {
            list = Coupons.page(list, req.intParam("Skip", 0), req.intParam("Pagesize", 0));
        }
        List<Object> rows = new ArrayList<>();
        for (Position p : list) {
            double price = closed ? p.closePrice : market(state).price(p.spec.goods);
            BigDecimal profit = closed ? p.profit : p.profitAt(price);
            String deferred = p.deferred ? "1" : "0";
            rows.add(Json.obj("ID", String.valueOf(p.id), "CustomerID", String.valueOf(a.id), "Code", p.spec.code,
                    "TypeCode", p.spec.typeCode, "Name", p.spec.name, "AmountPerLot", "1",
                    "BuySell", p.up ? "1" : "2", "Amount", p.hands,
                    "OpenPrice", plain(p.openPrice), "PositionTime", State.time(p.openTime),
                    "IsVoucher", p.voucher ? "1" : "0",
                    "OpenCost", p.voucher ? "0" : p.deposit().toPlainString(),
                    "OpenCharge", p.voucher ? "0" : Json.money(p.spec.fee.multiply(BigDecimal.valueOf(p.hands))),
                    "CouponCost", p.voucher ? p.deposit().toPlainString() : "0",
                    "CloseTime", closed ? State.time(p.closeTime) : "", "ClosePrice", closed ? plain(p.closePrice) : "",
                    "GrossProfit", Json.money(profit), "Limit", plain(p.limit), "Stop", plain(p.stop),
                    "CloseType", p.closeType, "IsDeferred", deferred, "Deferred", deferred));
        }
        Map<String, Object> d = Json.lxOk();
        d.put("data", rows);
        return Json.ok(d);
    }

    private static String hgPositions(Req req, State state) {
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
        }
        applyLimits(state, a.phone, State.HG);
        List<Object> rows = new ArrayList<>();
        for (Position p : book(state).positions(a.phone, State.HG, false)) {
            double price = market(state).price(p.spec.goods);
            rows.add(hgRow(p, p.profitAt(price)));
        }
        Map<String, Object> d = Json.hgOk();
        d.put("dataList", rows);
        return Json.ok(d);
    }

    private static Map<String, Object> hgRow(Position p, BigDecimal profit) {
        return Json.obj("orderId", String.valueOf(p.id), "contract", p.spec.goods, "remark", p.spec.name,
                "couponName", p.voucher ? p.spec.deposit.toPlainString() + "元代金券" : "",
                "buyDirection", p.up ? "2" : "1", "buyPrice", plain(p.openPrice),
                "buyMoney", p.deposit().toPlainString(), "count", String.valueOf(p.hands),
                "fee", p.voucher ? "0" : Json.money(p.spec.fee.multiply(BigDecimal.valueOf(p.hands))),
                "plAmount", Json.money(profit), "plRatio", p.spec.profitPerUnit.toPlainString(),
                "topLimit", plain(p.limit), "bottomLimit", plain(p.stop), "couponFlag", p.voucher ? "1" : "0");
    }

    /** HG closed trades between st and et (yyyy-MM-dd, both days included), rows startNo..endNo. */
    private static String hgHistory(Req req, State state) {
        State.Account a = state.bySession(State.HG, req.param("token"));
        if (a == null) {
            return Json.ok(Json.hg(Json.HG_NOT_LOGGED_IN, "请先登录哈贵账户"));
        }
        applyLimits(state, a.phone, State.HG);
        String st = req.param("st", "");
        String et = req.param("et", "");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        List<Position> list = new ArrayList<>();
        for (Position p : book(state).positions(a.phone, State.HG, true)) {
            String d = day.format(new Date(p.closeTime));
            if ((st.isEmpty() || d.compareTo(st) >= 0) && (et.isEmpty() || d.compareTo(et) <= 0)) {
                list.add(p);
            }
        }
        int start = req.intParam("startNo", 0);
        int end = req.intParam("endNo", start + 20);
        List<Object> rows = new ArrayList<>();
        for (Position p : Coupons.page(list, start, end - start)) {
            Map<String, Object> row = hgRow(p, p.profit);
            row.put("addTime", State.time(p.openTime));
            row.put("sellTime", State.time(p.closeTime));
            row.put("sellPrice", plain(p.closePrice));
            // HG numbers the close kinds from 3 (手动, 止盈, 止损, 爆仓, 收盘: HGTradeAdapter)
            row.put("orderType", String.valueOf(Integer.parseInt(p.closeType) + 2));
            rows.add(row);
        }
        Map<String, Object> d = Json.hgOk();
        d.put("data", Json.obj("list", rows));
        return Json.ok(d);
    }

    // ---------------------------------------------------------------- coupons, ratio

    /**
     * The valid coupons per spec Code: a coupon counts for the spec of its product whose deposit
     * it is worth. LX asks for one product (Code), ZJWL for all.
     */
    private static String lxCouponCount(Req req, State state, String exchange, String goods) {
        State.Account a = lxAccount(req, state, exchange);
        if (a == null) {
            return Json.ok(Json.lx(Json.LX_NOT_LOGGED_IN, "请先登录"));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Coupons.Coupon c : Coupons.of(state).list(a.phone, exchange, Coupons.VALID, goods)) {
            for (Spec s : specs(state, c.goodsType)) {
                if (s.deposit.compareTo(c.amount) == 0) {
                    counts.merge(s.code, 1, Integer::sum);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            rows.add(Json.obj("goodsCode", e.getKey(), "count", e.getValue()));
        }
        Map<String, Object> d = Json.lxOk();
        d.put("data", rows);
        return Json.ok(d);
    }

    /** Hands bought up against bought down in the open positions of the product, in percent. */
    private static String ratio(State state, String goods) {
        Market.Product p = market(state).product(goods);
        if (p == null) {
            p = market(state).product(State.ZJWL, goods);
        }
        int up = 0;
        int down = 0;
        for (Position pos : book(state).positions) {
            if (!pos.closed && p != null && pos.spec.goods.equals(p.code)) {
                if (pos.up) {
                    up += pos.hands;
                } else {
                    down += pos.hands;
                }
            }
        }
        int rise = up + down == 0 ? 50 : Math.round(100f * up / (up + down));
        return Json.ok(Json.obj("data", Json.obj("riseRatio", rise, "fallRatio", 100 - rise)));
    }

    // ---------------------------------------------------------------- reminders

    private static final List<WeakReference<StubServer>> WATCHED = new CopyOnWriteArrayList<>();
    private static ScheduledExecutorService watcher;

    private static synchronized void watch(StubServer server) {
        WATCHED.add(new WeakReference<>(server));
        if (watcher == null) {
            watcher = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stub-trade-reminders");
                t.setDaemon(true);
                return t;
            });
            watcher.scheduleWithFixedDelay(() -> {
                for (WeakReference<StubServer> ref : WATCHED) {
                    StubServer s = ref.get();
                    if (s == null) {
                        WATCHED.remove(ref);
                    } else {
                        try {
                            checkReminders(s);
                        } catch (RuntimeException e) {
                            System.err.println("[stub-server] reminder check failed: " + e);
                        }
                    }
                }
            }, 500, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Publishes a trade reminder ({type: goods code, message, direction "up" risen to / "down" fallen
     * to the price}) for every saved reminder whose price the market has reached, and forgets it.
     */
    static void checkReminders(StubServer server) {
        State state = server.state();
        Book book = book(state);
        List<Reminder> due = new ArrayList<>();
        synchronized (book) {
            if (book.reminders.isEmpty()) {
                return;
            }
            for (Iterator<Reminder> it = book.reminders.values().iterator(); it.hasNext(); ) {
                Reminder r = it.next();
                double price = market(state).price(r.product);
                if (r.side == 0 || (r.side > 0 && price <= r.kpoint) || (r.side < 0 && price >= r.kpoint)) {
                    due.add(r);
                    it.remove();
                }
            }
        }
        for (Reminder r : due) {
            Market.Product p = market(state).product(r.product);
            boolean rose = r.side <= 0;
            String message = p.name + "价格已" + (rose ? "涨" : "跌") + "至" + plain(r.kpoint);
            server.publish(StubBroker.NOTICE_TOPIC, Json.write(Json.obj("type", r.product, "message", message,
                    "direction", rose ? "up" : "down")));
        }
    }

    /** A number without a useless ".0" ("3850", "98.52", "0.3"). */
    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
