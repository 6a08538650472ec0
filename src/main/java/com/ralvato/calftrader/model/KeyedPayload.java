/*
 * Pairs a string key with an arbitrary payload object, both public.
 */
package com.ralvato.calftrader.model;

public class KeyedPayload{
    public Object payload;
    public String key;

    public KeyedPayload(String key, Object payload) {
        this.payload = payload;
        this.key = key;
    }
}
