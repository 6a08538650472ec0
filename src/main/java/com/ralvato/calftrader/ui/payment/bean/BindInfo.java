package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of the bind-info calls; the callers read only the common code and message.
 */
public class BindInfo extends BaseEntity {
}
