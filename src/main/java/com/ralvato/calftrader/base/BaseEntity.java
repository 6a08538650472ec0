/*
 * Serializable base type with public string code and message fields.
 */
package com.ralvato.calftrader.base;

import java.io.Serializable;

public class BaseEntity implements Serializable{
    public String code;
    public String message ;

}
