/*
 * Supplies a recharge activity with available funds and recharge product options for three account
 * kinds, Lx, Zjwl and Hg, through a PaymentModel. The funds methods pass the inner data object to
 * showAllowance. The product methods turn each entry into a map keyed rechargeMoney and rechargeId
 * and hand the list to the activity's setProductList. Lx and Zjwl requests report errors through
 * onLoadFailed, while Hg requests ignore them. cancel() drops pending requests, which all pass
 * mView to the model.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.bean.ZjwlProduct;
import com.ralvato.calftrader.ui.payment.contract.RechargeContract;
import com.ralvato.calftrader.ui.payment.request.PaymentModel;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值页面的 Presenter：各账户可用资金与充值产品
 */

public class RechargePresenter2 extends RechargeContract.RechargeBasePresenter {

    public RechargePresenter2(RechargeActivity context) {
        // Binds the activity as mView and a new PaymentModel as mModel; every method below relies
        // on both.
        setVM(context, new PaymentModel());
    }

    @Override
    public void checkLxRechargeAllowed() {
        // The access token is read with the activity as context and sent along with the constant
        // "1".
        String accessToken = AndroidUtil.getToken(mView);
        mModel.fetchAllowByType(mView, accessToken, "1", new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity result) {
                handleAllowance((AllowBean) result);
            }

            private void handleAllowance(AllowBean allowBean) {
                AllowBean.DataBeanX.DataBean data = allowBean.getData().getData();
                mView.showAllowance(data);
            }

            @Override
            public void showExtraOp(String msg) {
                // Server message and network failure are handled alike, with only onLoadFailed and
                // no toast.
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void checkZjwlRechargeAllowed() {
        String accessToken = AndroidUtil.getToken(mView);
        // Same handling as checkLxRechargeAllowed, but the request goes through fetchAllowByConstant.
        mModel.fetchAllowByConstant(mView, accessToken, "1", new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity result) {
                handleAllowance((AllowBean) result);
            }

            private void handleAllowance(AllowBean allowBean) {
                AllowBean.DataBeanX.DataBean data = allowBean.getData().getData();
                mView.showAllowance(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void loadLxRechargeOptions() {
        mModel.fetchLxProducts(mView, new HttpResultCallback(LxProduct.class) {

            @Override
            public void getData(BaseEntity result) {
                handleLxProducts((LxProduct) result);
            }

            private void handleLxProducts(LxProduct lxProduct) {
                // Every nesting level is null-checked, so an incomplete response leaves the
                // product list unchanged and reports no failure.
                if(lxProduct!=null&&lxProduct.getData()!=null&&lxProduct.getData().getData()!=null
                        &&lxProduct.getData().getData().getData()!=null){
                    List<Map<String,String>> lists=new ArrayList<>();
                    // Example: two entries with recharge money 100 and 200 give two maps in the
                    // same order, each map holding that money value and the entry's Jn recharge
                    // id.
                    for(int i=0;i<lxProduct.getData().getData().getData().size();i++){
                        List<LxProduct.DataBeanXX.DataBeanX.DataBean> datas=lxProduct.getData().getData().getData();
                        Map<String,String> map=new HashMap<String, String>();
                        map.put("rechargeMoney",datas.get(i).getRechargeMoney());
                        map.put("rechargeId",datas.get(i).getJnRechargeId());
                        // Each map holds just two strings, so other fields of an entry do not
                        // reach the activity.
                        lists.add(map);
                    }
                    ((RechargeActivity)mView).setProductList(lists);
                }

            }

            @Override
            public void showExtraOp(String msg) {
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void loadZjwlRechargeOptions() {
        mModel.fetchZjwlProducts(mView, new HttpResultCallback(ZjwlProduct.class) {
            @Override
            public void getData(BaseEntity result) {
                handleZjwlProducts((ZjwlProduct) result);
            }

            private void handleZjwlProducts(ZjwlProduct zjwlProduct) {
                // Same flattening as the Lx options, applied to the ZjwlProduct types; the result
                // replaces whatever list the activity showed.
                if(zjwlProduct!=null&&zjwlProduct.getData()!=null&&zjwlProduct.getData().getData()!=null
                        &&zjwlProduct.getData().getData().getData()!=null){
                    List<Map<String,String>> lists=new ArrayList<>();
                    for(int i=0;i<zjwlProduct.getData().getData().getData().size();i++){
                        List<ZjwlProduct.DataBeanXX.DataBeanX.DataBean> datas=zjwlProduct.getData().getData().getData();
                        Map<String,String> map=new HashMap<String, String>();
                        map.put("rechargeMoney",datas.get(i).getRechargeMoney());
                        map.put("rechargeId",datas.get(i).getJnRechargeId());
                        lists.add(map);
                    }
                    ((RechargeActivity)mView).setProductList(lists);
                }

            }

            @Override
            public void showExtraOp(String msg) {
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void checkHgRechargeAllowed() {
        // Unlike the Lx and Zjwl checks, this call sends no token, and its empty error callbacks
        // leave the view unaware of a failure.
        mModel.fetchAllow(mView, new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity result) {
                handleAllowance((AllowBean) result);
            }

            private void handleAllowance(AllowBean allowBean) {
                AllowBean.DataBeanX.DataBean data = allowBean.getData().getData();
                mView.showAllowance(data);
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    @Override
    public void loadHgRechargeOptions() {
        mModel.fetchHgProducts(mView, new HttpResultCallback(HgProduct.class) {
            @Override
            public void getData(BaseEntity result) {
                handleHgProducts((HgProduct) result);
            }

            private void handleHgProducts(HgProduct hgProduct) {
                if(hgProduct!=null&&hgProduct.getData()!=null&&hgProduct.getData().getData()!=null
                        &&hgProduct.getData().getData().getData()!=null){
                    List<Map<String,String>> lists=new ArrayList<>();
                    for(int i=0;i<hgProduct.getData().getData().getData().size();i++){
                        List<HgProduct.DataBeanXX.DataBeanX.DataBean> datas=hgProduct.getData().getData().getData();
                        Map<String,String> map=new HashMap<String, String>();
                        map.put("rechargeMoney",datas.get(i).getRechargeMoney());
                        // Hg entries supply rechargeId directly instead of a Jn id, but the map
                        // key is the same, so the activity reads all three lists alike.
                        map.put("rechargeId",datas.get(i).getRechargeId());
                        lists.add(map);
                    }
                    ((RechargeActivity)mView).setProductList(lists);
                }

            }

            // Both error callbacks are empty, so a failed Hg product load keeps the previous list
            // with no message.
            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    @Override
    public void cancel() {
        // Cancels every pending call tagged with the activity, covering all six fetch methods
        // above.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
