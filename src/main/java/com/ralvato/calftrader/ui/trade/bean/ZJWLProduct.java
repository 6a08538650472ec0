/*
 * Holds a product list in a three-level nested shape. The outer object keeps a DataBeanXX with a
 * successed flag and a DataBeanX, whose only field is a list of DataBean entries. Unlike
 * LXProduct, the middle level has no ResultCD or ErrorMsg, and most entry attributes are typed as
 * double or int rather than String. The accessors just store and return fields without checks.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

public class ZJWLProduct extends BaseEntity {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * This DataBeanXX is a different type from the same-named classes in LXProduct and
     * LXAndZJWLOpsitionDetails. Qualify it as ZJWLProduct.DataBeanXX when more than one is in
     * scope.
     */
    public static class DataBeanXX {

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
         * This level carries only the list, with no ResultCD or ErrorMsg to inspect. getData
         * returns the stored list itself, not a copy, and returns null until set.
         */
        public static class DataBeanX {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {
                private String Code;
                private String Name;
                private String TypeCode;
                private String Weight;
                /**
                 * The numeric attributes are primitives, so an unset value reads as 0 or 0.0 and
                 * cannot be told apart from a real zero; a fresh entry reports MaxLot 0 and MinLot
                 * 0.
                 */
                private double AmountPerLot;
                private double ProfitPerUnit;
                /**
                 * DepositFee, like Weight, stays a String while the other fees are double or int,
                 * so any total that mixes it with OpenChargeFee needs it parsed first.
                 */
                private String  DepositFee;
                private double  OpenChargeFee;
                /**
                 * CloseChargeFee is an int while OpenChargeFee and DeferredFee are double. A
                 * fractional amount passed to setCloseChargeFee must be cast and loses its
                 * fraction: (int) 2.75 stores 2.
                 */
                private int CloseChargeFee;
                private double DeferredFee;
                private int MaxLot;
                private int MinLot;
                private int Category;
                private int Status;
                /**
                 * Sort is an int, so ordering by it compares numbers: 9 comes before 10, unlike
                 * the String Sort in LXProduct.
                 */
                private int Sort;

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

                public double getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(double AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public double getProfitPerUnit() {
                    return ProfitPerUnit;
                }

                public void setProfitPerUnit(double ProfitPerUnit) {
                    this.ProfitPerUnit = ProfitPerUnit;
                }

                public String getDepositFee() {
                    return DepositFee;
                }

                public void setDepositFee(String DepositFee) {
                    this.DepositFee = DepositFee;
                }

                public double getOpenChargeFee() {
                    return OpenChargeFee;
                }

                public void setOpenChargeFee(double OpenChargeFee) {
                    this.OpenChargeFee = OpenChargeFee;
                }

                public int getCloseChargeFee() {
                    return CloseChargeFee;
                }

                public void setCloseChargeFee(int CloseChargeFee) {
                    this.CloseChargeFee = CloseChargeFee;
                }

                public double getDeferredFee() {
                    return DeferredFee;
                }

                public void setDeferredFee(double DeferredFee) {
                    this.DeferredFee = DeferredFee;
                }

                public int getMaxLot() {
                    return MaxLot;
                }

                public void setMaxLot(int MaxLot) {
                    this.MaxLot = MaxLot;
                }

                public int getMinLot() {
                    return MinLot;
                }

                public void setMinLot(int MinLot) {
                    this.MinLot = MinLot;
                }

                public int getCategory() {
                    return Category;
                }

                public void setCategory(int Category) {
                    this.Category = Category;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }
            }
        }
    }
}
