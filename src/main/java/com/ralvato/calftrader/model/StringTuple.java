/*
 * Holds up to four public strings; the three-argument constructor leaves fourth null.
 */
package com.ralvato.calftrader.model;

public class StringTuple{
    public String first;
    public String second;
    public String third;
    public String fourth;

    public StringTuple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Argument order differs from field order: the last argument fills second.
     */
    public StringTuple(String first, String third, String fourth,String second) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
