/*
 * Data shape for an update-check response with three nested levels. UpdateEntity extends
 * BaseEntity and holds a DataBeanX. DataBeanX holds a success flag and a DataBean. DataBean holds
 * version numbers, a download URL, change texts and a popup field. Each class only stores values
 * through getter and setter pairs, with no validation or conversion.
 */
package com.ralvato.calftrader.ui.main.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class UpdateEntity extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer of the response: a success flag beside the payload, so a caller can check
     * isSuccessed before reading getData.
     */
    public static class DataBeanX {

        private DataBean data;
        /**
         * Defaults to false, so a response that never sets it reads as unsuccessful.
         */
        private boolean successed;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        /**
         * Version payload; every field is a String and stays null until its setter runs.
         */
        public static class DataBean {

            private String changeDesc;
            private String changeLog;
            private String changeProperties;
            private String downloadUrl;
            /**
             * Both version numbers are plain strings; nothing here parses them, and a String
             * comparison orders "10" before "9".
             */
            private String oldVersionNumber;
            /**
             * Kept as a raw string; any meaning callers give it comes from their own parsing.
             */
            private String popup;
            private String versionNumber;

            public String getChangeDesc() {
                return changeDesc;
            }

            public void setChangeDesc(String changeDesc) {
                this.changeDesc = changeDesc;
            }

            public String getChangeLog() {
                return changeLog;
            }

            public void setChangeLog(String changeLog) {
                this.changeLog = changeLog;
            }

            public String getChangeProperties() {
                return changeProperties;
            }

            public void setChangeProperties(String changeProperties) {
                this.changeProperties = changeProperties;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getOldVersionNumber() {
                return oldVersionNumber;
            }

            public void setOldVersionNumber(String oldVersionNumber) {
                this.oldVersionNumber = oldVersionNumber;
            }

            public String getPopup() {
                return popup;
            }

            public void setPopup(String popup) {
                this.popup = popup;
            }

            public String getVersionNumber() {
                return versionNumber;
            }

            public void setVersionNumber(String versionNumber) {
                this.versionNumber = versionNumber;
            }
        }
    }
}
