package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

/**
 * Detail answer of a post; only passed on as a type.
 */
public class BbsDetailInfo extends BaseEntity {
}
