/*
 * Holds a voucher list in three nested levels. LxVouch carries code and message with DataBeanXX,
 * which pairs a successed flag with DataBeanX. DataBeanX holds a List of DataBean vouchers
 * alongside ResultCD and ErrorMsg. Unlike the entity classes, it does not extend BaseEntity.
 * Reaching the vouchers takes getData().getData().getData(). The list reference is stored and
 * returned as given, so edits through it are seen by every holder.
 */
package com.ralvato.calftrader.ui.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding,
 * removing or retyping fields changes the serialized identity.
 */
public class LxVouch implements Serializable{

    /**
     * code and message sit outside the nested successed and ResultCD, giving callers two separate
     * status layers to check.
     */
    private String code;
    private String message;
    private DataBeanXX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX implements Serializable {

        /**
         * Primitive boolean, so it reads false until set.
         */
        private boolean successed;
        private DataBeanX data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * Innermost wrapper that places the outcome fields next to the voucher list.
         */
        public static class DataBeanX implements Serializable {

            private String ResultCD;
            /**
             * Typed Object, so whatever value is set is kept as is, and callers must check its
             * type before using it as text.
             */
            private Object ErrorMsg;
            /**
             * Null until set; an empty list and a null list are distinct states for callers that
             * iterate the vouchers.
             */
            private List<DataBean> data;

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public Object getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(Object ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One voucher; these nested classes are Serializable like LxVouch, so it can be
             * serialized with a non-empty list.
             */
            public static class DataBean implements Serializable {

                /**
                 * ID, CustomerID, Status and GoodsCodeValue are ints and read 0 when unset; the
                 * other fields read null.
                 */
                private int ID;
                private int CustomerID;
                private String GoodsCode;
                /**
                 * GetTime, ValidStartDt and ValidEndDt stay as raw strings; no date parsing or
                 * ordering check happens here.
                 */
                private String GetTime;
                private String ValidStartDt;
                private String ValidEndDt;
                private String VoucherTypeID;
                private int Status;
                /**
                 * Typed Object, so it accepts any value, and serializing a DataBean needs that
                 * value to be serializable too.
                 */
                private Object PositionID;
                private String Title;
                private int GoodsCodeValue;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public int getCustomerID() {
                    return CustomerID;
                }

                public void setCustomerID(int CustomerID) {
                    this.CustomerID = CustomerID;
                }

                public String getGoodsCode() {
                    return GoodsCode;
                }

                public void setGoodsCode(String GoodsCode) {
                    this.GoodsCode = GoodsCode;
                }

                public String getGetTime() {
                    return GetTime;
                }

                public void setGetTime(String GetTime) {
                    this.GetTime = GetTime;
                }

                public String getValidStartDt() {
                    return ValidStartDt;
                }

                public void setValidStartDt(String ValidStartDt) {
                    this.ValidStartDt = ValidStartDt;
                }

                public String getValidEndDt() {
                    return ValidEndDt;
                }

                public void setValidEndDt(String ValidEndDt) {
                    this.ValidEndDt = ValidEndDt;
                }

                public String getVoucherTypeID() {
                    return VoucherTypeID;
                }

                public void setVoucherTypeID(String VoucherTypeID) {
                    this.VoucherTypeID = VoucherTypeID;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public Object getPositionID() {
                    return PositionID;
                }

                public void setPositionID(Object PositionID) {
                    this.PositionID = PositionID;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public int getGoodsCodeValue() {
                    return GoodsCodeValue;
                }

                public void setGoodsCodeValue(int GoodsCodeValue) {
                    this.GoodsCodeValue = GoodsCodeValue;
                }
            }
        }
    }
}
