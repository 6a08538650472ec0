/*
 * Reports analytics events to MobclickAgent, with each UmengEnum constant carrying its own event
 * id.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

import com.ralvato.calftrader.base.UmengEnum;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>友盟统计事件</p>
 */
public class UmengUtils {

    /**
     * 上报一次点击事件，事件 id 取 UmengEnum.eventId
     */
    public static void event(Context context, UmengEnum umengEnum) {
        MobclickAgent.onEvent(context, umengEnum.eventId);
    }
}
