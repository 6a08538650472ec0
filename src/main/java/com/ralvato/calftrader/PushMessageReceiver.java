/*
 * Handles JPush custom-message broadcasts. Each message is stored in the local table under its
 * message id and the user's phone number. Two EventBus events are then posted so that subscribers
 * can pick up the new message.
 */
package com.ralvato.calftrader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvato.calftrader.model.EventNames;
import com.ralvato.calftrader.model.StringTuple;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.db.TableManager;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息（圈子评论、回复）：存为一条未读消息（tag "0"），再通知主界面和圈子刷新新消息
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any other action, or an intent without extras, returns before anything is stored or
        // posted.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || extras == null) {
            return;
        }
        TableManager.insertJpush(context, extras.getString(JPushInterface.EXTRA_MSG_ID), AndroidUtil.getPhone(context),
                "0", extras.getString(JPushInterface.EXTRA_MESSAGE));
        // Two separate events go out: a bare event-name constant, and a StringTuple that carries
        // the circle event name with its other two fields null.
        EventBus.getDefault().post(EventNames.MAIN_JPUSH_NEW_MSG);
        EventBus.getDefault().post(new StringTuple(EventNames.CIRCLE_NEW_MSG, null, null));
    }
}
