/*
 * Response shape read through three nested levels: the entity's data is a DataBeanX, whose data is
 * a DataBean carrying a result code, an error message and an AuthInfoBean with a person's name,
 * identity number and state. Each level only stores and returns what it is given, so reaching the
 * record takes getData().getData().getAuthInfo(), and any level left unset reads as null.
 */
package com.ralvato.calftrader.ui.payment.bean;

import com.ralvato.calftrader.base.BaseEntity;

public class JnAuthCheckEntity extends BaseEntity {

    /**
     * Stays null until setData runs, so callers must check it before descending.
     */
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
         * Kept as a String, so success has to be compared as text, not as a boolean.
         */
        private String successed;

        public String getSuccessed() {
            return successed;
        }

        public void setSuccessed(String successed) {
            this.successed = successed;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Inner level whose ResultCD and ErrorMsg sit beside AuthInfo, letting a caller read the
         * code before touching the record.
         */
        public static class DataBean {

            private AuthInfoBean AuthInfo;
            private String ResultCD;
            private String ErrorMsg;

            public AuthInfoBean getAuthInfo() {
                return AuthInfo;
            }

            public void setAuthInfo(AuthInfoBean AuthInfo) {
                this.AuthInfo = AuthInfo;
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
             * Six String fields, State included, so state comparisons are text comparisons; the
             * accessors are declared in a different order from the fields, but each one maps to
             * its same-named field.
             */
            public static class AuthInfoBean {

                private String Comment;
                private String ID;
                private String IdentityNo;
                private String Name;
                private String State;
                private String StateName;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getIdentityNo() {
                    return IdentityNo;
                }

                public void setIdentityNo(String IdentityNo) {
                    this.IdentityNo = IdentityNo;
                }

                public String getState() {
                    return State;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public String getStateName() {
                    return StateName;
                }

                public void setStateName(String StateName) {
                    this.StateName = StateName;
                }

                public String getComment() {
                    return Comment;
                }

                public void setComment(String Comment) {
                    this.Comment = Comment;
                }
            }
        }
    }

}
