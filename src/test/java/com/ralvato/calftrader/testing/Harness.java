package com.ralvato.calftrader.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralvato.calftrader.AppConfig;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.standin.pay.PayAppActivity;
import com.ralvato.calftrader.stubserver.AccountEndpoints;
import com.ralvato.calftrader.stubserver.Json;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.StubBroker;
import com.ralvato.calftrader.stubserver.StubServer;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.user.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import com.ralvato.calftrader.utils.DeviceUtils;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the stand-in backend (StubServer) and the MQTT broker
 * (StubBroker), started once per JVM (per Robolectric sandbox), the app pointed at them, the main
 * looper idled while requests are in flight, and a logged-in user on request.
 *
 * <p>How the app is pointed at them. The app reads its server address at start: App.onCreate calls
 * {@link App#applyServerSetting(Context)}, which copies the SharedPreferences value "KEY_SERVER_IP"
 * (utils.SPUtil) into AppConfig.serverUrl; the URL classes (config.ApiUrls2, config.ApiUrls,
 * url.ApiUrls) copy AppConfig.serverUrl / AppConfig.socketUrl into their fields when they are first
 * loaded. Robolectric creates the manifest's Application (app.App) and runs its onCreate before a
 * test's {@code @Before} methods, with fresh, empty preferences, so nothing can be written before
 * that onCreate. Hence {@link #prepare()}, called first thing in a {@code @Before} (before anything
 * touches a URL class or starts a screen): it writes "KEY_SERVER_IP" with the app's own SPUtil, sets
 * AppConfig.socketUrl to the broker and calls the same App.applyServerSetting that onCreate runs, so
 * the setting takes effect just as at a real start after the address was saved. The server and the
 * broker keep their ports for the whole JVM, so URL classes loaded by an earlier test already hold
 * the right addresses; prepare() checks that and fails loudly if a URL class was loaded before the
 * first prepare() (with the built-in addresses).
 *
 * <p>Each prepare() also empties the server's State (a fresh backend per test, as Robolectric gives
 * a fresh app) and makes paho's MqttAndroidClient able to bind its MqttService (see
 * {@link #bindMqttService(Application)}).
 *
 * <pre>
 * &#64;Before public void setUp() { Harness.prepare(); }
 * ...
 * State.User u = Harness.loginUser("13800001111");
 * ActivityController&lt;X&gt; c = Robolectric.buildActivity(X.class).setup();
 * Harness.idle();
 * </pre>
 */
public final class Harness {

    /** paho's service, as MqttAndroidClient names it when it binds. */
    private static final String MQTT_SERVICE = "org.eclipse.paho.android.service.MqttService";

    private static StubServer server;
    private static StubBroker broker;
    private static ServiceController<MqttService> mqttService;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private Harness() {
    }

    /** Starts the server and the broker once; later calls do nothing. */
    public static synchronized void start() {
        // The server is assigned last, below, so a non-null server means both the broker and the
        // server are running.
        if (server != null) {
            return;
        }
        final StubBroker b = new StubBroker().start();
        final StubServer s = new StubServer().start();
        // The broker is started first because the server is handed it here.
        s.attachBroker(b);
        // Nothing else stops the server or the broker: they keep their ports for the whole JVM so
        // URL classes loaded once stay valid.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                s.stop();
                b.stop();
            }
        }, "harness-stop"));
        broker = b;
        server = s;
    }

    public static StubServer server() {
        // Calling start() lets the accessors work even before the first prepare().
        start();
        return server;
    }

    public static StubBroker broker() {
        start();
        return broker;
    }

    /** The backend's data (users, SMS codes, accounts...). */
    public static State state() {
        return server().state();
    }

    /**
     * Call first in every test's {@code @Before}: starts server and broker (once), empties the
     * backend's State, points the app at them and makes the MQTT service bindable.
     */
    public static void prepare() {
        // Frames run only when a test moves the clock: with the default, every idle() drew a frame and
        // moved the clock, so looping animations (banner, flicker bars) made 1 s timers fire on and on.
        ShadowChoreographer.setPaused(true);
        // tap guards are static and outlive a test, whose clock starts again from the same time
        ReflectionHelpers.setStaticField(DeviceUtils.class, "lastClickTime", 0L);
        // ButterKnife's click debouncer is static like the tap guard. A click whose re-enable post
        // never ran in the previous test would otherwise swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The paid flag is static as well and would carry a previous test's payment over.
        PayAppActivity.setPaidForTest(false);
        start();
        // The server outlives tests, so its data is reset here to give each test an empty backend.
        server.state().reset();
        Application app = RuntimeEnvironment.getApplication();
        pointApp(app);
        bindMqttService(app);
    }

    /**
     * Saves the server's address as the app's server setting ("KEY_SERVER_IP", through the app's
     * SPUtil), sets AppConfig.socketUrl to the broker and lets the app apply the setting
     * (App.applyServerSetting, as App.onCreate does). Then checks that the URL classes hold these
     * addresses.
     */
    public static void pointApp(Context context) {
        start();
        // This writes through the app's own SPUtil so the value lands in the same file and key
        // that applyServerSetting reads.
        SPUtil.setString(context, "KEY_SERVER_IP", server.baseUrl());
        // The socket address is not part of the saved setting, so it is set on AppConfig directly.
        AppConfig.socketUrl = broker.url();
        App.applyServerSetting(context);
        // URL classes copy the addresses only when first loaded. One loaded before the first
        // prepare() keeps the built-in addresses, and only this check reveals it.
        if (!server.baseUrl().equals(AppConfig.serverUrl)
                || !server.baseUrl().equals(ApiUrls2.baseUrl)
                || !server.baseUrl().equals(ApiUrls.baseUrl)
                || !broker.url().equals(ApiUrls.backupUrl)) {
            throw new IllegalStateException("the app does not point at the stand-in server/broker: "
                    + "AppConfig.serverUrl=" + AppConfig.serverUrl + ", ApiUrls2.baseUrl=" + ApiUrls2.baseUrl
                    + ", ApiUrls.baseUrl=" + ApiUrls.baseUrl + ", ApiUrls.backupUrl=" + ApiUrls.backupUrl
                    + " (expected " + server.baseUrl() + " / " + broker.url() + "). A URL class was loaded "
                    + "before Harness.prepare(): call it first in @Before.");
        }
    }

    /**
     * Under Robolectric no service binds by itself: paho's MqttAndroidClient.connect() binds
     * org.eclipse.paho.android.service.MqttService and waits for onServiceConnected. This builds a
     * real MqttService (Robolectric.buildService(...).create()), takes its binder from onBind and
     * registers it with ShadowApplication.setComponentNameAndServiceForBindServiceForIntent for the
     * intent the client binds with. onServiceConnected is then posted to the main looper (not called
     * inside bindService, so the client has registered its callback receiver first); the service
     * connects to the broker on paho's threads and reports back through LocalBroadcastManager on the
     * main looper, so a test idles (idle()/idleUntil()) to see the connection and the messages. The
     * previous test's service is destroyed, which disconnects its clients.
     */
    public static void bindMqttService(Application app) {
        if (mqttService != null) {
            try {
                // Destroying can throw once the previous test's environment is gone, so the
                // failure is ignored and a fresh service is built anyway.
                mqttService.destroy();
            } catch (RuntimeException e) {
                // the previous test's environment is gone; its connections die with the JVM
            }
            mqttService = null;
        }
        // The intent names the service by class-name string, as the client does, because the
        // registration below only answers a bind with an equal intent.
        Intent bindIntent = new Intent().setClassName(app, MQTT_SERVICE);
        mqttService = Robolectric.buildService(MqttService.class, bindIntent).create();
        // Under Robolectric nothing binds by itself, so the binder is taken straight from onBind.
        IBinder binder = mqttService.get().onBind(bindIntent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent,
                new ComponentName(app, MQTT_SERVICE), binder);
    }

    /** Builds and sets up a screen with these extras (name, value, …); finish() closes it. */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name/value pairs: an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // The controller is kept so finish() can take the screen through pause, stop and destroy.
        screens.add(c);
        return c.get();
    }

    /**
     * Closes the screens open() made (pausing stops their polling timers) and destroys the MQTT
     * service of this test (for an {@code @After}).
     */
    public static void finish() {
        for (ActivityController<?> c : screens) {
            // Pausing comes first, as in a real lifecycle, so the polling timers stop before the
            // screen is destroyed.
            c.pause().stop().destroy();
        }
        screens.clear();
        if (mqttService != null) {
            try {
                mqttService.destroy();
            } catch (RuntimeException ignored) {
                // nothing left to close
            }
            mqttService = null;
        }
    }

    // ---------------------------------------------------------------- idling

    /** idle(10 s). */
    public static void idle() {
        idle(10_000);
    }

    /**
     * Runs the main looper's due tasks until no okhttp request is running or queued (the OkHttp
     * dispatcher of OkHttpUtils' client) and the main looper is idle, i.e. until the app has
     * received and handled every answer, including requests those answers started. Does not move
     * the clock by more than a frame a pass (longer delays: use ShadowLooper.idleFor).
     *
     * @throws IllegalStateException when requests are still in flight after timeoutMs
     */
    public static void idle(long timeoutMs) {
        // The deadline uses wall-clock time because the looper's clock is simulated and moves only
        // by frames.
        long deadline = System.currentTimeMillis() + timeoutMs;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            frame(main);
            // A frame can deliver an answer that starts a new request, so the check is repeated
            // after another frame.
            if (requestsDone()) {
                frame(main);
                // The method returns only when the looper is idle and still no request is running
                // or queued.
                if (main.isIdle() && requestsDone()) {
                    // the layout the last answers asked for waits for the next frame
                    frame(main);
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                Dispatcher d = dispatcher();
                throw new IllegalStateException("requests still in flight after " + timeoutMs + " ms: running="
                        + d.runningCallsCount() + " queued=" + d.queuedCallsCount());
            }
            // Requests run on OkHttp's own threads in real time, and the short sleep lets them
            // progress between passes.
            sleep(5);
        }
    }

    /**
     * Idles the main looper (and waits for requests) until the condition holds, e.g. an MQTT
     * message has arrived; false when it still does not hold after timeoutMs.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            frame(main);
            // The condition is checked before the deadline, so a condition met in the last pass
            // still returns true.
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            sleep(10);
        }
    }

    /**
     * Moves the clock by one frame: with the Choreographer paused, a layout request holds back the
     * messages posted after it (fragment transactions, answers) until the next frame runs.
     */
    private static void frame(ShadowLooper main) {
        // getFrameDelay is one frame's length, so each call advances the clock by exactly one
        // frame.
        main.idleFor(ShadowChoreographer.getFrameDelay());
    }

    private static boolean requestsDone() {
        Dispatcher d = dispatcher();
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    private static Dispatcher dispatcher() {
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before throwing so that callers further up can still
            // see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users

    /**
     * Gives the test a logged-in user: registers the phone in the backend if new, issues a token,
     * and stores the login in the app exactly as RegisterActivity.showUserInfo does with the login
     * answer (UserUtil.setUserInfo / setCustomerId / setUserMobile / setUserToken).
     */
    public static State.User loginUser(String phone) {
        State.User u = state().login(phone);
        Context context = RuntimeEnvironment.getApplication();
        // The user is built from the same JSON the server answers with and parsed by Gson, so the
        // stored UserInfo has the shape the app's login parses.
        UserInfo info = new Gson().fromJson(Json.ok(AccountEndpoints.userInfo(u)), UserInfo.class);
        UserInfo.DataBeanX.DataBean user = info.getData().getData();
        UserUtil.setUserInfo(context, user);
        UserUtil.setCustomerId(context, user.getCustomerId());
        UserUtil.setUserMobile(context, user.getPhoneNum());
        UserUtil.setUserToken(context, user.getToken());
        return u;
    }

    /**
     * Opens the phone's account on the exchange (State.LX, State.ZJWL or State.HG) with that
     * password if it has none, logs it in and stores the session in the app as the app's own login
     * code does: LX "lx_sessionId"/"lx_loginId"/"lx_isRegister" (LXLoginPresenter), ZJWL
     * "zj_sessionId"/"zj_loginId"/"zj_isRegister" (ZjPresenter), HG "hg_token"/"hg_isRegist"
     * (HgLoginDialog).
     */
    public static State.Account loginExchange(String exchange, String phone, String password) {
        State.Account a = state().openAccount(phone, exchange, password);
        String session = state().newSession(a);
        Context context = RuntimeEnvironment.getApplication();
        if (State.LX.equals(exchange)) {
            SPUtil.setString(context, "lx_sessionId", session);
            SPUtil.setString(context, "lx_loginId", a.loginId);
            SPUtil.setBoolean(context, "lx_isRegister", true);
        } else if (State.ZJWL.equals(exchange)) {
            SPUtil.setString(context, "zj_sessionId", session);
            SPUtil.setString(context, "zj_loginId", a.loginId);
            SPUtil.setBoolean(context, "zj_isRegister", true);
        } else if (State.HG.equals(exchange)) {
            // HG keeps only a token and a flag, with no login id.
            SPUtil.setString(context, "hg_token", session);
            SPUtil.setBoolean(context, "hg_isRegist", true);
        } else {
            throw new IllegalArgumentException("no such exchange: " + exchange);
        }
        return a;
    }

    /**
     * What a user does on the HG login page the app's HgLoginDialog shows (Robolectric's WebView
     * loads no page): posts the page's form (the mobile from the page's url, the password) and
     * returns the url the page then navigates to — for a test to hand to the dialog's
     * WebViewClient.shouldOverrideUrlLoading — or null when the login was refused.
     */
    public static String hgWebLogin(String loginPageUrl, String password) {
        Map<String, String> form = new LinkedHashMap<>();
        // The mobile comes from the page's url, and it is sent as an empty string when the url has
        // no such parameter.
        form.put("mobile", queryParam(loginPageUrl, "mobile"));
        form.put("password", password);
        return postForm(server().baseUrl() + AccountEndpoints.HG_WEB_LOGIN, form);
    }

    /** Posts a plain (not encrypted) form; the redirect location, or null when not redirected. */
    public static String postForm(String url, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed so their Location can be returned. Without this, the
            // final page's status would hide the redirect.
            c.setInstanceFollowRedirects(false);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            // Any 3xx counts as a redirect, since for example 302 / 100 is 3. Any other status
            // returns null.
            String location = status / 100 == 3 ? c.getHeaderField("Location") : null;
            c.disconnect();
            return location;
        } catch (IOException e) {
            // The IOException is wrapped unchecked so tests need no throws clause, while the url
            // still shows which post failed.
            throw new IllegalStateException("form post failed: " + url, e);
        }
    }

    private static String queryParam(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) {
            return "";
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with an empty name or with no '='. The first matching pair wins:
            // "?mobile=1&mobile=2" gives "1".
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }
}
