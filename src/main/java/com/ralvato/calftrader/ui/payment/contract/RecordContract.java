/*
 * MVP contract for the transfer record screen, which lists records from three sources. For each
 * source the presenter has a first-page load and a load-more call; the view shows a first page and
 * appends later ones, and every result carries the page number it belongs to. Two model calls page
 * by a skip offset with a login id and session id, while getAccountRecords pages by page number
 * with a token, a record type and a start and end time.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;

/**
 * 银期转帐记录查询, 监管转账记录MVP界面定义
 */
public interface RecordContract {

    interface RecordView extends BaseView {

        /**
         * pageNum comes back with the data so the view can match each result to the page that was
         * asked for.
         */
        void showLxRecords(JnAccountRecordEntity jnAccountRecordeData, int pageNum);

        /**
         * Adds a later page below the records already shown.
         */
        void appendZjRecords(JnAccountRecordEntity jnAccountRecordeData, int pageNum);

        /**
         * Replaces the list with the first page of AccountRecordEntity records; appendHgRecords
         * adds later pages.
         */
        void showHgRecords(AccountRecordEntity accountRecordData, int pageNum);
        void appendHgRecords(AccountRecordEntity accountRecordData, int pageNum);
        /**
         * loading status
         */
        void showEmptyState();

        /**
         * Ends any running pull-to-refresh or load-more indicator, whether the load succeeded or
         * not.
         */
        void stopRefreshAndLoad();

        void showZjRecords(JnAccountRecordEntity accountRecordData, int pageNum);

    }


    interface AccountRecordModelApi extends BaseModel {

        /**
         * Pages by skip, a record offset, while pageSize is passed as a String.
         */
        void getJnAccountRecords(String loginId, String sessionId, int skip, String pageSize, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity mContext);

        /**
         * Pages by page number within the st to et time range for the given record type.
         */
        void getAccountRecords(String token, String type, int pageNo, String pageSize, String st, String et, HttpResultCallback<AccountRecordEntity> callback, BaseActivity mContext);

        void getJnTransferRecords(String loginId, String sessionId, int skip, String pageSize, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity mContext);

    }

    /**
     * Typed to TransferRecordActivity, with one load and one load-more method per record source.
     */
    abstract class TransferRecordPresenter extends BasePresenter<TransferRecordActivity, AccountRecordModelApi> {
        public abstract void loadZjRecords(int pageNum);

        /**
         * Parameter order is record type, page number, start time, then end time. The same order
         * applies to loadHgRecords.
         */
        public abstract void loadMoreHgRecords(String type, int pageNum, String startTime, String endTime);
        /**
         * First-page counterpart of loadMoreLxRecords.
         */
        public abstract void loadLxRecords(int pageNum);

        public abstract void loadHgRecords(String type, int pageNum, String startTime, String endTime);

        public abstract void loadMoreLxRecords(int pageNum);

        public abstract void loadMoreZjRecords(int pageNum);

    }
}
