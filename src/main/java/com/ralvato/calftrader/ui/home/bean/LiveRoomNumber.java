/*
 * Wraps the online count as a string two levels down, read with getData().getData().
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;

/**
 * Live room online count (videoOnLine/videoOnLineCounter.do): data.data.
 */
public class LiveRoomNumber extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * This is text, not a number. Showing it needs no parsing, but arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
