package com.ralvato.calftrader.widget.tab;

import android.os.Bundle;

/**
 * One tab of a FragmentTabGroup: the fragment class to create, its arguments, and the tag its
 * instance is kept under in the FragmentManager.
 */
public class TabInfo {
    public final Class<?> fragmentClass;
    public final Bundle args;
    /**
     * The tag is set after creation. It is null until then, and getFragmentTag returns that null.
     */
    public String tag;

    public TabInfo(Class<?> fragmentClass, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
