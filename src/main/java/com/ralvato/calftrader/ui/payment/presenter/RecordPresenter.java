/*
 * Loads account and transfer record pages for TransferRecordActivity from three sources. Hg
 * records come from getAccountRecords, with the Hg token and a date range. Lx and Zj records come
 * from getJnAccountRecords and getJnTransferRecords, with stored login and session ids. Each
 * method sends a fixed "20" with its page, and its callback's handleRecords checks the nested
 * response for a pay message list. If the list is there, the view gets the data plus page + list
 * size as the start of the next request. First-page methods call a show method and load-more
 * methods an append method. cancel cancels OkHttpUtils requests carrying the view as their tag.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.RecordContract;
import com.ralvato.calftrader.ui.payment.request.AccountRecordModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * @des 转账记录
 */

public class RecordPresenter extends RecordContract.TransferRecordPresenter {

    /**
     * The activity becomes mView, which also supplies the stored credentials read in each method.
     */
    public RecordPresenter(TransferRecordActivity view) {
        setVM(view, new AccountRecordModel());
    }

    @Override
    public void loadHgRecords(String accountNo, final int page, String startDate, String endDate) {
        // The token is read at call time, so each request uses the value stored at that moment.
        String token = AndroidUtil.getHgToken(mView);
        mModel.getAccountRecords(token, accountNo, page, "20", startDate, endDate, new HttpResultCallback<AccountRecordEntity>(AccountRecordEntity.class) {
            @Override
            public void getData(AccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }


            /**
             * 处理获取到的数据
             */
            private void handleRecords(AccountRecordEntity data) {
                // Each nested level is checked in turn. A partial Hg response only stops the
                // indicators and reaches no show method.
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                    mView.stopRefreshAndLoad();
                } else {
                    // page is a row offset, not a page number. For example, page 0 with 20 rows
                    // gives 20, and page 20 with 5 rows gives 25.
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.showHgRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    /**
     * Same request as loadHgRecords, but the page is appended through appendHgRecords
     * instead of replacing the list.
     */
    @Override
    public void loadMoreHgRecords(String accountNo, final int page, String startDate, String endDate) {
        String token = AndroidUtil.getHgToken(mView);
        mModel.getAccountRecords(token, accountNo, page, "20", startDate, endDate, new HttpResultCallback<AccountRecordEntity>(AccountRecordEntity.class) {
            @Override
            public void getData(AccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }


            /**
             * 处理获取到的数据
             */
            private void handleRecords(AccountRecordEntity data) {
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                    mView.stopRefreshAndLoad();
                } else {
                    // The same offset rule applies, so each load-more advances by the number of
                    // rows it received.
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.appendHgRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    @Override
    public void loadLxRecords(final int page) {
        // The Lx login and session ids are read when the call is made.
        String lxLoginId = AndroidUtil.getLxLoginId(mView);
        String lxSessionId = AndroidUtil.getLxSessionId(mView);
        mModel.getJnAccountRecords(lxLoginId, lxSessionId, page, "20", new HttpResultCallback<JnAccountRecordEntity>(JnAccountRecordEntity.class) {
            @Override
            public void getData(JnAccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }

            /**
             * 处理获取到的数据
             */
            private void handleRecords(JnAccountRecordEntity data) {
                // A response without a list is ignored: unlike the Hg path, nothing is shown and
                // stopRefreshAndLoad is not called.
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                } else {
                    // The same offset rule: page 0 with 20 rows gives 20.
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.showLxRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    @Override
    public void loadZjRecords(final int page) {
        // Zj uses the transfer-record call with its own login and session ids.
        String zjLoginId = AndroidUtil.getZjLoginId(mView);
        String zjSessionId = AndroidUtil.getZjSessionId(mView);
        mModel.getJnTransferRecords(zjLoginId, zjSessionId, page, "20", new HttpResultCallback<JnAccountRecordEntity>(JnAccountRecordEntity.class) {
            @Override
            public void getData(JnAccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }

            /**
             * 处理获取到的数据
             */
            private void handleRecords(JnAccountRecordEntity data) {
                // As with Lx, a response without a list leaves the view untouched.
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                } else {
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.showZjRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    /**
     * Same Lx request as loadLxRecords. The page is passed to appendZjRecords.
     */
    @Override
    public void loadMoreLxRecords(final int page) {
        String lxLoginId = AndroidUtil.getLxLoginId(mView);
        String lxSessionId = AndroidUtil.getLxSessionId(mView);
        // The same Lx request as the first-page method; only the view method handling the reply
        // differs.
        mModel.getJnAccountRecords(lxLoginId, lxSessionId, page, "20", new HttpResultCallback<JnAccountRecordEntity>(JnAccountRecordEntity.class) {
            @Override
            public void getData(JnAccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }

            /**
             * 处理获取到的数据
             */
            private void handleRecords(JnAccountRecordEntity data) {
                // A response without a list is ignored, as in loadLxRecords.
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                } else {
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.appendZjRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    /**
     * Same Zj request as loadZjRecords. The page is appended instead of replacing the list.
     */
    @Override
    public void loadMoreZjRecords(final int page) {
        String zjLoginId = AndroidUtil.getZjLoginId(mView);
        String zjSessionId = AndroidUtil.getZjSessionId(mView);
        // The same Zj request as loadZjRecords.
        mModel.getJnTransferRecords(zjLoginId, zjSessionId, page, "20", new HttpResultCallback<JnAccountRecordEntity>(JnAccountRecordEntity.class) {
            @Override
            public void getData(JnAccountRecordEntity data) {
                handleRecords(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopRefreshAndLoad();
            }

            /**
             * 处理获取到的数据
             */
            private void handleRecords(JnAccountRecordEntity data) {
                if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().getPayMsgList() == null) {
                } else {
                    // A page with rows advances the offset by its size, for example 20 + 20 = 40.
                    int positon = page + data.getData().getData().getPayMsgList().size();
                    mView.appendZjRecords(data, positon);
                }

            }

            @Override
            public void netConnectError() {
                mView.stopRefreshAndLoad();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Cancels every pending request tagged with the view, whichever of the three sources it
        // targets.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
