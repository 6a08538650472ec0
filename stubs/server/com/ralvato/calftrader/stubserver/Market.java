/*
 * Stand-in backend (written for this build, test code only): the market of the stand-in for the
 * app's K-line centers (LX, ZJWL, HG). Kept as State area data: state.area(Market.class, Market::new).
 * Each product (goods code as the app's ui.trade.bean.GoodsType uses it: AG/CO/CU on LX, HGAG/HGNI on
 * HG, ZJWLAG/ZJWLCL/ZJWLNI on ZJWL) has one price series: a minute bar for every trading minute of
 * the last HISTORY_DAYS trading days, made by a random walk from a seed of the goods code (the same
 * every run), and a live price that moves one small step on every read (price()/quote()) while its
 * exchange is open. Bars for the minutes passed since the last read are appended as the walk goes on,
 * so the quote (open/high/low/close), the minute series, the K-lines of every period and the lightning
 * ticks are all computed from the same prices. A trading day runs from 06:00 to 04:00 the next day
 * (server time); outside it the market is closed, unless a test sets the state with setOpen.
 */
package com.ralvato.calftrader.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Market {

    /** Trading days of history kept for the K-lines. */
    public static final int HISTORY_DAYS = 40;
    /** A trading day starts at this minute of the day (06:00) ... */
    public static final int SESSION_START = 6 * 60;
    /** ... and lasts this many minutes (to 04:00 the next day). */
    public static final int SESSION_MINUTES = 22 * 60;
    /** Live ticks kept for the lightning chart. */
    public static final int TICKS_KEPT = 300;

    /** K-line periods by the app's chartType: 2 = 5 min, 3 = 15, 4 = 30, 5 = 60, 6 = a day. */
    public static int periodMinutes(int chartType) {
        switch (chartType) {
            case 2:
                return 5;
            case 3:
                return 15;
            case 4:
                return 30;
            case 5:
                return 60;
            case 6:
                return SESSION_MINUTES;
            default:
                return 1;
        }
    }

    /** One bar: start time (ms) and open/high/low/close. */
    public static final class Bar {
        public final long time;
        public double open;
        public double high;
        public double low;
        public double close;

        Bar(long time, double open, double high, double low, double close) {
            this.time = time;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
        }
    }

    /** One live price with its time. */
    public static final class Tick {
        public final long time;
        public final double price;

        Tick(long time, double price) {
            this.time = time;
            this.price = price;
        }
    }

    /** A snapshot of one product's day: what the quote endpoints answer. */
    public static final class Quote {
        public final Product product;
        public final double price;
        public final double open;
        public final double high;
        public final double low;
        /** The close of the previous trading day (昨收). */
        public final double lastClose;
        /** Whether the exchange trades now ("1") or is closed ("0"), as the app's beans read state. */
        public final boolean trading;
        public final long time;

        Quote(Product product, double price, double open, double high, double low, double lastClose,
              boolean isOpen, long time) {
            this.product = product;
            this.price = price;
            this.open = open;
            this.high = high;
            this.low = low;
            this.lastClose = lastClose;
            this.trading = isOpen;
            this.time = time;
        }
    }

    /** A product on an exchange. */
    public static final class Product {
        /** LX, ZJWL or HG. */
        public final String exchange;
        /** The goods code the app sends as goodsType and reads as remark/investProductId. */
        public final String code;
        public final String name;
        /** The app's bourse id: 1002 LX, 1003 HG, 1006 ZJWL. */
        public final int bourseId;
        public final int decimals;
        final double basePrice;
        final double stepSize;
        final Random walk;
        final List<Bar> bars = new ArrayList<>();
        final List<Tick> ticks = new ArrayList<>();
        double live;
        long lastMinute;

        Product(String exchange, String code, String name, int bourseId, int decimals, double basePrice) {
            this.exchange = exchange;
            this.code = code;
            this.name = name;
            this.bourseId = bourseId;
            this.decimals = decimals;
            this.basePrice = basePrice;
            this.stepSize = basePrice * 0.00015;
            this.walk = new Random(code.hashCode() * 31L + 7);
        }
    }

    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Boolean> openOverride = new HashMap<>();

    public Market() {
        this(System.currentTimeMillis());
    }

    Market(long now) {
        add(State.LX, "AG", "华银饰", 1002, 0, 3850);
        add(State.LX, "CO", "华尿素", 1002, 0, 1860);
        add(State.LX, "CU", "华铜件", 1002, 0, 48200);
        add(State.HG, "HGAG", "哈贵银", 1003, 0, 3920);
        add(State.HG, "HGNI", "哈贵镍", 1003, 2, 98.5);
        add(State.ZJWL, "ZJWLAG", "黔苗银", 1006, 0, 3880);
        add(State.ZJWL, "ZJWLCL", "黔石蜡", 1006, 0, 8120);
        add(State.ZJWL, "ZJWLNI", "黔镍", 1006, 0, 97600);
        long nowMinute = minuteOf(now);
        long from = tradingDayStart(now) - (HISTORY_DAYS - 1) * 86400000L;
        for (Product p : products.values()) {
            p.live = p.basePrice;
            p.lastMinute = minuteOf(from) - 60000L;
            appendBars(p, nowMinute);
        }
    }

    private void add(String exchange, String code, String name, int bourseId, int decimals, double base) {
        products.put(code, new Product(exchange, code, name, bourseId, decimals, base));
    }

    // ---------------------------------------------------------------- products and state

    public synchronized List<Product> products() {
        return new ArrayList<>(products.values());
    }

    public synchronized List<Product> products(String exchange) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.exchange.equals(exchange)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The product with that goods code, or null. */
    public synchronized Product product(String code) {
        return code == null ? null : products.get(code);
    }

    /**
     * The product a request names: the full code, or on ZJWL the short code the exchange uses
     * (AG/CL/NI with exchange ZJWL), or null.
     */
    public synchronized Product product(String exchange, String code) {
        if (code == null) {
            return null;
        }
        Product p = products.get(code);
        if (p != null && (exchange == null || p.exchange.equals(exchange))) {
            return p;
        }
        if (exchange != null) {
            p = products.get(exchange + code);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** Opens or closes an exchange (null: by the clock again). */
    public synchronized void setOpen(String exchange, Boolean open) {
        if (open == null) {
            openOverride.remove(exchange);
        } else {
            openOverride.put(exchange, open);
        }
    }

    /** Whether the exchange trades now: inside the trading day, unless set with setOpen. */
    public synchronized boolean isOpen(String exchange) {
        Boolean o = openOverride.get(exchange);
        if (o != null) {
            return o;
        }
        long now = now();
        return now - tradingDayStart(now) < SESSION_MINUTES * 60000L;
    }

    public synchronized long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- prices

    /** The live price after one more step (when open). */
    public synchronized double price(String code) {
        Product p = products.get(code);
        return p == null ? 0 : tick(p);
    }

    /** The day of the product after one more step, or null for an unknown code. */
    public synchronized Quote quote(String code) {
        Product p = products.get(code);
        if (p == null) {
            return null;
        }
        double price = tick(p);
        long dayStart = tradingDayStart(now());
        double open = Double.NaN;
        double high = Double.NaN;
        double low = Double.NaN;
        double lastClose = p.basePrice;
        for (Bar b : p.bars) {
            if (b.time < dayStart) {
                lastClose = b.close;
            } else {
                if (Double.isNaN(open)) {
                    open = b.open;
                    high = b.high;
                    low = b.low;
                }
                high = Math.max(high, b.high);
                low = Math.min(low, b.low);
            }
        }
        if (Double.isNaN(open)) {
            open = price;
            high = price;
            low = price;
        }
        return new Quote(p, price, open, high, low, lastClose, isOpen(p.exchange), now());
    }

    /** The minute bars of the current trading day (up to now). */
    public synchronized List<Bar> minutes(String code) {
        Product p = products.get(code);
        if (p == null) {
            return Collections.emptyList();
        }
        tick(p);
        long dayStart = tradingDayStart(now());
        List<Bar> out = new ArrayList<>();
        for (Bar b : p.bars) {
            if (b.time >= dayStart) {
                out.add(copy(b));
            }
        }
        return out;
    }

    /** All minute slots ("HH:mm") of the current trading day, from its start to its end. */
    public synchronized List<String> minuteSlots() {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.ROOT);
        long dayStart = tradingDayStart(now());
        List<String> out = new ArrayList<>(SESSION_MINUTES);
        for (int i = 0; i < SESSION_MINUTES; i++) {
            out.add(f.format(new Date(dayStart + i * 60000L)));
        }
        return out;
    }

    /**
     * The K-line bars of the product for that chartType (2..6, see periodMinutes), oldest first,
     * at most limit (the newest ones). Each bar covers its period of trading minutes: a period bar
     * starts at the trading day's start plus a whole number of periods; a day bar is a trading day.
     */
    public synchronized List<Bar> kLine(String code, int chartType, int limit) {
        Product p = products.get(code);
        if (p == null) {
            return Collections.emptyList();
        }
        tick(p);
        long period = periodMinutes(chartType) * 60000L;
        List<Bar> out = new ArrayList<>();
        Bar cur = null;
        long curKey = Long.MIN_VALUE;
        long dayStart = Long.MIN_VALUE;
        for (Bar b : p.bars) {
            if (b.time < dayStart || b.time >= dayStart + 86400000L) {
                dayStart = tradingDayStart(b.time);
            }
            long key = dayStart + ((b.time - dayStart) / period) * period;
            if (cur == null || key != curKey) {
                cur = new Bar(key, b.open, b.high, b.low, b.close);
                curKey = key;
                out.add(cur);
            } else {
                cur.high = Math.max(cur.high, b.high);
                cur.low = Math.min(cur.low, b.low);
                cur.close = b.close;
            }
        }
        if (limit > 0 && out.size() > limit) {
            return new ArrayList<>(out.subList(out.size() - limit, out.size()));
        }
        return out;
    }

    /** The last live prices (oldest first, at most TICKS_KEPT), after one more step. */
    public synchronized List<Tick> ticks(String code) {
        Product p = products.get(code);
        if (p == null) {
            return Collections.emptyList();
        }
        tick(p);
        return new ArrayList<>(p.ticks);
    }

    /** Rounds to the product's decimals, as text ("3851" or "98.52"). */
    public static String format(Product p, double price) {
        return String.format(Locale.ROOT, "%." + p.decimals + "f", price);
    }

    /** Rounds to the product's decimals. */
    public static double round(Product p, double price) {
        double f = Math.pow(10, p.decimals);
        return Math.round(price * f) / f;
    }

    // ---------------------------------------------------------------- the walk

    /** Appends the bars of the minutes passed, then moves the live price one step (when open). */
    private double tick(Product p) {
        long now = now();
        appendBars(p, minuteOf(now));
        if (isOpen(p.exchange)) {
            p.live = round(p, Math.max(p.stepSize, p.live + step(p)));
            Bar last = p.bars.isEmpty() ? null : p.bars.get(p.bars.size() - 1);
            if (last != null && last.time == minuteOf(now)) {
                last.close = p.live;
                last.high = Math.max(last.high, p.live);
                last.low = Math.min(last.low, p.live);
            }
            p.ticks.add(new Tick(now, p.live));
            if (p.ticks.size() > TICKS_KEPT) {
                p.ticks.remove(0);
            }
        }
        return p.live;
    }

    /** Adds a bar for every trading minute after the last one up to (and with) toMinute. */
    private void appendBars(Product p, long toMinute) {
        long dayStart = Long.MIN_VALUE;
        for (long m = p.lastMinute + 60000L; m <= toMinute; m += 60000L) {
            if (m < dayStart || m >= dayStart + 86400000L) {
                dayStart = tradingDayStart(m);
            }
            if (m - dayStart >= SESSION_MINUTES * 60000L) {
                // 04:00-06:00: no trading, skip to the next day's start
                m = dayStart + 86400000L - 60000L;
                continue;
            }
            double open = p.live;
            double close = open;
            double high = open;
            double low = open;
            for (int i = 0; i < 4; i++) {
                close = round(p, Math.max(p.stepSize, close + step(p)));
                high = Math.max(high, close);
                low = Math.min(low, close);
                // each step is a tick (every 15 s) the lightning chart can show
                p.ticks.add(new Tick(m + i * 15000L, close));
            }
            if (p.ticks.size() > TICKS_KEPT) {
                p.ticks.subList(0, p.ticks.size() - TICKS_KEPT).clear();
            }
            p.bars.add(new Bar(m, open, high, low, close));
            p.live = close;
        }
        if (toMinute > p.lastMinute) {
            p.lastMinute = toMinute;
        }
    }

    /** One small step, slightly pulled back towards the base price. */
    private static double step(Product p) {
        double pull = (p.basePrice - p.live) * 0.002;
        return p.walk.nextGaussian() * p.stepSize + pull;
    }

    private static Bar copy(Bar b) {
        return new Bar(b.time, b.open, b.high, b.low, b.close);
    }

    static long minuteOf(long millis) {
        return millis - millis % 60000L;
    }

    /** The start (06:00 server time) of the trading day that holds this moment. */
    static long tradingDayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int minuteOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (minuteOfDay < SESSION_START) {
            // 00:00-06:00 still belongs to the day that started at 06:00 yesterday (04:00-06:00: closed)
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        c.add(Calendar.MINUTE, SESSION_START);
        return c.getTimeInMillis();
    }

    /** Goods codes in the order the app lists them. */
    public static final List<String> CODES = Collections.unmodifiableList(Arrays.asList(
            "AG", "CO", "CU", "HGAG", "HGNI", "ZJWLAG", "ZJWLCL", "ZJWLNI"));
}
