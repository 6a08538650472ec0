/*
 * Serializable holder for one city name, with toString showing that name.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import java.io.Serializable;

public class CityModel  implements Serializable{

    public String name;



    @Override
    public String toString() {
        return "CityModel [name=" + name + "]";
    }
}
