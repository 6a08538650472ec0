/*
 * Masks card and phone numbers for display. Both methods return null or unexpected lengths
 * unchanged rather than throwing.
 */
package com.ralvato.calftrader.utils;

/**
 * <p>显示用的数据转换</p>
 */
public class DataConverter {

    /**
     * 银行卡号的后 4 位，如 "6222021234567890123" → "0123"；不足 4 位时原样返回
     */
    public static String getLast4NumberOfCard(String cardNo) {
        // A card of exactly four characters is returned whole, which matches what the substring
        // would give.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 手机号中间 4 位打码，如 "13812345678" → "138****5678"；不是 11 位时原样返回
     */
    public static String showPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
