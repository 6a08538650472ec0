/*
 * Holds a login result one level deep: data leads to a DataBean that carries SessionId, ResultCD
 * and ErrorMsg beside a nested CustomerBean with the account's profile. Every field at both levels
 * is a String or a nested bean, so balance and coupon values arrive as text and stay unparsed
 * here. Only getters and setters are declared, with no checks, so any field may be null, and a
 * caller reaching the customer must null-check data and Customer first.
 */
package com.ralvato.calftrader.ui.usercenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class LoginEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Customer is a separate object rather than flattened fields; getCustomer returns this
         * same reference, so changes a caller makes to it show through this DataBean too.
         */
        private CustomerBean Customer;
        private String ErrorMsg;
        private String ResultCD;
        /**
         * SessionId is stored exactly as set; nothing here trims, checks or expires it.
         */
        private String SessionId;

        public CustomerBean getCustomer() {
            return Customer;
        }

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public String getResultCD() {
            return ResultCD;
        }

        public String getSessionId() {
            return SessionId;
        }

        public void setCustomer(CustomerBean Customer) {
            this.Customer = Customer;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public void setResultCD(String ResultCD) {
            this.ResultCD = ResultCD;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }

        public static class CustomerBean {

            /**
             * Each name field is paired with a number field (AgentName with AgentNo, MediacyName
             * with MediacyNo, MemberName with MemberNo), but each is set on its own, so the two
             * fields of a pair can disagree.
             */
            private String AgentName;
            private String AgentNo;
            /**
             * AuthFlag is a String, not a boolean, so tests on it compare text, and it is null
             * when unset.
             */
            private String AuthFlag;
            /**
             * Balance and Coupon are Strings here, while JnAssetsEntity keeps balance as a double
             * and coupon as an int, so values moved between them need converting; parsing throws
             * NumberFormatException on non-numeric text.
             */
            private String Balance;
            private String Coupon;
            /**
             * CouponDeadline and RegistTime are text; no date parsing or time-zone handling
             * happens in this bean.
             */
            private String CouponDeadline;
            /**
             * ID, MemberID and LoginId are three distinct fields with no link enforced between
             * them, so setting one leaves the others unchanged.
             */
            private String ID;
            private String LoginId;
            private String MediacyName;
            private String MediacyNo;
            private String MemberID;
            private String MemberName;
            private String MemberNo;
            private String MemberTel;
            private String RegistTime;

            public String getAgentName() {
                return AgentName;
            }

            public String getAgentNo() {
                return AgentNo;
            }

            public String getAuthFlag() {
                return AuthFlag;
            }

            public String getBalance() {
                return Balance;
            }

            public String getCoupon() {
                return Coupon;
            }

            public String getCouponDeadline() {
                return CouponDeadline;
            }

            public String getID() {
                return ID;
            }

            public String getLoginId() {
                return LoginId;
            }

            public String getMediacyName() {
                return MediacyName;
            }

            public String getMediacyNo() {
                return MediacyNo;
            }

            public String getMemberID() {
                return MemberID;
            }

            public String getMemberName() {
                return MemberName;
            }

            public String getMemberNo() {
                return MemberNo;
            }

            public String getMemberTel() {
                return MemberTel;
            }

            public String getRegistTime() {
                return RegistTime;
            }

            public void setAgentName(String AgentName) {
                this.AgentName = AgentName;
            }

            public void setAgentNo(String AgentNo) {
                this.AgentNo = AgentNo;
            }

            public void setAuthFlag(String AuthFlag) {
                this.AuthFlag = AuthFlag;
            }

            public void setBalance(String Balance) {
                this.Balance = Balance;
            }

            public void setCoupon(String Coupon) {
                this.Coupon = Coupon;
            }

            public void setCouponDeadline(String CouponDeadline) {
                this.CouponDeadline = CouponDeadline;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setLoginId(String LoginId) {
                this.LoginId = LoginId;
            }

            public void setMediacyName(String MediacyName) {
                this.MediacyName = MediacyName;
            }

            public void setMediacyNo(String MediacyNo) {
                this.MediacyNo = MediacyNo;
            }

            public void setMemberID(String MemberID) {
                this.MemberID = MemberID;
            }

            public void setMemberName(String MemberName) {
                this.MemberName = MemberName;
            }

            public void setMemberNo(String MemberNo) {
                this.MemberNo = MemberNo;
            }

            public void setMemberTel(String MemberTel) {
                this.MemberTel = MemberTel;
            }

            public void setRegistTime(String RegistTime) {
                this.RegistTime = RegistTime;
            }
        }
    }
}
