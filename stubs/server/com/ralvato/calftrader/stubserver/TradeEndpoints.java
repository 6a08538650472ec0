/*
 * Stand-in backend (written for this build, test code only): the trade and quote endpoints of the
 * stand-in for the app's backend (trader and K-line centers: products, quotes, charts, orders,
 * positions, coupons used in trading, price reminders published on the broker). Registration hook:
 * the area's endpoints are added here with server.route(path, handler), their data kept in State
 * (or state.area(...)).
 */
package com.ralvato.calftrader.stubserver;

public final class TradeEndpoints {

    private TradeEndpoints() {
    }

    public static void register(StubServer server, State state) {
    }
}
