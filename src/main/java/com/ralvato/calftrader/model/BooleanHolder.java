/*
 * Mutable wrapper holding one public boolean flag, set at construction.
 */
package com.ralvato.calftrader.model;

public class BooleanHolder{
    public boolean enabled;

    public BooleanHolder(boolean enabled){
        this.enabled = enabled;
    }
}
