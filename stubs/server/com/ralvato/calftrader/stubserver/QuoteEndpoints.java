/*
 * Stand-in backend (written for this build, test code only): the quote endpoints of the stand-in
 * for the app's K-line centers (LX, ZJWL, HG) and what the quote screen reads besides: all quotes,
 * the custom list, one product's quote, the minute chart (queryKLineInfo chartType 1, and its
 * increment), the K-lines (chartType 2..6), the lightning ticks (lastMarketList), the closed-market
 * texts (allNewListInfById).
 * Every answer is computed from the Market (state.area(Market.class, Market::new)).
 */
package com.ralvato.calftrader.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class QuoteEndpoints {

    public static final String ALL_MARKET = "/calfTrader-HGKLine-api/tradingKLine/getAllBourseMarketList.do";
    public static final String CUSTOM_MARKET = "/calfTrader-HGKLine-api/tradingKLine/getCustomMarketList.do";
    public static final String CLOSE_TEXTS = "/calfTrader-communityCenter-api/tran/allNewListInfById.do";

    /** "/calfTrader-LXKLine-api/lxTradingKLine/" etc. */
    public static String kLineBase(String exchange) {
        String lower = exchange.toLowerCase(Locale.ROOT);
        return "/calfTrader-" + exchange + "KLine-api/" + lower + "TradingKLine/";
    }

    /** query{Lx,Zjwl,Hg}MarketInfo.do of the exchange. */
    public static String marketInfo(String exchange) {
        String lower = exchange.toLowerCase(Locale.ROOT);
        return kLineBase(exchange) + "query" + Character.toUpperCase(lower.charAt(0)) + lower.substring(1) + "MarketInfo.do";
    }

    /** Bars answered per K-line request. */
    static final int KLINE_BARS = 200;

    private QuoteEndpoints() {
    }

    static Market market(State state) {
        return state.area(Market.class, Market::new);
    }

    public static void register(StubServer server, final State state) {
        server.route(ALL_MARKET, req -> allMarket(state));
        server.route(CUSTOM_MARKET, req -> {
            Market m = market(state);
            List<Object> list = new ArrayList<>();
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(req.param("jsonStr", "[]"));
            } catch (RuntimeException e) {
                return Json.fail("jsonStr 格式错误");
            }
            if (parsed.isJsonArray()) {
                for (JsonElement e : (JsonArray) parsed) {
                    if (!e.isJsonObject()) {
                        continue;
                    }
                    JsonObject o = e.getAsJsonObject();
                    String bourse = o.has("bourse") ? o.get("bourse").getAsString() : null;
                    String goods = o.has("goodsType") ? o.get("goodsType").getAsString() : null;
                    Market.Product p = m.product("ZJ".equals(bourse) ? State.ZJWL : bourse, goods);
                    if (p != null) {
                        list.add(quoteRow(m.quote(p.code)));
                    }
                }
            }
            return Json.ok(Json.obj("dataList", list));
        });
        server.route(CLOSE_TEXTS, req -> {
            Market m = market(state);
            List<Object> list = new ArrayList<>();
            for (Market.Product p : m.products()) {
                list.add(Json.obj("name", p.code, "hughCopywriterWork",
                        GoodsNames.exchangeName(p.exchange) + "休市中，" + p.name + "将于" + sessionStart() + "开市"));
            }
            return Json.ok(list);
        });
        for (final String exchange : State.EXCHANGES) {
            String base = kLineBase(exchange);
            server.route(marketInfo(exchange), req -> {
                Market m = market(state);
                Market.Product p = m.product(exchange, req.param("goodsType"));
                if (p == null) {
                    return Json.fail("没有该品种：" + req.param("goodsType", ""));
                }
                return Json.ok(quoteRow(m.quote(p.code)));
            });
            server.route(base + "queryKLineInfo.do", req -> kLine(req, market(state), exchange, null));
            server.route(base + "queryIncrementKLineInfo.do", req -> kLine(req, market(state), exchange, req.param("dateNode")));
            server.route(base + "lastMarketList.do", req -> {
                Market m = market(state);
                Market.Product p = m.product(exchange, req.param("goodsType"));
                if (p == null) {
                    return Json.fail("没有该品种：" + req.param("goodsType", ""));
                }
                SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
                List<Object> dates = new ArrayList<>();
                List<Object> prices = new ArrayList<>();
                for (Market.Tick t : m.ticks(p.code)) {
                    dates.add(f.format(new Date(t.time)));
                    prices.add(Market.round(p, t.price));
                }
                return Json.ok(Json.obj("dateList", dates, "dataList", prices));
            });
        }
    }

    // ---------------------------------------------------------------- answers

    /** Every product's quote: data.data.dataList (the ALL_MARKET answer). */
    public static String allMarket(State state) {
        Market m = market(state);
        List<Object> list = new ArrayList<>();
        for (Market.Product p : m.products()) {
            list.add(quoteRow(m.quote(p.code)));
        }
        return Json.ok(Json.obj("dataList", list));
    }

    /** One quote as the app's beans read it (JNNewPriceListBean row, JNNewPriceBean data). */
    static Map<String, Object> quoteRow(Market.Quote q) {
        Market.Product p = q.product;
        return Json.obj(
                "remark", p.code,
                "investProductId", p.code,
                "investProductName", p.name,
                "bourse", p.exchange,
                "todayPrice", Market.format(p, q.price),
                "closingPrice", Market.format(p, q.lastClose),
                "openingPrice", Market.format(p, q.open),
                "highestPrice", Market.format(p, q.high),
                "floorPrice", Market.format(p, q.low),
                "state", q.trading ? "1" : "0",
                "stockTime", State.time(q.time));
    }

    /**
     * chartType 1: the minute chart, {dateList: every minute slot of the trading day, dataList: the
     * closes up to now (from dateNode on, when given)}; 2..6: the K-line of that period,
     * {dateList: the bar times, dataList: [{date, open, close, high, low}]}.
     */
    static String kLine(Req req, Market m, String exchange, String dateNode) {
        Market.Product p = m.product(exchange, req.param("goodsType"));
        if (p == null) {
            return Json.fail("没有该品种：" + req.param("goodsType", ""));
        }
        int chartType = req.intParam("chartType", 1);
        if (chartType < 1 || chartType > 6) {
            return Json.fail("chartType 错误");
        }
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.ROOT);
        List<Object> dates = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        if (chartType == 1) {
            dates.addAll(m.minuteSlots());
            boolean take = dateNode == null || dateNode.isEmpty();
            for (Market.Bar b : m.minutes(p.code)) {
                take = take || f.format(new Date(b.time)).compareTo(dateNode) >= 0;
                if (take) {
                    data.add(Market.round(p, b.close));
                }
            }
        } else {
            SimpleDateFormat full = new SimpleDateFormat(chartType == 6 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.ROOT);
            for (Market.Bar b : m.kLine(p.code, chartType, KLINE_BARS)) {
                String date = full.format(new Date(b.time));
                dates.add(date);
                data.add(Json.obj("date", date,
                        "open", Market.round(p, b.open), "close", Market.round(p, b.close),
                        "high", Market.round(p, b.high), "low", Market.round(p, b.low)));
            }
        }
        return Json.ok(Json.obj("dateList", dates, "dataList", data, "goodsType", p.code, "chartType", String.valueOf(chartType)));
    }

    private static String sessionStart() {
        return String.format(Locale.ROOT, "%02d:%02d", Market.SESSION_START / 60, Market.SESSION_START % 60);
    }

    /** Exchange names as the app shows them. */
    static final class GoodsNames {
        static String exchangeName(String exchange) {
            switch (exchange) {
                case State.LX:
                    return "华凝商城";
                case State.ZJWL:
                    return "中金物联";
                default:
                    return "哈贵商城";
            }
        }
    }
}
