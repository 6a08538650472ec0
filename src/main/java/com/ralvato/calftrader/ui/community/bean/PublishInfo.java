package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of publishing a post (code and message only).
 */
public class PublishInfo extends BaseEntity {
}
