/*
 * Builds the app's dialogs from layout resources: a loading dialog, a province and city picker, an
 * image-upload progress dialog and a two-button dialog. The city picker keeps its two wheels in
 * static fields so updateCities can refill the city wheel whenever the province wheel turns. It
 * reads province and city lists from the AddressController singleton. The upload dialog likewise
 * keeps its dialog, progress view and caption in static fields, so setProgress updates the most
 * recently built one, and building a new one dismisses the previous. The picker and the two-button
 * dialog are shown here; the loading and upload dialogs are returned for the caller to show.
 */
package com.ralvato.calftrader.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.widget.TasksCompletedView;
import com.ralvato.calftrader.utils.controller.AddressController;
import com.ralvato.calftrader.widget.wheelview.ArrayWheelAdapter;
import com.ralvato.calftrader.widget.wheelview.OnWheelChangedListener;
import com.ralvato.calftrader.widget.wheelview.WheelView;

/**
 * Dialog生产工具类
 */
public class DialogUtils {


    /**
     * 注册
     */
    public static final int Type_Register = 2;

    /**
     * 登录
     */
    public static final int Type_Login = 1;

    /**
     * 忘记密码
     */
    public static final int Type_Forget = 3;

    /**
     * 提现
     */
    public static final int Type_Withdraw = 4;
    /**
     * Wheels of the most recent city picker, shared with updateCities and replaced each time
     * showChooseCityDialog runs.
     */
    private static WheelView provice;
    private static WheelView city;

    /**
     * 创建公共的加载Dialog
     *
     * @param context
     * @return
     */
    public static Dialog buildCommonLoading(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog_2_button);
        View v = LayoutInflater.from(context).inflate(R.layout.common_loading, null);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_loading);

        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(v);

        // Neither the back key nor an outside touch closes it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * On confirm, the listener gets the province at the first wheel's position and the city at the
     * second wheel's position.
     */
    public static void showChooseCityDialog(final Context context, final DialogChooseCityListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ProvinceDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose_city, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleText = (TextView) v.findViewById(R.id.dialog_choose_city_titler);
        TextView rightBtn = (TextView) v.findViewById(R.id.dialog_choose_city_left_btn);

         provice = (WheelView) v.findViewById(R.id.wv_chose_provice);
         city = (WheelView) v.findViewById(R.id.wv_chose_city);

        // 设置能显示的最多的行数
        provice.setVisibleItems(3);
        city.setVisibleItems(3);

        // 创建省市列表数据
        AddressController.getInstance().parserXML(context);
        // 设置省份列表数据
        provice.setViewAdapter(new ArrayWheelAdapter<>(context, AddressController.getInstance().provinceDatas));

        // 初始化城市列表
        updateCities(context);

        // 设置省份滚动时更新城市列表
        OnWheelChangedListener listener1 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldVaule, int newValue) {
                // Only a province change refills the city wheel; the city wheel shares this
                // listener, but its own turns are ignored here.
                if (wheel == provice) {
                    updateCities(context);
                }
            }
        };
        provice.addChangingListener(listener1);
        city.addChangingListener(listener1);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the wheel positions are read and reported.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_choose_city_left_btn:
                        // For example, province index 2 with city index 0 reports provinceDatas[2]
                        // and that province's first city. A province with no entry in
                        // citisDatasMap reports an empty city.
                        int pCurrent = provice.getCurrentItem();
                        // The chosen province is also stored on the shared AddressController
                        // singleton, besides being passed to the listener.
                        AddressController.getInstance().currentProviceName = AddressController.getInstance().provinceDatas[pCurrent];
                        String[] cities = AddressController.getInstance().citisDatasMap.get(AddressController.getInstance().currentProviceName);

                        // 没有城市数据的省份，城市传空字符串
                        listener.onClick(AddressController.getInstance().currentProviceName ,cities == null ? "" : cities[city.getCurrentItem()]);

                        break;
                }
            }
        });

        v.setLayoutParams(layoutParams);
        rightBtn.setText("确定");
        titleText.setText("请选择省市:");
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private static void updateCities(Context context) {
        // Finds the cities of the province at the wheel's current index. A province missing from
        // citisDatasMap gets one empty entry, so the city wheel always has at least one item.
        int pCurrent = DialogUtils.provice.getCurrentItem();
        AddressController.getInstance().currentProviceName = AddressController.getInstance().provinceDatas[pCurrent];
        String[] cities = AddressController.getInstance().citisDatasMap.get(AddressController.getInstance().currentProviceName);
        if (cities == null) {
            cities = new String[] { "" };
        }
        DialogUtils.city.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // Resets to the first city because the old index may be past the end of the new list.
        DialogUtils.city.setCurrentItem(0);
    }

    private static Dialog sUploadDialog = null;
    public static TasksCompletedView taskv_ProgressBar;
    private static TextView tv_dialog_progress;

    public static Dialog buildUploadImageDialog(Context context, String tip, int max) {
        // Dismisses any earlier upload dialog first, so the static fields track only this one.
        isDialogShowing();

        // xml布局文件
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_image_upload, null);

        // Dialog的xml控件
        taskv_ProgressBar  = (TasksCompletedView)view. findViewById(R.id.progressBar);
        // The max argument is passed to setProgress as the starting progress, not set as a
        // maximum.
        taskv_ProgressBar.setProgress(max);

        tv_dialog_progress  = (TextView)view.findViewById(R.id.tv_dialog_progress_content);
        // A null or empty tip shows the default uploading text; otherwise "..." is appended, so a
        // tip of "上传" shows "上传...".
        tv_dialog_progress.setText(TextUtils.isEmpty(tip) ? ("正在上传" + "...") : tip + "...");

        // Dialog
        sUploadDialog = new Dialog(context, R.style.upload_image_dialog);
        sUploadDialog.setContentView(view);
        sUploadDialog.setCancelable(true);
        // The back key can cancel it, but outside touches cannot.
        sUploadDialog.setCanceledOnTouchOutside(false);

        return sUploadDialog;
    }

    /**
     * Updates the dialog built by the latest buildUploadImageDialog call. The caption view is used
     * without a null check, so this must run after that call. For example, a count of 3 shows
     * "正在上传第3张图片...".
     */
    public static void setProgress(int progress,int count) {
        if(taskv_ProgressBar != null){
            taskv_ProgressBar.setProgress(progress);
        }
        tv_dialog_progress.setText("正在上传第"+count+"张图片...");
    }

    /**
     * Dismisses and forgets the tracked upload dialog if there is one, and does nothing if none
     * has been built.
     */
    private static void isDialogShowing() {
        if (sUploadDialog != null) {
            sUploadDialog.dismiss();
            sUploadDialog = null;
        }
    }

    /**
     * 显示2个按钮的Dialog
     *
     * @param context         当前context
     * @param title           标题
     * @param content         内容
     * @param leftBtn         左按钮文字
     * @param rightBtn        右按钮文字
     * @param cancelOutSide   点击dialog外区域能否取消dialog
     * @param listener        按钮监听
     */
    public static void show2ButtonDialog(final Context context, String title, String content, String leftBtn,
                                         String rightBtn, boolean cancelOutSide, final DialogClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialog_2_button);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_2_btn, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 获取控件
        TextView contentText = (TextView) v.findViewById(R.id.dialog_tv_content);
        Button leftBtn1 = (Button) v.findViewById(R.id.dialog_btn_left);
        Button rightBtn1 = (Button) v.findViewById(R.id.dialog_btn_right);

        // Each button calls its listener method and then dismisses the dialog. The listener is
        // called without a null check, so it must be given.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_btn_left:
                        listener.onLeftClick();
                        break;

                    case R.id.dialog_btn_right:
                        listener.onRightClick();
                        break;
                }
                dialog.dismiss();
            }
        };

        leftBtn1.setOnClickListener(l);
        rightBtn1.setOnClickListener(l);

        v.setLayoutParams(layoutParams);
        // Empty button texts keep the layout's default labels; empty content hides the content
        // view entirely.
        if (!TextUtils.isEmpty(leftBtn)) {
            leftBtn1.setText(leftBtn);
        }
        if (!TextUtils.isEmpty(rightBtn)) {
            rightBtn1.setText(rightBtn);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        contentText.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        // The back key always cancels; an outside touch cancels only when cancelOutSide is true.
        dialog.setCanceledOnTouchOutside(cancelOutSide);
        dialog.show();
    }
}
