package com.ralvato.calftrader.base;

/**
 *  MVP M层基类
 */

public interface BaseModel {
}
