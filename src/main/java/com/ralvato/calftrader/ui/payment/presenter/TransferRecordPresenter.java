/*
 * Presenter that pages through transfer records for HgTransferRecordFragment: loadRecords fetches
 * a first batch and loadMoreRecords the next, both asking TransferRecordRequest for 20 rows
 * between st and et. Each sends the stored Hg token together with the caller's token, and on
 * success reports pageNo plus the number of rows returned. Any missing response level, server
 * message or network error ends in onLoadFailed.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.TransferRecordContract;
import com.ralvato.calftrader.ui.payment.fragment.HgTransferRecordFragment;
import com.ralvato.calftrader.ui.payment.request.TransferRecordRequest;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class TransferRecordPresenter extends TransferRecordContract.Presenter {

    private HgTransferRecordFragment fragment;

    public TransferRecordPresenter(HgTransferRecordFragment fragment) {
        super();
        setVM(fragment, new TransferRecordRequest());
        this.fragment = fragment;
    }

    @Override
    public void loadRecords(String token, int pageNo, String st, String et) {
        // The pay token is read from the fragment's activity on every call, separate from the
        // token argument.
        String payToken = AndroidUtil.getHgToken(fragment.getActivity());
        // Page size is fixed at the string 20.
        mModel.queryRecords(payToken, token, pageNo, "20", st, et, new HttpResultCallback<AccountRecordEntity>(AccountRecordEntity.class) {
            @Override
            public void getData(AccountRecordEntity baseEntity) {
                AccountRecordEntity result = (AccountRecordEntity) baseEntity;
                handleRecords(result);
            }

            public void handleRecords(AccountRecordEntity result) {
                // Each level is checked in order so a partial response never reaches the view; an
                // empty list passes and still counts as success.
                if (result == null
                        || result.getData() == null
                        || result.getData().getData() == null
                        || result.getData().getData().getPayMsgList() == null) {

                    mView.onLoadFailed();
                    return;
                }
                // Next offset: for pageNo 0 and 20 rows this gives 20; for pageNo 20 and 7 rows,
                // 27.
                int currPageNum = pageNo + result.getData().getData().getPayMsgList().size();
                mView.showRecords(result, currPageNum);

            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }

        }, fragment);
    }

    @Override
    public void loadMoreRecords(String token, int pageNo, String st, String et) {
        String payToken = AndroidUtil.getHgToken(fragment.getActivity());
        mModel.queryRecords(payToken, token, pageNo, "20", st, et, new HttpResultCallback<AccountRecordEntity>(AccountRecordEntity.class) {
            @Override
            public void getData(AccountRecordEntity baseEntity) {
                AccountRecordEntity result = (AccountRecordEntity) baseEntity;
                handleRecords(result);
            }

            public void handleRecords(AccountRecordEntity result) {
                if (result == null
                        || result.getData() == null
                        || result.getData().getData() == null
                        || result.getData().getData().getPayMsgList() == null) {

                    mView.onLoadFailed();
                    return;
                }
                // Same arithmetic as loadRecords, split in two steps: pageNo 40 with 12 rows gives
                // 52.
                int currPageNum = result.getData().getData().getPayMsgList().size();
                currPageNum = pageNo + currPageNum;
                // Differs from loadRecords only in calling showMoreRecords instead of showRecords.
                mView.showMoreRecords(result, currPageNum);

            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }

        }, fragment);
    }

    @Override
    public void cancel() {
        // Cancels by the fragment, which is the tag the requests above are sent with.
        OkHttpUtils.getInstance().cancelTag(fragment);

    }
}
