/*
 * Stand-in backend (written for this build, test code only): the circle endpoints of the stand-in
 * for the app's backend (community center: posts, comments, likes, follows, rankings, information
 * comments). Registration hook: the area's endpoints are added here with server.route(path,
 * handler), their data kept in State (or state.area(...)).
 */
package com.ralvato.calftrader.stubserver;

public final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    public static void register(StubServer server, State state) {
    }
}
