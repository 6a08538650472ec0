/*
 * Meets the context contract with an initData that has no effect.
 */
package com.ralvato.calftrader.ui.community.api;

import android.content.Context;

import com.ralvato.calftrader.ui.community.contract.ContextContract;

public class NoopContextModel implements ContextContract.ContextModel {
    @Override
    public void initData(Context context) {
    }
}
