/*
 * Holds a three-level nested structure. The outer object keeps one DataBeanXX, which pairs a
 * successed flag with a DataBeanX; that DataBeanX carries ResultCD, ErrorMsg and a list of
 * DataBean rows. Each row stores one record's fields, mostly as Strings, with Amount as an int and
 * a separate isCheck flag. The getters and setters only store and return fields, with no
 * validation or conversion, so a reader walks getData() down three levels and must handle null at
 * each step. The nested classes are static, so each level can be built on its own.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * data starts null, so chaining getData() calls on a new instance throws NullPointerException
 * until setData has run.
 */
public class LXAndZJWLOpsitionDetails extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * The name DataBeanXX also appears nested in LXProduct and ZJWLProduct, but these are distinct
     * types. Code that imports more than one must qualify them, for example
     * LXAndZJWLOpsitionDetails.DataBeanXX.
     */
    public static class DataBeanXX {

        /**
         * successed is a primitive boolean, so it reads false both when set false and when never
         * set.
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

        public static class DataBeanX {

            /**
             * ResultCD and ErrorMsg are plain Strings with no check or default. Both are null
             * until set, so comparisons should put a constant on the left or test for null first.
             */
            private String ResultCD;
            private String ErrorMsg;
            /**
             * The list is kept and returned by reference: setData keeps the caller's list and
             * getData hands back that same object, so changes made through either side show on the
             * other. Null is allowed and is the starting value.
             */
            private List<DataBean> data;

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One row. Every field except Amount and isCheck is a String, so numeric work such as
             * OpenPrice times Amount needs parsing first. A null or non-numeric string fails at
             * that parse, not here.
             */
            public static class DataBean {

                private String ID;
                private String CustomerID;
                private String Code;
                private String TypeCode;
                private String Name;
                private String AmountPerLot;
                private String BuySell;
                /**
                 * Amount is an int and starts at 0, so an unset amount reads as 0 rather than
                 * null, while AmountPerLot stays a String.
                 */
                private int Amount;
                private String OpenPrice;
                private String PositionTime;
                private String IsVoucher;
                private String OpenCost;
                private String OpenCharge;
                private String CouponCost;
                private String CloseTime;
                private String ClosePrice;
                private String GrossProfit;
                private String Limit;
                private String Stop;
                private String CloseType;
                private String IsDeferred;
                private String Deferred;
                /**
                 * isCheck defaults to false and changes only through setCheck. Because the field
                 * is named isCheck, the accessor pair is isCheck()/setCheck(boolean), which
                 * bean-style tools treat as a property called check.
                 */
                private boolean isCheck;

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getCustomerID() {
                    return CustomerID;
                }

                public void setCustomerID(String CustomerID) {
                    this.CustomerID = CustomerID;
                }

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String TypeCode) {
                    this.TypeCode = TypeCode;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(String AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public String getBuySell() {
                    return BuySell;
                }

                public void setBuySell(String BuySell) {
                    this.BuySell = BuySell;
                }

                public int getAmount() {
                    return Amount;
                }

                public void setAmount(int Amount) {
                    this.Amount = Amount;
                }

                public String getOpenPrice() {
                    return OpenPrice;
                }

                public void setOpenPrice(String OpenPrice) {
                    this.OpenPrice = OpenPrice;
                }

                public String getPositionTime() {
                    return PositionTime;
                }

                public void setPositionTime(String PositionTime) {
                    this.PositionTime = PositionTime;
                }

                public String getIsVoucher() {
                    return IsVoucher;
                }

                public void setIsVoucher(String IsVoucher) {
                    this.IsVoucher = IsVoucher;
                }

                public String getOpenCost() {
                    return OpenCost;
                }

                public void setOpenCost(String OpenCost) {
                    this.OpenCost = OpenCost;
                }

                public String getOpenCharge() {
                    return OpenCharge;
                }

                public void setOpenCharge(String OpenCharge) {
                    this.OpenCharge = OpenCharge;
                }

                public String getCouponCost() {
                    return CouponCost;
                }

                public void setCouponCost(String CouponCost) {
                    this.CouponCost = CouponCost;
                }

                public String getCloseTime() {
                    return CloseTime;
                }

                public void setCloseTime(String CloseTime) {
                    this.CloseTime = CloseTime;
                }

                public String getClosePrice() {
                    return ClosePrice;
                }

                public void setClosePrice(String ClosePrice) {
                    this.ClosePrice = ClosePrice;
                }

                public String getGrossProfit() {
                    return GrossProfit;
                }

                public void setGrossProfit(String GrossProfit) {
                    this.GrossProfit = GrossProfit;
                }

                public String getLimit() {
                    return Limit;
                }

                public void setLimit(String Limit) {
                    this.Limit = Limit;
                }

                public String getStop() {
                    return Stop;
                }

                public void setStop(String Stop) {
                    this.Stop = Stop;
                }

                public String getCloseType() {
                    return CloseType;
                }

                public void setCloseType(String CloseType) {
                    this.CloseType = CloseType;
                }

                public String getIsDeferred() {
                    return IsDeferred;
                }

                public void setIsDeferred(String IsDeferred) {
                    this.IsDeferred = IsDeferred;
                }

                /**
                 * IsDeferred and Deferred are separate String fields with separate accessors, and
                 * nothing here keeps them consistent with each other.
                 */
                public String getDeferred() {
                    return Deferred;
                }

                public void setDeferred(String Deferred) {
                    this.Deferred = Deferred;
                }
            }
        }
    }
}
