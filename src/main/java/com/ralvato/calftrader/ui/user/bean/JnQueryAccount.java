/*
 * Plain result holder two levels deep: data leads to a DataBeanX whose own data leads to the
 * DataBean, so reaching regNum takes two null checks.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnQueryAccount extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Only a getter is declared, so nothing in this class ever assigns this field.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {

        private String ErrorMsg;
        /**
         * An unset value reads as false through isIsExist, the same as an explicit false.
         */
        private boolean IsExist;
        private String ResultCD;
        private String regNum;

        public String getRegNum() {
            return regNum;
        }

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public boolean isIsExist() {
            return IsExist;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public void setIsExist(boolean IsExist) {
            this.IsExist = IsExist;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }
    }
}
