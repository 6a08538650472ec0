/*
 * Declares the MVP pieces for a paged transfer-record list shown by HgTransferRecordFragment: one
 * model query feeds either the first page or further pages.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.fragment.HgTransferRecordFragment;

public interface TransferRecordContract {

    interface View extends BaseView {
        void showRecords(AccountRecordEntity recordEntity, int page);

        void showLoading();

        void onLoadFailed();

        void showMoreRecords(AccountRecordEntity records, int next);
    }

    interface Model extends BaseModel {

        /**
         * Same parameters as JnAccountRecordContract.Model.queryRecords, except that the fragment
         * must be the concrete HgTransferRecordFragment.
         */
        void queryRecords(String uid, String startDate, int next, String queryParam, String apiTab, String apiPosition, HttpResultCallback<AccountRecordEntity> callback, HgTransferRecordFragment fragment);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Same arguments as loadRecords, but the result goes to showMoreRecords instead of
         * showRecords.
         */
        public abstract void loadMoreRecords(String uuid, int page, String query, String position);

        public abstract void loadRecords(String uuid, int page, String query, String position);
    }
}
