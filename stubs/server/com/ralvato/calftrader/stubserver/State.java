/*
 * Stand-in backend (written for this build, test code only): the in-memory data of the stand-in for
 * the app's HTTP backend. Users by phone, the SMS codes it "sends" (a test reads them with
 * lastSmsCode(phone), as a user reads the SMS), app login tokens, the accounts on the three
 * exchanges (LX, ZJWL, HG) with their passwords, sessions (HG: token), balances, bank cards and
 * money flows, stored pictures, the published app version. Thread-safe: every method holds the
 * State's lock; the server answers one request at a time. Area endpoints keep their own data in
 * area(Type.class, Type::new); reset() empties everything.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

public final class State {

    public static final String LX = "LX";
    public static final String ZJWL = "ZJWL";
    public static final String HG = "HG";
    public static final List<String> EXCHANGES = Collections.unmodifiableList(Arrays.asList(LX, ZJWL, HG));

    /** SMS purposes. */
    public static final String SMS_LOGIN = "login";
    public static final String SMS_LX_REGISTER = "lx_register";
    public static final String SMS_LX_RESET = "lx_reset";
    public static final String SMS_ZJWL_RESET = "zjwl_reset";

    /** An app user (registered by logging in with an SMS code). */
    public static final class User {
        public final String phone;
        public final String customerId;
        public final long createdAt;
        public volatile String nickName;
        /** Relative path on this server (the app prefixes its base url). */
        public volatile String avatarPath;
        /** Current app token; null when logged out. */
        public volatile String token;
        public volatile int openReminder = 1;
        public volatile int marketReminder = 1;
        /** What the app opens after login: 1 home, 2 the trade tab. */
        public volatile int viewType = 1;
        public volatile String deviceId;
        public volatile String market;

        User(String phone, String customerId) {
            this.phone = phone;
            this.customerId = customerId;
            this.createdAt = System.currentTimeMillis();
            this.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            this.avatarPath = "/upload/avatar/default.png";
        }
    }

    /** An account on one exchange. */
    public static final class Account {
        public final String exchange;
        public final String phone;
        /** LX/ZJWL log in with the mobile number. */
        public final String loginId;
        public final int id;
        public final long openedAt;
        /** As the app sends it (hashedPassword). */
        public volatile String password;
        /** LX/ZJWL: session id; HG: the HG token. Null when logged out. */
        public volatile String session;
        public volatile BigDecimal balance = BigDecimal.ZERO;
        public final List<Card> cards = new CopyOnWriteArrayList<>();
        public final List<Flow> flows = new CopyOnWriteArrayList<>();

        Account(String exchange, String phone, int id, String password) {
            this.exchange = exchange;
            this.phone = phone;
            this.loginId = phone;
            this.id = id;
            this.password = password;
            this.openedAt = System.currentTimeMillis();
        }

        public Card card(String idOrNumber) {
            for (Card c : cards) {
                if (c.id.equals(idOrNumber) || c.cardNo.equals(idOrNumber)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** A bound bank card. */
    public static final class Card {
        public final String id;
        public final String bank;
        public final String cardNo;
        public final String bankAvatar;
        public final String name;

        public Card(String id, String bank, String cardNo, String bankAvatar, String name) {
            this.id = id;
            this.bank = bank;
            this.cardNo = cardNo;
            this.bankAvatar = bankAvatar;
            this.name = name;
        }
    }

    /** A money movement on an exchange account (recharge, withdrawal...). */
    public static final class Flow {
        public final String type;
        public final BigDecimal amount;
        public final String state;
        public final long time;
        public final String remark;

        public Flow(String type, BigDecimal amount, String state, long time, String remark) {
            this.type = type;
            this.amount = amount;
            this.state = state;
            this.time = time;
            this.remark = remark;
        }
    }

    /** An SMS (or voice) code the server sent. */
    public static final class Sms {
        public final String phone;
        public final String code;
        public final String purpose;
        /** "1" SMS, "2" voice. */
        public final String channel;
        public final long time;
        volatile boolean used;

        Sms(String phone, String code, String purpose, String channel) {
            this.phone = phone;
            this.code = code;
            this.purpose = purpose;
            this.channel = channel;
            this.time = System.currentTimeMillis();
        }
    }

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A channel download report (userChannelDownloadApi/save.do). */
    public static final class ChannelReport {
        public final String channel;
        public final String downloadDate;
        public final String deviceNumber;

        ChannelReport(String channel, String downloadDate, String deviceNumber) {
            this.channel = channel;
            this.downloadDate = downloadDate;
            this.deviceNumber = deviceNumber;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final List<Sms> sms = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final List<ChannelReport> channelReports = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextCustomerId;
    private int nextAccountId;

    private String latestVersionName;
    private int latestVersionCode;
    private boolean forceUpdate;
    private String changeDesc;

    public State() {
        reset();
    }

    /** Forgets everything (users, codes, accounts, files, area data). */
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        accounts.clear();
        sessions.clear();
        sms.clear();
        files.clear();
        channelReports.clear();
        areas.clear();
        nextCustomerId = 10001;
        nextAccountId = 80001;
        latestVersionName = null;
        latestVersionCode = 0;
        forceUpdate = false;
        changeDesc = null;
    }

    /**
     * The data object an area keeps here, made with create on first use (and again after
     * reset()). E.g. {@code state.area(Quotes.class, Quotes::new)}.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type, Supplier<T> create) {
        Object o = areas.get(type);
        if (o == null) {
            o = create.get();
            areas.put(type, o);
        }
        return (T) o;
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user with that phone, or null. */
    public synchronized User user(String phone) {
        return phone == null ? null : users.get(phone);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user with that phone, registered now when new. */
    public synchronized User ensureUser(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User(phone, String.valueOf(nextCustomerId++));
            users.put(phone, u);
        }
        return u;
    }

    /** Registers the user if new and gives a fresh app token (the old one stops working). */
    public synchronized User login(String phone) {
        User u = ensureUser(phone);
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = newId();
        tokens.put(u.token, u);
        return u;
    }

    /** Drops the token; true when it was known. */
    public synchronized boolean logout(String token) {
        User u = token == null ? null : tokens.remove(token);
        if (u != null && token.equals(u.token)) {
            u.token = null;
        }
        return u != null;
    }

    /** The user the app token belongs to, or null. */
    public synchronized User userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public synchronized User userById(String customerId) {
        for (User u : users.values()) {
            if (u.customerId.equals(customerId)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Sends (records) a new 4-digit code to the phone for that purpose and returns it. */
    public synchronized String issueSmsCode(String phone, String purpose, String channel) {
        String code = String.format(Locale.ROOT, "%04d", ThreadLocalRandom.current().nextInt(10000));
        sms.add(new Sms(phone, code, purpose, channel));
        return code;
    }

    /** The newest code sent to the phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).phone.equals(phone)) {
                return sms.get(i).code;
            }
        }
        return null;
    }

    public synchronized List<Sms> smsLog() {
        return new ArrayList<>(sms);
    }

    /**
     * Whether code is the newest unused code sent to the phone for that purpose; a matching code
     * is used up.
     */
    public synchronized boolean useSmsCode(String phone, String purpose, String code) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if (s.phone.equals(phone) && s.purpose.equals(purpose)) {
                if (!s.used && s.code.equals(code)) {
                    s.used = true;
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /** Whether any code was sent to the phone for that purpose. */
    public synchronized boolean smsSent(String phone, String purpose) {
        for (Sms s : sms) {
            if (s.phone.equals(phone) && s.purpose.equals(purpose)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- exchange accounts

    /** The phone's account on the exchange (LX, ZJWL, HG), or null when not opened. */
    public synchronized Account account(String phone, String exchange) {
        return phone == null ? null : accounts.get(exchange + "|" + phone);
    }

    /** Opens the account (or gives the existing one). */
    public synchronized Account openAccount(String phone, String exchange, String password) {
        Account a = accounts.get(exchange + "|" + phone);
        if (a == null) {
            a = new Account(exchange, phone, nextAccountId++, password);
            accounts.put(exchange + "|" + phone, a);
        }
        return a;
    }

    /** How many accounts the exchange has. */
    public synchronized int accountCount(String exchange) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.exchange.equals(exchange)) {
                n++;
            }
        }
        return n;
    }

    /** Logs the account in with a fresh session (HG: token); the old one stops working. */
    public synchronized String newSession(Account a) {
        if (a.session != null) {
            sessions.remove(a.exchange + "|" + a.session);
        }
        a.session = newId();
        sessions.put(a.exchange + "|" + a.session, a);
        return a.session;
    }

    /** Logs the account out. */
    public synchronized void endSession(Account a) {
        if (a.session != null) {
            sessions.remove(a.exchange + "|" + a.session);
            a.session = null;
        }
    }

    /** The account logged in with that session id (HG: token) on the exchange, or null. */
    public synchronized Account bySession(String exchange, String session) {
        return session == null || session.isEmpty() ? null : sessions.get(exchange + "|" + session);
    }

    /** Adds to (or, negative, takes from) the balance and records the flow. */
    public synchronized void addFlow(Account a, String type, BigDecimal amount, String flowState, String remark) {
        a.balance = a.balance.add(amount);
        a.flows.add(new Flow(type, amount, flowState, System.currentTimeMillis(), remark));
    }

    // ---------------------------------------------------------------- pictures

    /** Keeps a picture to be served at that path. */
    public synchronized void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new StoredFile(contentType, bytes));
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    // ---------------------------------------------------------------- app version, channels

    /** Makes a newer app version available (the version check then offers it). */
    public synchronized void publishAppVersion(String versionName, int versionCode, boolean force, String desc) {
        latestVersionName = versionName;
        latestVersionCode = versionCode;
        forceUpdate = force;
        changeDesc = desc;
    }

    /** The published version name, or null when none was published. */
    public synchronized String latestVersionName() {
        return latestVersionName;
    }

    public synchronized int latestVersionCode() {
        return latestVersionCode;
    }

    public synchronized boolean forceUpdate() {
        return forceUpdate;
    }

    public synchronized String changeDesc() {
        return changeDesc;
    }

    public synchronized void addChannelReport(String channel, String downloadDate, String deviceNumber) {
        channelReports.add(new ChannelReport(channel, downloadDate, deviceNumber));
    }

    public synchronized List<ChannelReport> channelReports() {
        return new ArrayList<>(channelReports);
    }

    // ---------------------------------------------------------------- helpers

    /** A new random id (tokens, sessions). */
    public static String newId() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return Long.toHexString(r.nextLong() | Long.MIN_VALUE) + Long.toHexString(r.nextLong() | Long.MIN_VALUE);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
