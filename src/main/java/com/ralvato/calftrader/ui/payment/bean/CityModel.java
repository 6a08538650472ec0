/*
 * Serializable holder of one city name; toString wraps it as CityModel [name=...], printing null
 * when the name is unset.
 */
package com.ralvato.calftrader.ui.payment.bean;

import java.io.Serializable;

/**
 * 城市实体类
 */
public class CityModel implements Serializable {

    public String name;//名字

    @Override
    public String toString() {
        return "CityModel [name=" + name + "]";
    }

}
