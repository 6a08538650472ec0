/*
 * Translates short goods-type codes into display names, exchange codes and numeric bourse types,
 * and looks up a fixed amount string for sized ZJ contract keys. getGoodsName(String) picks a
 * bourse type from the code's group and then defers to getGoodsName(String, int), which holds the
 * actual names. getExchange and getBourseType sort codes into the same three groups: CO/AG/CU, the
 * ZJWL-prefixed codes and the HG-prefixed codes. The bourse types 1002, 1003, 1004 and 1006 are
 * written as literals in each method, so a change to one must be repeated in all of them. All
 * methods are static and keep no state.
 */
package com.ralvato.calftrader.ui.trade.bean;

import android.text.TextUtils;

public class GoodsType {

    /**
     * 华尿素
     */
    public static final String CO = "CO";
    /**
     * 华银饰
     */
    public static final String AG = "AG";
    /**
     * 华铜件
     */
    public static final String CU = "CU";

    public static final String XAG1 = "XAG1";

    /**
     * 哈贵银
     */
    public static final String HGAG = "HGAG";
    /**
     * 哈贵镍
     */
    public static final String HGNI = "HGNI";

    /**
     * 黔苗银
     */
    public static final String ZJWLAG = "ZJWLAG";
    /**
     * 黔石蜡
     */
    public static final String ZJWLCL = "ZJWLCL";
    /**
     * 黔镍
     */
    public static final String ZJWLNI = "ZJWLNI";

    /**
     * 交易所类型
     */
    public static final String LX = "LX";
    /**
     * HG and ZJWL, with LX, are the exchange codes getExchange returns; getBourseName matches LX
     * and HG but checks the literal "ZJ" rather than ZJWL.
     */
    public static final String HG = "HG";
    public static final String ZJWL = "ZJWL";


    public static final String Ag = "Ag";

    /**
     * getBourseType groups these six codes under bourse type 1004, and no other method here
     * recognises them. getGoodsName therefore gives them its fallback name, and getExchange gives
     * them LX.
     */
    public static final String S = "S";
    public static final String URP = "URP";
    public static final String KC = "KC";

    public static final String C = "C";
    public static final String W = "W";
    public static final String CT = "CT";

    /**
     * These are the bare codes used under bourse type 1006, and getGoodsType turns them into the
     * ZJWL-prefixed forms. ZJ_AG has the same value as AG, so the two can never both label cases
     * in one switch.
     */
    public static final String ZJ_AG = "AG";
    public static final String ZJ_CL = "CL";
    public static final String ZJ_NI = "NI";
    public static final String CON = "CON";

    /**
     * Returns null for a null or empty code. A known code goes to the two-argument overload with
     * its bourse type: for example, "HGNI" goes with 1003 and yields that bourse's second name.
     * Any other code, including the 1004 group, gets the same fixed name that AG gets under 1002.
     */
    public static String getGoodsName(String goodsType) {
        String goodsTypeStr = null;
        if (TextUtils.isEmpty(goodsType)) {
            return goodsTypeStr;
        }
        switch (goodsType) {
            case CO:
            case AG:
            case CU:
                // 华凝
                goodsTypeStr = getGoodsName(goodsType, 1002);
                break;
            case ZJWLAG:
            case ZJWLCL:
            case ZJWLNI:
                // 中金物联
                goodsTypeStr = getGoodsName(goodsType, 1006);
                break;
            case HGAG:
            case HGNI:
                // 哈贵
                goodsTypeStr = getGoodsName(goodsType, 1003);
                break;
            default:
                goodsTypeStr = "华银饰";
                break;

        }
        return goodsTypeStr;
    }



    /**
     * Returns null for an empty code, or for any bourseType other than 1002, 1006 and 1003. Within
     * those three, an unmatched code falls back to the bourse's first product rather than to null.
     * Under 1006 the prefixed and the bare code land in the same case, so "NI" and "ZJWLNI" give
     * the same name.
     */
    public static String getGoodsName(String goodsType, int bourseType) {
        String goodsTypeStr = null;
        if (TextUtils.isEmpty(goodsType)) {
            return goodsTypeStr;
        }
        if (1002 == bourseType) {
            switch (goodsType) {
                case CO:
                    goodsTypeStr = "华尿素";
                    break;
                case AG:
                    goodsTypeStr = "华银饰";
                    break;
                case CU:
                    goodsTypeStr = "华铜件";
                    break;
                default:
                    goodsTypeStr = "华尿素";
                    break;
            }
        } else if (1006 == bourseType) {
            switch (goodsType) {
                case ZJWLAG:
                case AG:
                    goodsTypeStr = "黔苗银";
                    break;
                case ZJWLCL:
                case ZJ_CL:
                    goodsTypeStr = "黔石蜡";
                    break;
                case ZJWLNI:
                case ZJ_NI:
                    goodsTypeStr = "黔镍";
                    break;
                default:
                    goodsTypeStr = "黔苗银";
                    break;
            }
        } else if (1003 == bourseType){
            switch (goodsType){
                // 哈贵银、哈贵镍
                case HGAG:
                    goodsTypeStr = "哈贵银";
                    break;
                case HGNI:
                    goodsTypeStr = "哈贵镍";
                    break;
                default:
                    goodsTypeStr = "哈贵银";
                    break;
            }
        }
        return goodsTypeStr;
    }

    /**
     * Returns "" for an empty code. Every code outside the ZJWL and HG groups, including the 1004
     * codes and unknown strings, reports LX.
     */
    public static String getExchange(String goodsType) {
        String exchange = "";
        if (TextUtils.isEmpty(goodsType)) {
            return exchange;
        }
        switch (goodsType) {
            case CO:
            case AG:
            case CU:
                // 华凝
                exchange = LX;
                break;
            case ZJWLAG:
            case ZJWLCL:
            case ZJWLNI:
                // 中金物联
                exchange = ZJWL;
                break;
            case HGAG:
            case HGNI:
                // 哈贵
                exchange = HG;
                break;
            default:
                exchange = LX;
                break;

        }
        return exchange;
    }

    /**
     * Only bourse type 1006 rewrites the code: bare AG, CL and NI become ZJWLAG, ZJWLCL and
     * ZJWLNI. Anything else falls to the default and comes back as AG, including an already
     * prefixed code such as ZJWLCL. For every other bourse type the input is returned unchanged,
     * and an empty input gives "".
     */
    public static String getGoodsType(String goodsType, int bourseType) {
        if (TextUtils.isEmpty(goodsType)) {
            return "";
        }
        // 中金物联
        if (1006 == bourseType) {
            switch (goodsType) {
                case AG:
                    goodsType = ZJWLAG;
                    break;
                case ZJ_CL:
                    goodsType = ZJWLCL;
                    break;
                case ZJ_NI:
                    goodsType = ZJWLNI;
                    break;
                default:
                    goodsType = AG;
                    break;
            }
        }
        return goodsType;
    }

    /**
     * Returns -1 for an empty code and for any code that matches no group, since the switch has no
     * default; a caller can test for -1 to spot an unknown code.
     */
    public static int getBourseType(String goodsType) {
        int bourseType = -1;
        if (TextUtils.isEmpty(goodsType)) {
            return bourseType;
        }
        switch (goodsType) {
            case CO:
            case AG:
            case CU:
                // 华凝
                bourseType = 1002;
                break;
            case ZJWLAG:
            case ZJWLCL:
            case ZJWLNI:
                // 中金物联
                bourseType = 1006;
                break;
            case HGAG:
            case HGNI:
                bourseType = 1003;
                break;
            case S:
            case URP:
            case KC:
            case C:
            case CT:
            case W:
                bourseType = 1004;
                break;
        }
        return bourseType;
    }

    /**
     * Empty input and any unmatched exchange code both give the HG name, because bourseName starts
     * as that value. Only LX and the literal "ZJ" change it, so the ZJWL code returned by
     * getExchange also gets the HG name.
     */
    public static String getBourseName(String bourse) {
        String bourseName = "哈贵商城";
        if (TextUtils.isEmpty(bourse)) {
            return bourseName;
        }
        switch (bourse) {
            case LX:
                bourseName = "华凝商城";
                break;
            case HG:
                bourseName = "哈贵商城";
                break;
            case "ZJ":
                bourseName = "中金物联";
                break;
        }
        return bourseName;
    }

    /**
     * A key is a metal code plus a size: for example, "NI40KG" gives "90". The amount comes back
     * as a string, and an empty or unlisted key gives "".
     */
    public static String getZjMoney(String key) {
        String money = "";
        if (TextUtils.isEmpty(key)) {
            return money;
        }
        switch (key) {
            case "AG100G":
                money = "9";
                break;
            case "AG10KG":
                money = "250";
                break;
            case "AG3KG":
                money = "700";
                break;
            case "CL100KG":
                money = "9";
                break;
            case "CL500KG":
                money = "45";
                break;
            case "CL5T":
                money = "400";
                break;
            case "NI10KG":
                money = "20";
                break;
            case "NI40KG":
                money = "90";
                break;
            case "NI200KG":
                money = "400";
                break;
        }
        return money;
    }
}
