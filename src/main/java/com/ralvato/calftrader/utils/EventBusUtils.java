/*
 * Posts a MessageEvent tagged "tradeRemind" carrying xid to the default EventBus, so every
 * MessageEvent subscriber receives it.
 */
package com.ralvato.calftrader.utils;

import com.ralvato.calftrader.ui.home.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void registerTradeRemind(String xid) {
        MessageEvent tradeRemind = new MessageEvent("tradeRemind", xid);
        EventBus.getDefault().post(tradeRemind);
    }
}
