/*
 * Stand-in backend (written for this build, test code only): the coupons (代金券) of the stand-in for
 * the app's backend, kept as State area data: Coupons.of(state). Each coupon belongs to one phone's
 * account on one exchange (State.LX, State.ZJWL, State.HG), is for one goods type (the code the
 * exchange's trader API uses: LX "AG"/"CO"/"CU", ZJWL "ZJWLAG"/"ZJWLCL"/"ZJWLNI", HG "HGAG"/"HGNI"),
 * optionally for one product (contract code, e.g. ZJWL "AG100G"; else the goods type), has an
 * amount and an expiry, and is valid, expired (past its expiry, not used) or used (by an
 * order). Thread-safe: every method holds the Coupons' lock.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Coupons {

    public static final String VALID = "valid";
    public static final String EXPIRED = "expired";
    public static final String USED = "used";

    public static final long DAY = 24L * 60 * 60 * 1000;

    /** One coupon. */
    public static final class Coupon {
        public final int id;
        public final String phone;
        public final String exchange;
        public final String goodsType;
        /** The product (contract code) it is for; the goods type when issued without one. */
        public final String product;
        public final BigDecimal amount;
        public final String title;
        public final long issuedAt;
        public final long expiresAt;
        /** When used: the time and the position (order) it was used for; else 0 / null. */
        public volatile long usedAt;
        public volatile String positionId;

        Coupon(int id, String phone, String exchange, String goodsType, String product, BigDecimal amount,
               String title, long issuedAt, long expiresAt) {
            this.id = id;
            this.phone = phone;
            this.exchange = exchange;
            this.goodsType = goodsType;
            this.product = product == null ? goodsType : product;
            this.amount = amount;
            this.title = title;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
        }

        /** VALID, EXPIRED or USED, now. */
        public String state() {
            if (usedAt != 0) {
                return USED;
            }
            return expiresAt < System.currentTimeMillis() ? EXPIRED : VALID;
        }
    }

    private final List<Coupon> coupons = new ArrayList<>();
    private int nextId = 1;

    /** The coupons kept in that State (made on first use, forgotten by State.reset()). */
    public static Coupons of(State state) {
        return state.area(Coupons.class, Coupons::new);
    }

    /** Gives the phone's account on the exchange a coupon that expires in validDays days (negative: already expired). */
    public synchronized Coupon issue(String phone, String exchange, String goodsType, BigDecimal amount, int validDays) {
        return issue(phone, exchange, goodsType, null, amount, validDays);
    }

    /** The same for one product (contract code) of the goods type. */
    public synchronized Coupon issue(String phone, String exchange, String goodsType, String product, BigDecimal amount,
                                     int validDays) {
        long now = System.currentTimeMillis();
        return issue(phone, exchange, goodsType, product, amount,
                amount.stripTrailingZeros().toPlainString() + "元代金券", now, now + validDays * DAY);
    }

    /** Gives a coupon with every field chosen (product null: the goods type). */
    public synchronized Coupon issue(String phone, String exchange, String goodsType, String product, BigDecimal amount,
                                     String title, long issuedAt, long expiresAt) {
        Coupon c = new Coupon(nextId++, phone, exchange, goodsType, product, amount, title, issuedAt, expiresAt);
        coupons.add(c);
        return c;
    }

    /** The coupon with that id, or null. */
    public synchronized Coupon get(int id) {
        for (Coupon c : coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /**
     * The phone's coupons on the exchange in that state (null: any), for that goods type or product
     * (null or empty: any): valid ones by soonest expiry first, the others newest first.
     */
    public synchronized List<Coupon> list(String phone, String exchange, String state, String goodsType) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.phone.equals(phone) && c.exchange.equals(exchange)
                    && (state == null || state.equals(c.state()))
                    && (goodsType == null || goodsType.isEmpty() || goodsType.equals(c.goodsType)
                    || goodsType.equals(c.product))) {
                out.add(c);
            }
        }
        if (VALID.equals(state)) {
            out.sort(Comparator.comparingLong((Coupon c) -> c.expiresAt).thenComparingInt(c -> c.id));
        } else {
            out.sort(Comparator.comparingLong((Coupon c) -> Math.max(c.usedAt, c.expiresAt)).reversed()
                    .thenComparing(Comparator.comparingInt((Coupon c) -> c.id).reversed()));
        }
        return out;
    }

    /** One page of a list: skip items, then at most size (size <= 0: all the rest). */
    public static <T> List<T> page(List<T> items, int skip, int size) {
        int from = Math.min(Math.max(skip, 0), items.size());
        int to = size <= 0 ? items.size() : Math.min(items.size(), from + size);
        return new ArrayList<>(items.subList(from, to));
    }

    /** How many of the phone's coupons on the exchange are in that state, for that goods type or product (null: any). */
    public synchronized int count(String phone, String exchange, String state, String goodsType) {
        return list(phone, exchange, state, goodsType).size();
    }

    /** The valid coupons per goods type (in first-issued order of the goods types). */
    public synchronized Map<String, Integer> counts(String phone, String exchange) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Coupon c : coupons) {
            if (c.phone.equals(phone) && c.exchange.equals(exchange) && VALID.equals(c.state())) {
                out.merge(c.goodsType, 1, Integer::sum);
            }
        }
        return out;
    }

    /**
     * Uses the valid coupon for that goods type or product that expires first for the position (order);
     * returns it, or null when there is none.
     */
    public synchronized Coupon use(String phone, String exchange, String goodsType, String positionId) {
        List<Coupon> valid = list(phone, exchange, VALID, goodsType);
        if (valid.isEmpty()) {
            return null;
        }
        return use(valid.get(0).id, positionId);
    }

    /** Uses that coupon if it is valid; returns it, or null when it is unknown, expired or used. */
    public synchronized Coupon use(int id, String positionId) {
        Coupon c = get(id);
        if (c == null || !VALID.equals(c.state())) {
            return null;
        }
        c.usedAt = System.currentTimeMillis();
        c.positionId = positionId;
        return c;
    }
}
