package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Answer of publishing a post into a topic (code and message only).
 */
public class PublishTopicBean extends BaseEntity {
}
