/*
 * Declares the MVP pieces for a paged account-record list in a fragment. The model has two record
 * queries: a paged overview answering with JnAccountRecordEntity, and a date-and-filter query
 * answering with AccountRecordEntity. The view takes the first page, later pages, a summary and
 * the nested pay-message list, with loading start and stop hooks.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;

import java.util.List;

public interface JnAccountRecordContract {

    interface View extends BaseView {
        void showRecords(JnAccountRecordEntity recordEntity, int page);

        void showLoading();

        void stopLoading();

        void showMoreRecords(JnAccountRecordEntity records, int next);

        /**
         * The summary and the pay-message list both come from the same JnAccountRecordEntity type
         * that showRecords receives. payMsgList is that entity's nested PayMsgListBean list.
         */
        void showSummary(JnAccountRecordEntity jnRecords);

        void showPayMsgList(List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> payMsgList);
    }

    interface Model extends BaseModel {

        /**
         * 加载记录的总览信息
         *
         * @param userId
         * @param token
         * @param forPage
         * @param requestTag
         * @param callback
         * @param fragment
         */
        void queryJnRecords(String userId, String token, int forPage, String requestTag, HttpResultCallback<JnAccountRecordEntity> callback, BaseFragment fragment);

        /**
         * Unlike queryJnRecords, this takes no token and answers with AccountRecordEntity,
         * filtered by start date, query param, tab and position.
         */
        void queryRecords(String uid, String startDate, int next, String queryParam, String apiTab, String apiPosition, HttpResultCallback<AccountRecordEntity> callback, BaseFragment fragment);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadRecords(int page);

        /**
         * The result goes to showMoreRecords instead of showRecords.
         */
        public abstract void loadMoreRecords(int page);
    }
}
