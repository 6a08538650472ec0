/*
 * ButterKnife binder for CowFragment. bind finds the required tvcow view, stores it in the field
 * and routes its clicks to onClick; unbind nulls the field so the fragment no longer holds the
 * view.
 */
package com.ralvato.calftrader.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

public class CowFragment$$ViewBinder<T extends CowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvcow, "field 'tvcow' and method 'onClick'");
        target.tvcow = finder.castView(view, R.id.tvcow, "field 'tvcow'");
        // The debouncing listener drops a second click that comes before it re-enables, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvcow = null;
    }
}
