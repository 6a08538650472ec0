/*
 * Holds numeric status codes, where zero stands for OK.
 */
package com.ralvato.calftrader;

public class StatusCodes {

    /**
     * OK
     */
    public static final int OK_CODE = 0;
}
