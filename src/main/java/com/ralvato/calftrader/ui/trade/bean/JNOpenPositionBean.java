/*
 * Models the nested response that LxZjwlPositionRequest receives when closing or modifying a
 * position. The outer entity wraps a success flag, which wraps a result code and error message,
 * which in turn wraps the position record. Reaching a position field takes three getData() calls,
 * as in bean.getData().getData().getData().getClosePrice(), and each level is null until it has
 * been set. All position values are held as strings, so callers must parse numbers and times
 * themselves.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JNOpenPositionBean extends BaseEntity {


    /**
     * Outermost payload layer; it is null until set, so callers must check it before descending.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * Middle layer that carries the request's success flag alongside the inner result.
     */
    public static class DataBeanXX {

        /**
         * This field is named data like the outer and inner fields; the three levels differ only
         * by type.
         */
        private DataBeanX data;
        /**
         * A primitive boolean reads false when it was never set, so a false value alone cannot
         * tell a failure from a missing flag.
         */
        private boolean successed;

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
         * Inner layer that carries the operation's result code and error message together with the
         * position record.
         */
        public static class DataBeanX {

            /**
             * Both the code and the message are strings, so a caller compares ResultCD as text
             * rather than as a number.
             */
            private String ResultCD;
            private String ErrorMsg;
            /**
             * The position record itself, the deepest of the three data fields.
             */
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            /**
             * One position record. The same fields cover the open side (OpenPrice, OpenCost,
             * OpenCharge, PositionTime) and the closed side (CloseTime, ClosePrice, GrossProfit,
             * CloseType), and each stays null until set.
             */
            public static class DataBean {

                /**
                 * The position identifier is stored as text, not as a number.
                 */
                private String ID;
                private String CustomerID;
                private String Code;
                private String TypeCode;
                private String Name;
                private String AmountPerLot;
                private String BuySell;
                private String Amount;
                private String OpenPrice;
                private String PositionTime;
                /**
                 * Flag-like fields such as IsVoucher and IsDeferred are strings, so callers
                 * compare their text rather than test a boolean.
                 */
                private String IsVoucher;
                private String OpenCost;
                private String OpenCharge;
                private String CouponCost;
                private String CloseTime;
                private String ClosePrice;
                private String GrossProfit;
                /**
                 * Limit and Stop mirror the Limit and Stop parameters that LxZjwlPositionRequest
                 * sends when modifying a position.
                 */
                private String Limit;
                private String Stop;
                private String CloseType;
                /**
                 * Both IsDeferred and Deferred are kept, matching the two parameter names that the
                 * modify request uses for bourse types 1002 and 1006.
                 */
                private String IsDeferred;
                private String Deferred;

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

                public String getAmount() {
                    return Amount;
                }

                public void setAmount(String Amount) {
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
