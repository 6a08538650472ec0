/*
 * Wraps an int state where ON is 1 and OFF is 0; any other value makes both isOn and isOff return
 * false. StateDef is kept only in source.
 */
package com.ralvato.calftrader.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwitchState{
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef{}
    public static final int ON = 1;
    public static final int OFF = 0;
    public int state;

    public SwitchState(int state){
        this.state = state;
    }

    public boolean isOn(){
        return state == SwitchState.ON;
    }

    public boolean isOff(){
        return state == SwitchState.OFF;
    }
}
