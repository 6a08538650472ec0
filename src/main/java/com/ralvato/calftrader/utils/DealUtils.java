/*
 * Picks the lot-count unit label for a volume by its order of magnitude.
 */
package com.ralvato.calftrader.utils;

public class DealUtils {
    private DealUtils() {
    }

    public static String getVolUnit(float lastVol) {
        String volUnit;
        // For example, 25000 gives log10 of about 4.4, so n is 4 and the middle unit is chosen. A
        // zero volume gives negative infinity, which casts to Integer.MIN_VALUE and falls to the
        // last branch.
        int n = (int) Math.floor(Math.log10(lastVol));

        if (n >= 8) {
            volUnit = "亿手";
        } else if (n >= 4) {
            volUnit = "万手";

        } else {
            volUnit = "手";
        }

        return volUnit;

    }


}
