/*
 * Callback that receives the chosen province name and city name from the city picker; the city may
 * be an empty string.
 */
package com.ralvato.calftrader.utils.dialogs;

public interface DialogChooseCityListener {

    public void onClick(String provice,String city);

}
