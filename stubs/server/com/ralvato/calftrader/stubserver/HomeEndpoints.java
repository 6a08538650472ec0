/*
 * Stand-in backend (written for this build, test code only): the home tab endpoints of the stand-
 * in for the app's backend (system center: banners, news columns, calendars, activities, live
 * room). Registration hook: the area's endpoints are added here with server.route(path, handler),
 * their data kept in State (or state.area(...)).
 */
package com.ralvato.calftrader.stubserver;

public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    public static void register(StubServer server, State state) {
    }
}
