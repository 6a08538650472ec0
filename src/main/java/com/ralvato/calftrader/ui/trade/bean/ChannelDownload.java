/*
 * Keeps the answer's data untyped as an Object, with only a getter.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * 下载渠道统计的应答
 */
public class ChannelDownload extends BaseEntity {

    private Object data;

    public Object getData() {
        return data;
    }
}
