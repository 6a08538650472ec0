/*
 * Holds the ticker items, each with two text lines. It has setters, so the bean can be built or
 * changed in code as well as read.
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Good-news ticker (goodnews/getNewGoodNewsList.do): data.list, two html lines each.
 */
public class BulletinBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is Serializable, so the list can be passed in an Intent or Bundle. getData() or
     * getList() returns null when the answer has no items.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * content1 and content2 are plain strings; any html inside them is left for the view
             * to render.
             */
            private String content1;
            private String content2;

            public String getContent1() {
                return content1;
            }

            public void setContent1(String content1) {
                this.content1 = content1;
            }

            public String getContent2() {
                return content2;
            }

            public void setContent2(String content2) {
                this.content2 = content2;
            }
        }
    }
}
