/*
 * Holds one nested reply for a circle page. The outer item wraps a DataBeanX, which carries a
 * success flag and a single DataBean. That DataBean pairs one CustomerInfoBean with a list of
 * CircleListBean posts, and CustomerInfoBean in turn holds two lists of related-account records.
 * Every type is a mutable holder with paired getters and setters and no logic, so nothing is
 * checked, copied or derived. Callers reach a post by walking getData().getData().getCircleList(),
 * and every link in that chain is null until a setter fills it. Each nested type implements
 * Serializable, so its field values must be serializable too for Java serialization to succeed.
 */
package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Outermost object. Its own only field is data, which is null on a fresh instance, so callers must
 * check getData() before walking further in.
 */
public class CircleMineItem extends BaseEntity {

    private DataBeanX data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * show up in this item.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer of the reply. successed and data are set independently, so a false flag does
     * not clear data, and a true flag does not make data non-null.
     */
    public static class DataBeanX implements Serializable{

        private DataBean data;
        /**
         * Defaults to false, so an instance built without calling setSuccessed reads as
         * unsuccessful.
         */
        private boolean successed;

        public DataBean getData() {
            return data;
        }

        /**
         * Boolean getter with the is prefix, so bean-style tools see the property under the name
         * successed.
         */
        public boolean isSuccessed() {
            return successed;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        /**
         * A single DataBean per reply here, while CircleMineSendItem's DataBeanX holds a list of
         * them. It joins one customerInfo and one circleList only by containment, and no field in
         * either one ties the posts to the profile.
         */
        public static class DataBean implements Serializable{

            private CustomerInfoBean customerInfo;
            /**
             * Kept by reference. A list passed to setCircleList and later changed by the caller
             * changes what getCircleList returns, and null stays distinct from an empty list.
             */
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

            /**
             * Assigns the given list as is, with no copy, no null check and no check on its
             * elements.
             */
            public void setCircleList(List<CircleListBean> circleList) {
                this.circleList = circleList;
            }


            /**
             * One post entry. Its fields match the CircleListBean in CircleMineItem's sibling
             * CircleMineSendItem, except that the other class has no nicknamePraise. They are
             * distinct classes, so instances can't be passed between the two without copying field
             * by field.
             */
            public static class CircleListBean implements Serializable{

                private String auditMan;
                private String auditTime;
                private String authorId;
                private String circleId;
                /**
                 * Wildcard element type: elements come back as Object and the setter accepts a
                 * List of any element type, so a reader must cast each element itself.
                 */
                private List<?> circlePraise;
                /**
                 * Counts held as int default to 0 when unset. Nothing here keeps commentNum or
                 * praiseCounts in step with the size of circlePraise.
                 */
                private int commentNum;
                private String content;
                private String createMan;
                /**
                 * All time values in this bean (auditTime, createTime, modifyTime, postTime) are
                 * raw Strings. Nothing here parses them, so comparing them orders by characters,
                 * not by time.
                 */
                private String createTime;
                /**
                 * ifHot is a String while isAttention and isPraise are int, so the hot marker and
                 * the two flags must be tested in different ways.
                 */
                private String ifHot;
                /**
                 * int flags that read as 0 on a fresh instance. Their setters accept any int, not
                 * only 0 or 1.
                 */
                private int isAttention;
                private int isPraise;
                private String modifyMan;
                private String modifyTime;
                private String nickname;
                private String nicknamePraise;
                /**
                 * The six single picture fields and picList are stored independently. Setting one
                 * never updates the others, so a reader must choose which source to use.
                 */
                private String picFive;
                private String picFour;
                private List<String> picList;
                private String picOne;
                private String picSix;
                private String picThree;
                private String picTwo;
                private String postContent;
                private String postTime;
                private String postmanId;
                private int praiseCounts;
                private String remark;
                /**
                 * state is a String here but an int in CircleNewsComment's DataBean, so the
                 * same-named property needs different handling across these beans.
                 */
                private String state;
                private String title;
                private String userAvatar;
                private String userRole;

                /**
                 * Each getter returns its field unchanged. String fields come back null until set,
                 * never as an empty default.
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

                public List<?> getCirclePraise() {
                    return circlePraise;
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

                public int getIsAttention() {
                    return isAttention;
                }

                public int getIsPraise() {
                    return isPraise;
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

                public String getNicknamePraise() {
                    return nicknamePraise;
                }

                public String getPicFive() {
                    return picFive;
                }

                public String getPicFour() {
                    return picFour;
                }

                /**
                 * Returns the stored list itself, or null when unset, so callers iterating it must
                 * check for null first.
                 */
                public List<String> getPicList() {
                    return picList;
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

                /**
                 * Setters assign without validation. Passing null simply clears a reference field.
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

                /**
                 * Stores the caller's list without copying, so later changes the caller makes to
                 * that list are seen here.
                 */
                public void setCirclePraise(List<?> circlePraise) {
                    this.circlePraise = circlePraise;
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

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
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

                public void setNicknamePraise(String nicknamePraise) {
                    this.nicknamePraise = nicknamePraise;
                }

                public void setPicFive(String picFive) {
                    this.picFive = picFive;
                }

                public void setPicFour(String picFour) {
                    this.picFour = picFour;
                }

                /**
                 * Same by-reference storage as setCirclePraise. Nothing links this list to picOne
                 * through picSix.
                 */
                public void setPicList(List<String> picList) {
                    this.picList = picList;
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
            }

            /**
             * Profile block beside the post list: display fields, three counters and two lists of
             * related accounts. The counters and the lists are separate fields, so fansCount need
             * not equal the size of fansRec, nor attentionCount the size of attentionRec.
             */
            public static class CustomerInfoBean implements Serializable{

                private String userAvatar;
                /**
                 * The property is nickName with a capital N, unlike the nickname property of the
                 * post and record beans. Code that maps fields by name must use each spelling
                 * where it applies.
                 */
                private String nickName;
                /**
                 * Free-text String. Nothing here restricts which values it may hold.
                 */
                private String type;
                /**
                 * Counters default to 0 and are stored exactly as given, including negative
                 * values.
                 */
                private int fansCount;
                private int attentionCount;
                private int postCount;
                private List<AttentionRecBean> attentionRec;
                private List<FansRecBean> fansRec;
                /**
                 * The same 0-default int flag as in the post entries, and its setter accepts any
                 * int.
                 */
                private int isAttention;

                public String getUserAvatar() {
                    return userAvatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getType() {
                    return type;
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

                /**
                 * Both list getters return the stored reference or null. An empty list and an
                 * unset list are different states, and the caller must tell them apart.
                 */
                public List<AttentionRecBean> getAttentionRec() {
                    return attentionRec;
                }

                public List<FansRecBean> getFansRec() {
                    return fansRec;
                }

                public int getIsAttention() {
                    return isAttention;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setType(String type) {
                    this.type = type;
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

                /**
                 * Both list setters keep the caller's list by reference with no element checks.
                 */
                public void setAttentionRec(List<AttentionRecBean> attentionRec) {
                    this.attentionRec = attentionRec;
                }

                public void setFansRec(List<FansRecBean> fansRec) {
                    this.fansRec = fansRec;
                }

                public void setIsAttention(int isAttention) {
                    this.isAttention = isAttention;
                }


                /**
                 * One entry of attentionRec. Its fields match FansRecBean one for one, but the two
                 * are distinct classes, so an AttentionRecBean cannot go into the fansRec list
                 * without being copied into a new FansRecBean.
                 */
                public static class AttentionRecBean implements Serializable{

                    /**
                     * Per-entry counts that default to 0 when unset and are not tied to any other
                     * counter in this file.
                     */
                    private int fansNum;
                    private int isAttention;
                    private String nickname;
                    private int postNum;
                    /**
                     * An opaque String. Nothing here checks it against the postmanId of any post
                     * entry.
                     */
                    private String postmanId;
                    private String roleName;
                    private String userAvatar;

                    public int getFansNum() {
                        return fansNum;
                    }

                    public int getIsAttention() {
                        return isAttention;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public int getPostNum() {
                        return postNum;
                    }

                    public String getPostmanId() {
                        return postmanId;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public String getUserAvatar() {
                        return userAvatar;
                    }

                    /**
                     * Setters overwrite without validation, and passing null clears a String
                     * field.
                     */
                    public void setFansNum(int fansNum) {
                        this.fansNum = fansNum;
                    }

                    public void setIsAttention(int isAttention) {
                        this.isAttention = isAttention;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public void setPostNum(int postNum) {
                        this.postNum = postNum;
                    }

                    public void setPostmanId(String postmanId) {
                        this.postmanId = postmanId;
                    }

                    public void setRoleName(String roleName) {
                        this.roleName = roleName;
                    }

                    public void setUserAvatar(String userAvatar) {
                        this.userAvatar = userAvatar;
                    }
                }

                /**
                 * Entry type for fansRec. Because it is its own class, a field added to
                 * AttentionRecBean is not picked up here, and the reverse also holds.
                 */
                public static class FansRecBean implements Serializable{

                    /**
                     * Count and flag fields default to 0 on a fresh instance.
                     */
                    private int fansNum;
                    private int isAttention;
                    private String nickname;
                    private int postNum;
                    private String postmanId;
                    private String roleName;
                    private String userAvatar;

                    public int getFansNum() {
                        return fansNum;
                    }

                    public int getIsAttention() {
                        return isAttention;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public int getPostNum() {
                        return postNum;
                    }

                    public String getPostmanId() {
                        return postmanId;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public String getUserAvatar() {
                        return userAvatar;
                    }

                    /**
                     * Like every setter in this file, assigns the value as given, so negative
                     * counts are stored too.
                     */
                    public void setFansNum(int fansNum) {
                        this.fansNum = fansNum;
                    }

                    public void setIsAttention(int isAttention) {
                        this.isAttention = isAttention;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public void setPostNum(int postNum) {
                        this.postNum = postNum;
                    }

                    public void setPostmanId(String postmanId) {
                        this.postmanId = postmanId;
                    }

                    public void setRoleName(String roleName) {
                        this.roleName = roleName;
                    }

                    public void setUserAvatar(String userAvatar) {
                        this.userAvatar = userAvatar;
                    }
                }
            }

        }
    }
}
