/*
 * Uses the same four-level shape as ZjCouponBean. ZjExpiredCouponBean carries code, message and
 * DataBeanXX, which adds successed and DataBeanX. DataBeanX wraps a DataBean holding ResultCD,
 * ErrorMsg and CustomerVoucherList. Reading the list takes
 * getData().getData().getData().getCustomerVoucherList(), with a null check at each hop. It
 * differs from ZjCouponBean in two field types: ErrorMsg is stored as a String and PositionID as
 * an int. Code that fills or reads either class must follow its own types.
 */
package com.ralvato.calftrader.ui.user.bean;

import java.util.List;

public class ZjExpiredCouponBean {

    /**
     * code and message are an outer status layer, apart from successed and ResultCD further down.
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

    public static class DataBeanXX {

        /**
         * Primitive boolean, so it reads false until set, and an unset value is indistinguishable
         * from false.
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
         * Holds nothing but DataBean, yet callers must pass through it and null-check it on the
         * way to the list.
         */
        public static class DataBeanX {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * The result code, error text and voucher list arrive together, so a non-null list can
             * sit beside any ResultCD.
             */
            public static class DataBean {

                private String ResultCD;
                /**
                 * Stored as a String, and its setter accepts only a String.
                 */
                private String ErrorMsg;
                /**
                 * Null until set. The reference is stored and returned without copying, so edits
                 * through it are shared.
                 */
                private List<CustomerVoucherListBean> CustomerVoucherList;

                public String getResultCD() {
                    return ResultCD;
                }

                public void setResultCD(String ResultCD) {
                    this.ResultCD = ResultCD;
                }

                public Object getErrorMsg() {
                    return ErrorMsg;
                }

                public void setErrorMsg(String ErrorMsg) {
                    this.ErrorMsg = ErrorMsg;
                }

                public List<CustomerVoucherListBean> getCustomerVoucherList() {
                    return CustomerVoucherList;
                }

                public void setCustomerVoucherList(List<CustomerVoucherListBean> CustomerVoucherList) {
                    this.CustomerVoucherList = CustomerVoucherList;
                }

                /**
                 * One voucher entry; same field names as in ZjCouponBean, but PositionID has a
                 * different type.
                 */
                public static class CustomerVoucherListBean {

                    /**
                     * ID, CustomerID, Status and PositionID are ints and read 0 when unset; the
                     * Strings read null.
                     */
                    private int ID;
                    private int CustomerID;
                    private String GoodsCode;
                    /**
                     * GetTime and the validity start and end are raw strings; nothing parses or
                     * orders them here.
                     */
                    private String GetTime;
                    private String ValidStartDt;
                    private String ValidEndDt;
                    private String VoucherTypeID;
                    private int Status;
                    /**
                     * An int, so it always holds a number and reads 0 when unset rather than null.
                     */
                    private int PositionID;
                    private String Title;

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

                    public int getPositionID() {
                        return PositionID;
                    }

                    public void setPositionID(int PositionID) {
                        this.PositionID = PositionID;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }
                }
            }
        }
    }
}
