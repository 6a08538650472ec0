/*
 * Describes a reply made of profile-and-posts groups. CircleMineSendItem wraps a DataBeanX holding
 * a success flag and a list of DataBean entries, each pairing one CustomerInfoBean with a list of
 * CircleListBean posts. Reaching a post takes getData().getData().get(i).getCircleList(), and any
 * step may be null. These types parallel CircleMineItem's but are distinct classes: the profile
 * has fewer fields, and a list stands in place of a single DataBean. None of them implements
 * Serializable, and all members are plain accessors with no checks or copying.
 */
package com.ralvato.calftrader.ui.communitycenter.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.util.List;

/**
 * Its only own field is data, which is null on a fresh instance.
 */
public class CircleMineSendItem extends BaseEntity {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Unlike CircleMineItem's DataBeanX, data here is a List, so one reply can carry several
     * profile-and-posts groups. successed is set independently of it.
     */
    public static class DataBeanX {

        private List<DataBean> data;
        /**
         * false by default, and setting it never touches data.
         */
        private boolean successed;

        /**
         * Returns the stored list reference or null. An empty list and null are different states.
         */
        public List<DataBean> getData() {
            return data;
        }

        public boolean isSuccessed() {
            return successed;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        /**
         * Joins one customerInfo and one circleList only by containment, and no id in either ties
         * them together.
         */
        public static class DataBean {

            private CustomerInfoBean customerInfo;
            private List<CircleListBean> circleList;

            public CustomerInfoBean getCustomerInfo() {
                return customerInfo;
            }

            public List<CircleListBean> getCircleList() {
                return circleList;
            }

            public void setCustomerInfo(CustomerInfoBean customerInfo) {
                this.customerInfo = customerInfo;
            }

            public void setCircleList(List<CircleListBean> circleList) {
                this.circleList = circleList;
            }


            /**
             * Reduced profile block with no type, attentionRec or fansRec. Code written against
             * CircleMineItem's CustomerInfoBean cannot read those fields here.
             */
            public static class CustomerInfoBean {

                private String userAvatar;
                /**
                 * The nickName spelling differs from nickname in CircleListBean, and the two are
                 * separate properties.
                 */
                private String nickName;
                /**
                 * Counts default to 0 and are stored as given. postCount is not checked against
                 * the length of circleList.
                 */
                private int fansCount;
                private int attentionCount;
                private int postCount;
                /**
                 * int flag, 0 when unset. Any int value is accepted.
                 */
                private int isAttention;

                public String getUserAvatar() {
                    return userAvatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public int getFansCount() {
                    return fansCount;
                }

                public int getAttentionCount() {
                    return attentionCount;
                }

                public int getPostCount() {
                    return postCount;
                }

                public int getIsAttention() {
                    return isAttention;
                }

                /**
                 * Setters assign as given, with no validation.
                 */
                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }

                public void setAttentionCount(int attentionCount) {
                    this.attentionCount = attentionCount;
                }

                public void setPostCount(int postCount) {
                    this.postCount = postCount;
                }

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }
            }

            /**
             * Post entry with the same fields as CircleMineItem's CircleListBean except
             * nicknamePraise. As a separate class, it cannot be used where that type is expected.
             */
            public static class CircleListBean {

                private String auditMan;
                private String auditTime;
                private String authorId;
                private String circleId;
                private int commentNum;
                private String content;
                private String createMan;
                /**
                 * Time fields are raw Strings that nothing here parses.
                 */
                private String createTime;
                /**
                 * ifHot is a String while isAttention and isPraise are int, so they are tested
                 * differently.
                 */
                private String ifHot;
                private String modifyMan;
                private String modifyTime;
                private String nickname;
                /**
                 * The six single picture fields and picList are independent. Setting one leaves
                 * the others unchanged.
                 */
                private String picFive;
                private String picFour;
                private String picOne;
                private String picSix;
                private String picThree;
                private String picTwo;
                private String postContent;
                private String postTime;
                private String postmanId;
                /**
                 * praiseCounts and commentNum are stored counts. They are not derived from
                 * circlePraise or from any comment list.
                 */
                private int praiseCounts;
                private String remark;
                /**
                 * state is a String here, unlike the int state of CircleNewsComment's DataBean.
                 */
                private String state;
                private String title;
                private String userAvatar;
                private String userRole;
                private int isAttention;
                private int isPraise;
                private List<String> picList;
                /**
                 * Wildcard list: elements read back as Object.
                 */
                private List<?> circlePraise;

                /**
                 * Each getter returns its field unchanged. References are null until set, and ints
                 * are 0.
                 */
                public String getAuditMan() {
                    return auditMan;
                }

                public String getAuditTime() {
                    return auditTime;
                }

                public String getAuthorId() {
                    return authorId;
                }

                public String getCircleId() {
                    return circleId;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateMan() {
                    return createMan;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getIfHot() {
                    return ifHot;
                }

                public String getModifyMan() {
                    return modifyMan;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getPicFive() {
                    return picFive;
                }

                public String getPicFour() {
                    return picFour;
                }

                public String getPicOne() {
                    return picOne;
                }

                public String getPicSix() {
                    return picSix;
                }

                public String getPicThree() {
                    return picThree;
                }

                public String getPicTwo() {
                    return picTwo;
                }

                public String getPostContent() {
                    return postContent;
                }

                public String getPostTime() {
                    return postTime;
                }

                public String getPostmanId() {
                    return postmanId;
                }

                public int getPraiseCounts() {
                    return praiseCounts;
                }

                public String getRemark() {
                    return remark;
                }

                public String getState() {
                    return state;
                }

                public String getTitle() {
                    return title;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public String getUserRole() {
                    return userRole;
                }

                public int getIsAttention() {
                    return isAttention;
                }

                public int getIsPraise() {
                    return isPraise;
                }

                /**
                 * Returns the stored list itself, so changes made through it affect this entry.
                 */
                public List<String> getPicList() {
                    return picList;
                }

                public List<?> getCirclePraise() {
                    return circlePraise;
                }

                /**
                 * Setters assign without validation, and passing null clears a reference field.
                 */
                public void setAuditMan(String auditMan) {
                    this.auditMan = auditMan;
                }

                public void setAuditTime(String auditTime) {
                    this.auditTime = auditTime;
                }

                public void setAuthorId(String authorId) {
                    this.authorId = authorId;
                }

                public void setCircleId(String circleId) {
                    this.circleId = circleId;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreateMan(String createMan) {
                    this.createMan = createMan;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setIfHot(String ifHot) {
                    this.ifHot = ifHot;
                }

                public void setModifyMan(String modifyMan) {
                    this.modifyMan = modifyMan;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setPicFive(String picFive) {
                    this.picFive = picFive;
                }

                public void setPicFour(String picFour) {
                    this.picFour = picFour;
                }

                public void setPicOne(String picOne) {
                    this.picOne = picOne;
                }

                public void setPicSix(String picSix) {
                    this.picSix = picSix;
                }

                public void setPicThree(String picThree) {
                    this.picThree = picThree;
                }

                public void setPicTwo(String picTwo) {
                    this.picTwo = picTwo;
                }

                public void setPostContent(String postContent) {
                    this.postContent = postContent;
                }

                public void setPostTime(String postTime) {
                    this.postTime = postTime;
                }

                public void setPostmanId(String postmanId) {
                    this.postmanId = postmanId;
                }

                public void setPraiseCounts(int praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public void setUserRole(String userRole) {
                    this.userRole = userRole;
                }

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
                }

                /**
                 * Stores the caller's list reference, so later changes the caller makes appear
                 * here.
                 */
                public void setPicList(List<String> picList) {
                    this.picList = picList;
                }

                /**
                 * Accepts a List of any element type, so the compiler does not check what its
                 * elements are.
                 */
                public void setCirclePraise(List<?> circlePraise) {
                    this.circlePraise = circlePraise;
                }
            }
        }
    }
}
