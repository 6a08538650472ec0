/*
 * Answers true for every context, whatever its content.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;

public class JudgeIsAccount {

    public static boolean isAccount(Context context) {
        return true;
    }

}
