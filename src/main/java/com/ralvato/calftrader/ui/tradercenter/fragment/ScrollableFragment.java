/*
 * Abstract BaseFragment subclass for fragments acting as ScrollController.ScrollListener; it
 * declares no members of its own.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.tradercenter.widget.ScrollController;

public abstract class ScrollableFragment extends BaseFragment implements ScrollController.ScrollListener {
}
