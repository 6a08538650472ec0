/*
 * Pages through transfer records for the fragment, asking for 20 records at a time with the LX
 * login id as customer number and the LX session id as token. loadRecords and loadMoreRecords send
 * the same query. They differ only in the view method that gets the page, showRecords for a first
 * or fresh load and showMoreRecords for appending. Each one also computes the offset for the next
 * call, and the fragment is expected to feed that offset back in. Server messages are toasted, and
 * any failure ends the view's loading state.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.JnAccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.JnAccountRecordContract;
import com.ralvato.calftrader.ui.payment.fragment.LxTransferRecordFragment;
import com.ralvato.calftrader.ui.payment.request.AccountRecordRequest;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxTransferRecordPresenter extends JnAccountRecordContract.Presenter {
    private LxTransferRecordFragment fragment;

    public LxTransferRecordPresenter(LxTransferRecordFragment fragment){
        setVM(fragment, new AccountRecordRequest());
        this.fragment = fragment;
    }

    @Override
    public void loadRecords(final int start) {
        // Both ids come from the fragment's activity, so calling this after the fragment is
        // detached cannot find them.
        String custNo = AndroidUtil.getLxLoginId(fragment.getActivity());
        String token = AndroidUtil.getLxSessionId(fragment.getActivity());
        // Page size is fixed at 20. The server may still return fewer records.
        String recCnt = "20";
        mModel.queryJnRecords(custNo, token, start, recCnt, new HttpResultCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleRecords((JnAccountRecordEntity) data);
            }

            public void handleRecords(JnAccountRecordEntity data) {
                if (data != null && data.getData() != null && data.getData().getData().getPayMsgList() != null) {
                    // The next offset counts the records actually returned. For example, start 0
                    // with 20 records gives 20, and a later call at 20 returning 7 gives 27. When
                    // the list is null the view is not called at all.
                    int nextStart = start + data.getData().getData().getPayMsgList().size();
                    mView.showRecords(data,nextStart);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopLoading();
            }

            @Override
            public void netConnectError() {
                mView.stopLoading();
            }
        }, fragment);
    }

    /**
     * Same query and offset rule as loadRecords, but the result goes to showMoreRecords so the
     * view can append rather than replace.
     */
    @Override
    public void loadMoreRecords(final int start) {
        String custNo = AndroidUtil.getLxLoginId(fragment.getActivity());
        String token = AndroidUtil.getLxSessionId(fragment.getActivity());
        String recCnt = "20";
        mModel.queryJnRecords(custNo, token, start, recCnt, new HttpResultCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleRecords((JnAccountRecordEntity) data);
            }

            public void handleRecords(JnAccountRecordEntity data) {
                if (data != null && data.getData() != null && data.getData().getData().getPayMsgList() != null) {
                    int size = data.getData().getData().getPayMsgList().size();
                    int nextStart = start + size;
                    mView.showMoreRecords(data,nextStart);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.stopLoading();
            }

            @Override
            public void netConnectError() {
                mView.stopLoading();
            }
        }, fragment);
    }

    @Override
    public void cancel() {
        // This tag is the fragment's context, not the fragment object that the queries pass to the
        // model.
        OkHttpUtils.getInstance().cancelTag(fragment.getContext());
    }
}
