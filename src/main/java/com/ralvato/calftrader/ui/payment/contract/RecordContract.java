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
         * show* methods replace the list with the given page; append* methods add a further page
         * below the rows already shown.
         */
        void showJnAccountRecords(JnAccountRecordEntity jnAccountRecordeData, int pageNum);

        void appendJnAccountRecords(JnAccountRecordEntity jnAccountRecordeData, int pageNum);

        void showAccountRecords(AccountRecordEntity accountRecordData, int pageNum);
        void appendAccountRecords(AccountRecordEntity accountRecordData, int pageNum);
        /**
         * loading status
         */
        void showLoading();

        void hideLoading();

        /**
         * Takes a whole page of Jn records along with its page number.
         */
        void showJnRecordsPage(JnAccountRecordEntity accountRecordData, int pageNum);

    }


    interface AccountRecordModelApi extends BaseModel {

        /**
         * Here the calling activity is the last argument, while in PaymentModelApi it comes first.
         */
        void getJnAccountRecords(String startDate, String endDate, int pageNum, String type, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity mContext);

        void getAccountRecords(String startTime, String endTime, int page, String accountId, String identification, String token, HttpResultCallback<AccountRecordEntity> callback, BaseActivity mContext);

        void getJnTransferRecords(String startTime, String endTime, int page, String identification, HttpResultCallback<JnAccountRecordEntity> callback, BaseActivity mContext);

    }

    abstract class TransferRecordPresenter extends BasePresenter<TransferRecordActivity, AccountRecordModelApi> {
        public abstract void loadTransferRecords(int pageNum);

        /**
         * Parameter order is start time, page number, then end time. The same order applies to
         * loadJnAccountRecords.
         */
        public abstract void loadJnTransferRecords(String startTime, int pageNum, String endTime, String locationFlag);
        public abstract void loadAccountRecords(int pageNum);

        public abstract void loadJnAccountRecords(String startTime, int pageNum, String endTime, String locationFlag);

        public abstract void refreshRecords(int pageNum);

        public abstract void loadMoreRecords(int pageNum);

    }
}
