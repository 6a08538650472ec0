/*
 * Holds a product list in the same three-level shape as LXAndZJWLOpsitionDetails. The outer object
 * keeps a DataBeanXX with a successed flag and a DataBeanX, which carries ResultCD, ErrorMsg and a
 * list of DataBean entries. Each entry stores every attribute, lot limits and fees included, as a
 * String. The accessors only store and return fields, so callers walk getData() down the levels,
 * check for null at each one, and parse the strings before any arithmetic.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

public class LXProduct extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * DataBeanXX shares its name with the other bean classes here, but static nesting keeps the
     * types distinct. Refer to it as LXProduct.DataBeanXX when more than one is imported.
     */
    public static class DataBeanXX {

        /**
         * As a primitive flag it is false both by default and when set false.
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

            private String ResultCD;
            private String ErrorMsg;
            /**
             * The list is stored and returned by reference with no copy. It is null until set, and
             * an empty list stays empty.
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
             * ZJWLProduct.DataBeanX.DataBean keeps AmountPerLot, the fees, the lot limits,
             * Category, Status and Sort as double or int, but this class keeps them all as
             * Strings. Code moving values between the two must convert, for example
             * Double.parseDouble(getOpenChargeFee()), which throws on null or non-numeric text.
             */
            public static class DataBean {

                private String Code;
                private String Name;
                private String TypeCode;
                private String Weight;
                private String AmountPerLot;
                private String ProfitPerUnit;
                private String DepositFee;
                private String OpenChargeFee;
                private String CloseChargeFee;
                private String DeferredFee;
                /**
                 * MaxLot and MinLot are independent Strings. Nothing here checks that MinLot is
                 * not above MaxLot or that either one is a number.
                 */
                private String MaxLot;
                private String MinLot;
                private String Category;
                private String Status;
                /**
                 * Sort is a String, so ordering entries by it compares text: "10" sorts before "9"
                 * unless the values are parsed to numbers first.
                 */
                private String Sort;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String TypeCode) {
                    this.TypeCode = TypeCode;
                }

                public String getWeight() {
                    return Weight;
                }

                public void setWeight(String Weight) {
                    this.Weight = Weight;
                }

                public String getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(String AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public String getProfitPerUnit() {
                    return ProfitPerUnit;
                }

                public void setProfitPerUnit(String ProfitPerUnit) {
                    this.ProfitPerUnit = ProfitPerUnit;
                }

                public String getDepositFee() {
                    return DepositFee;
                }

                public void setDepositFee(String DepositFee) {
                    this.DepositFee = DepositFee;
                }

                public String getOpenChargeFee() {
                    return OpenChargeFee;
                }

                public void setOpenChargeFee(String OpenChargeFee) {
                    this.OpenChargeFee = OpenChargeFee;
                }

                public String getCloseChargeFee() {
                    return CloseChargeFee;
                }

                public void setCloseChargeFee(String CloseChargeFee) {
                    this.CloseChargeFee = CloseChargeFee;
                }

                public String getDeferredFee() {
                    return DeferredFee;
                }

                public void setDeferredFee(String DeferredFee) {
                    this.DeferredFee = DeferredFee;
                }

                public String getMaxLot() {
                    return MaxLot;
                }

                public void setMaxLot(String MaxLot) {
                    this.MaxLot = MaxLot;
                }

                public String getMinLot() {
                    return MinLot;
                }

                public void setMinLot(String MinLot) {
                    this.MinLot = MinLot;
                }

                public String getCategory() {
                    return Category;
                }

                public void setCategory(String Category) {
                    this.Category = Category;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public String getSort() {
                    return Sort;
                }

                public void setSort(String Sort) {
                    this.Sort = Sort;
                }
            }
        }
    }
}
