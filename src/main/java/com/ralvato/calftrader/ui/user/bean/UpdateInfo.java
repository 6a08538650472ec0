/*
 * Holds an update-check result as getters and setters only: data leads to a DataBeanX that pairs a
 * successed flag with a DataBean of version strings. Nothing here compares versions or checks the
 * md5 against a download; callers read the strings and decide.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class UpdateInfo extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private DataBean data;
        /**
         * Defaults to false when never set, so an unset flag reads the same as a failed request.
         */
        private boolean successed;

        public DataBean getData() {
            return data;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        /**
         * Every field is a String, including the version numbers and popup, so any ordering or
         * on/off test needs parsing by the caller; compared as text, "10" sorts before "9".
         */
        public static class DataBean {

            private String andVersion;
            private String changeDesc;
            private String changeLog;
            private String changeProperties;
            private String downloadUrl;
            private String oldVersionNumber;
            private String popup;
            private String versionNumber;
            /**
             * md5 has a getter but no setter, so within this class it is never assigned and getMd5
             * returns null unless it is set from outside these methods.
             */
            private String md5;

            public String getMd5() {
                return md5;
            }

            public String getAndVersion() {
                return andVersion;
            }

            public String getChangeDesc() {
                return changeDesc;
            }

            public String getChangeLog() {
                return changeLog;
            }

            public String getChangeProperties() {
                return changeProperties;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getOldVersionNumber() {
                return oldVersionNumber;
            }

            public String getPopup() {
                return popup;
            }

            public String getVersionNumber() {
                return versionNumber;
            }

            public void setAndVersion(String andVersion) {
                this.andVersion = andVersion;
            }

            public void setChangeDesc(String changeDesc) {
                this.changeDesc = changeDesc;
            }

            public void setChangeLog(String changeLog) {
                this.changeLog = changeLog;
            }

            public void setChangeProperties(String changeProperties) {
                this.changeProperties = changeProperties;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setOldVersionNumber(String oldVersionNumber) {
                this.oldVersionNumber = oldVersionNumber;
            }

            public void setPopup(String popup) {
                this.popup = popup;
            }

            public void setVersionNumber(String versionNumber) {
                this.versionNumber = versionNumber;
            }
        }
    }
}
