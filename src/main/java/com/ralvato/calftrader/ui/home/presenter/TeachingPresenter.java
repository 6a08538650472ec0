package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.contract.TeachingContract;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.model.TeachingModel;
import com.ralvato.calftrader.ui.home.bean.TeachingEntity;
import com.zhy.http.okhttp.OkHttpUtils;

public class TeachingPresenter extends TeachingContract.TeachingPresenter {
    private TeachingActivity activity;

    public TeachingPresenter(TeachingActivity activity) {
        setVM(activity, new TeachingModel());
        this.activity = activity;

    }


    @Override
    public void loadTeaching() {
        ((TeachingContract.TeachingModel) mModel).requestTeaching(new HttpResultCallback(TeachingEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleTeaching((TeachingEntity) entity);
            }

            public void handleTeaching(TeachingEntity entity) {
                // The view receives only the inner data object, two levels below the parsed
                // entity.
                TeachingEntity.DataBeanX.DataBean data = entity.getData().getData();
                mView.showTeaching(data);


            }

            @Override
            public void showExtraOp(String msg) {
                // Messages from the callback's extra-operation path are shown as a toast.
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.netError();

            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Drops OkHttp requests tagged with the activity, which is also the object passed to
        // requestTeaching.
        OkHttpUtils.getInstance().cancelTag(activity);

    }


}
