/*
 * Declares the roles for the discovery ranking screen. The model fetches the ranking and sends
 * follow requests, and the view shows the ranking's DataBeanX and the follow result.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RankEntity;

public interface DiscoveryRankContract {
    public interface DiscoveryRankModel extends BaseModel {
        /**
         * Ranking data comes back through an untyped HttpCallback, but requestAttention uses a
         * typed HttpResultCallback of CircleHomeAttention.
         */
        void requestRank(String userId, HttpCallback httpCallback, DiscoveryRankActivity activity);

        void requestAttention(String token, String userId, HttpResultCallback<CircleHomeAttention> httpResultCallback, DiscoveryRankActivity activity);
    }

    public interface DiscoveryRankView extends BaseView {
        void showAttention(CircleHomeAttention circleHomeAttention);

        void showRank(RankEntity.DataBeanX dataBeanX);
    }

    /**
     * Declared static; nested types in an interface are already static, so the modifier does not
     * change behaviour.
     */
    public abstract static class DiscoveryRankPresenter extends BasePresenter<DiscoveryRankView, DiscoveryRankModel> {
        public abstract void loadRank();

        /**
         * Takes a single String argument.
         */
        public abstract void loadRankDetail(String s);
    }
}
