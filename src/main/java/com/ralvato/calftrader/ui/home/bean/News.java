/*
 * Models the news detail reply as News, then DataBeanX, then DataBean, read with
 * getData().getData(). DataBean bundles three things: the item itself (InformationBean), its list
 * of InformationCommentBean, and commentNum. InformationBean holds the id, title, author nickname,
 * avatar, role and authorId, modifyTime, attention and praise flags, content, a picture list,
 * praiseCounts and the informationPraise list. Unlike HomeMessageItem, the praise flag and the
 * praise count are strings here.
 */
package com.ralvato.calftrader.ui.home.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * News detail (information/listInfById.do): data.data holds the information, its comments and count.
 */
public class News extends BaseEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private InformationBean information;
            /**
             * This list shares InformationCommentBean with Comment, so comments from the publish
             * reply can be added to it without conversion. The getter returns this same list, so
             * such additions change the bean directly.
             */
            private List<InformationCommentBean> informationComment;
            /**
             * Nothing here recomputes commentNum from informationComment. Adding a comment to the
             * list therefore leaves it unchanged: "5" stays "5" until setCommentNum is called with
             * "6".
             */
            private String commentNum;

            public InformationBean getInformation() {
                return information;
            }

            public void setInformation(InformationBean information) {
                this.information = information;
            }

            public List<InformationCommentBean> getInformationComment() {
                return informationComment;
            }

            public void setInformationComment(List<InformationCommentBean> informationComment) {
                this.informationComment = informationComment;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public static class InformationBean implements Serializable {
                private String informationId;
                private String title;
                private String nickname;
                private String userAvatar;
                private String userRole;
                private String modifyTime;
                /**
                 * isAttention and isPraise are strings here, while HomeMessageItem keeps isPraise
                 * as an int. Comparing them needs conversion, for example "1" here against 1
                 * there.
                 */
                private String isAttention;
                private String isPraise;
                private String content;
                /**
                 * Null until set, which is distinct from an empty list, so code that iterates
                 * should handle both.
                 */
                private List<String> picList;
                /**
                 * praiseCounts is a string, so raising it by one means parsing "12" to 12, adding
                 * 1 and storing "13". Integer.parseInt throws NumberFormatException on null or
                 * non-digit text.
                 */
                private String praiseCounts;
                /**
                 * A list of PraiseBean kept apart from praiseCounts. Nothing in this class makes
                 * the count equal the list size.
                 */
                private List<PraiseBean> informationPraise;
                /**
                 * authorId is the only author id field here; nickname and userAvatar beside it are
                 * display text.
                 */
                private String authorId;

                public String getInformationId() {
                    return informationId;
                }

                public void setInformationId(String informationId) {
                    this.informationId = informationId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getUserRole() {
                    return userRole;
                }

                public void setUserRole(String userRole) {
                    this.userRole = userRole;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getIsAttention() {
                    return isAttention;
                }

                public void setIsAttention(String isAttention) {
                    this.isAttention = isAttention;
                }

                public String getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(String isPraise) {
                    this.isPraise = isPraise;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getPicList() {
                    return picList;
                }

                public void setPicList(List<String> picList) {
                    this.picList = picList;
                }

                public String getPraiseCounts() {
                    return praiseCounts;
                }

                public void setPraiseCounts(String praiseCounts) {
                    this.praiseCounts = praiseCounts;
                }

                public List<PraiseBean> getInformationPraise() {
                    return informationPraise;
                }

                public void setInformationPraise(List<PraiseBean> informationPraise) {
                    this.informationPraise = informationPraise;
                }

                public String getAuthorId() {
                    return authorId;
                }

                public void setAuthorId(String authorId) {
                    this.authorId = authorId;
                }
            }
        }
    }
}
