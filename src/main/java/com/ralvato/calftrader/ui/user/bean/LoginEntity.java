/*
 * Models a login result as four nested classes. The entity holds DataBeanX, which holds a
 * successed flag and a DataBean. DataBean carries session identifiers, a result code, an error
 * message and a CustomerBean with the member's profile, agency links, balance, coupon and
 * authentication flags. Reading the customer takes getData().getData().getCustomer(), and each hop
 * returns null when unset. Only plain getters and setters exist; no field is validated or derived.
 */
package com.ralvato.calftrader.ui.user.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class LoginEntity extends BaseEntity {

    private DataBeanX data;

    /**
     * Top-level payload; null until setData is called.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer that puts a success flag next to the payload, so callers can check
     * isSuccessed() before descending into DataBean.
     */
    public static class DataBeanX {

        private DataBean data;
        /**
         * Primitive boolean, so it reads false until set, and a missing value looks the same as an
         * explicit false.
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
         * Payload with three identifier strings, SessionId, Sid and cid. This class keeps them
         * separately with no link between them, plus ResultCD and ErrorMsg for the outcome.
         */
        public static class DataBean {

            /**
             * Nested customer record; null until set, so check it before reading any customer
             * field.
             */
            private CustomerBean Customer;
            private String SessionId;
            private String Sid;
            private String ResultCD;
            private String ErrorMsg;
            /**
             * Lower-case cid sits beside capitalised Sid. They are separate fields with separate
             * accessors, so setting one never changes the other.
             */
            private String cid;

            public CustomerBean getCustomer() {
                return Customer;
            }

            public void setCustomer(CustomerBean Customer) {
                this.Customer = Customer;
            }

            public String getSessionId() {
                return SessionId;
            }

            public void setSessionId(String SessionId) {
                this.SessionId = SessionId;
            }

            public String getSid() {
                return Sid;
            }

            public void setSid(String Sid) {
                this.Sid = Sid;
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

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            /**
             * Customer profile: an int ID plus Strings for login, registration time, member,
             * mediacy and agent identity, money values and two auth flags. Amounts such as Balance
             * and Coupon stay as text, so callers parse them before arithmetic.
             */
            public static class CustomerBean {

                /**
                 * The only primitive in CustomerBean, so it reads 0 when unset, while every other
                 * field reads null.
                 */
                private int ID;
                private String LoginId;
                /**
                 * Registration time is kept as raw text; no format is checked or parsed here.
                 */
                private String RegistTime;
                private String MemberID;
                private String MemberNo;
                private String MemberName;
                private String MemberTel;
                private String MediacyNo;
                private String MediacyName;
                private String AgentNo;
                private String AgentName;
                private String Balance;
                private String Coupon;
                private String CouponDeadline;
                /**
                 * AuthFlag and MemberAuthFlag are independent Strings; nothing here derives one
                 * from the other or limits their values.
                 */
                private String AuthFlag;
                private String MemberAuthFlag;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public String getLoginId() {
                    return LoginId;
                }

                public void setLoginId(String LoginId) {
                    this.LoginId = LoginId;
                }

                public String getRegistTime() {
                    return RegistTime;
                }

                public void setRegistTime(String RegistTime) {
                    this.RegistTime = RegistTime;
                }

                public String getMemberID() {
                    return MemberID;
                }

                public void setMemberID(String MemberID) {
                    this.MemberID = MemberID;
                }

                public String getMemberNo() {
                    return MemberNo;
                }

                public void setMemberNo(String MemberNo) {
                    this.MemberNo = MemberNo;
                }

                public String getMemberName() {
                    return MemberName;
                }

                public void setMemberName(String MemberName) {
                    this.MemberName = MemberName;
                }

                public Object getMemberTel() {
                    return MemberTel;
                }

                public void setMemberTel(String MemberTel) {
                    this.MemberTel = MemberTel;
                }

                public String getMediacyNo() {
                    return MediacyNo;
                }

                public void setMediacyNo(String MediacyNo) {
                    this.MediacyNo = MediacyNo;
                }

                public String getMediacyName() {
                    return MediacyName;
                }

                public void setMediacyName(String MediacyName) {
                    this.MediacyName = MediacyName;
                }

                public String getAgentNo() {
                    return AgentNo;
                }

                public void setAgentNo(String AgentNo) {
                    this.AgentNo = AgentNo;
                }

                public String getAgentName() {
                    return AgentName;
                }

                public void setAgentName(String AgentName) {
                    this.AgentName = AgentName;
                }

                public String getBalance() {
                    return Balance;
                }

                /**
                 * The parameter is lower-case balance, so the bare name Balance on the left is the
                 * field. The same holds for the setters below, which is why they omit this.
                 */
                public void setBalance(String balance) {
                    Balance = balance;
                }

                public String getCoupon() {
                    return Coupon;
                }

                public void setCoupon(String coupon) {
                    Coupon = coupon;
                }

                public String getCouponDeadline() {
                    return CouponDeadline;
                }

                public void setCouponDeadline(String couponDeadline) {
                    CouponDeadline = couponDeadline;
                }

                public String getAuthFlag() {
                    return AuthFlag;
                }

                public void setAuthFlag(String authFlag) {
                    AuthFlag = authFlag;
                }

                public String getMemberAuthFlag() {
                    return MemberAuthFlag;
                }

                public void setMemberAuthFlag(String memberAuthFlag) {
                    MemberAuthFlag = memberAuthFlag;
                }
            }
        }
    }
}
