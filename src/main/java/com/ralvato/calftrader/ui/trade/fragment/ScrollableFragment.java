/*
 * Base type for pager fragments that can supply a scrollable view to ScrollableHelper.
 */
package com.ralvato.calftrader.ui.trade.fragment;

import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;
import com.ralvato.calftrader.ui.trade.widget.ScrollableHelper;

public abstract class ScrollableFragment extends PagerFragment implements ScrollableHelper.ScrollableContainer {
}
