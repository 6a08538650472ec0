/*
 * Stand-in backend (written for this build, test code only): the assets and money endpoints of the
 * stand-in for the app's backend (pay center: assets, coupons, recharge, withdraw, bank cards,
 * records). Registration hook: the area's endpoints are added here with server.route(path,
 * handler), their data kept in State (or state.area(...)).
 */
package com.ralvato.calftrader.stubserver;

public final class PayEndpoints {

    private PayEndpoints() {
    }

    public static void register(StubServer server, State state) {
    }
}
