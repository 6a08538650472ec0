/*
 * Stand-in backend (written for this build, test code only): the endpoints of the stand-in for the
 * app's backend that the start screens call and no other area owns: the splash's boot-page switch
 * (appBootPageApi/getAppBootIsOn.do), the main screen's marketing window (marketWindow/getOne.do)
 * and its floating coupon tips (coupon/getTotalCouponTask.do, counted from the assets area's
 * Coupons). The splash's price reminders are TradeEndpoints' (getAllOfferReminder.do). The data is
 * State area data: MainEndpoints.data(state).
 */
package com.ralvato.calftrader.stubserver;

public final class MainEndpoints {

    public static final String BOOT_IS_ON = "/calfTrader-systemCenter-web/admin/appBootPageApi/getAppBootIsOn.do";
    public static final String MARKET_WINDOW = "/calfTrader-systemCenter-web/admin/marketWindow/getOne.do";
    public static final String TOTAL_COUPON_TASK = "/calfTrader-payCenter-api/coupon/getTotalCouponTask.do";

    /** The marketing window (营销弹窗) shown once the main screen has started. */
    public static final class Window {
        public final String title;
        /** Paths on this server (the answer gives full urls). */
        public final String imagePath;
        public final String pagePath;
        public final long startTime;
        public final long endTime;
        public final int width;
        public final int height;
        /** Client type it is for ("0" Android). */
        public final String clientType;

        public Window(String title, String imagePath, String pagePath, long startTime, long endTime,
                      int width, int height, String clientType) {
            this.title = title;
            this.imagePath = imagePath;
            this.pagePath = pagePath;
            this.startTime = startTime;
            this.endTime = endTime;
            this.width = width;
            this.height = height;
            this.clientType = clientType;
        }
    }

    /** What these endpoints keep: the window and the boot-page switch. */
    public static final class Data {
        private Window window;
        private boolean bootPageOn = true;

        /** Publishes the marketing window (null: none). */
        public synchronized void setWindow(Window window) {
            this.window = window;
        }

        public synchronized Window window() {
            return window;
        }

        public synchronized boolean bootPageOn() {
            return bootPageOn;
        }
    }

    private MainEndpoints() {
    }

    public static Data data(State state) {
        return state.area(Data.class, Data::new);
    }

    public static void register(StubServer server, final State state) {
        server.route(BOOT_IS_ON, req -> Json.ok(Json.obj("isOn", data(state).bootPageOn() ? 1 : 0)));

        server.route(MARKET_WINDOW, req -> {
            Window w = data(state).window();
            if (w == null || !w.clientType.equals(req.param("clientType", ""))) {
                return Json.ok(Json.obj("isAlter", "0"));
            }
            return Json.ok(Json.obj(
                    "isAlter", "1",
                    "title", w.title,
                    "image", req.baseUrl() + w.imagePath,
                    "url", req.baseUrl() + w.pagePath,
                    "startTime", State.time(w.startTime),
                    "endTime", State.time(w.endTime),
                    "width", w.width,
                    "height", w.height));
        });

        // Valid coupons of the accounts whose sessions came with the request: LX by its session
        // id, HG by its token; the app has no JN account here, so JN counts none.
        server.route(TOTAL_COUPON_TASK, req -> {
            int lx = validCoupons(state, State.LX, req.param("lxSessionId"), req.param("lxLoginId"));
            int hg = validCoupons(state, State.HG, req.param("token"), null);
            return Json.ok(Json.obj(
                    "lxCoupon", lx,
                    "lxCouponFlag", lx > 0,
                    "hgCoupon", hg,
                    "hgCouponFlag", hg > 0,
                    "jnCoupon", 0,
                    "jnCouponFlag", false,
                    "totalNum", lx + hg));
        });
    }

    private static int validCoupons(State state, String exchange, String session, String loginId) {
        State.Account a = state.bySession(exchange, session);
        if (a == null || (loginId != null && !loginId.equals(a.loginId))) {
            return 0;
        }
        return Coupons.of(state).count(a.phone, exchange, Coupons.VALID, null);
    }
}
