/*
 * Presenter for the user-center fragment: it loads the user's circle summary and offers a dialog
 * for calling customer service. fetchData sends the stored token and customer id through
 * UserCenterModelImpl and forwards the parsed CircleMineItem to the view's showMineItem.
 * contactService builds and shows a two-button dialog, and dials the number only when the call
 * permission is already granted. cancel drops the requests tagged with the fragment.
 */
package com.ralvato.calftrader.ui.user.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class UserCenterPresenterImpl extends UserCenterContract.UserCenterPresenter {
    private UserCenterFragment fragment;

    /**
     * setVM wires the fragment as the view and a new model; the fragment is also kept for context
     * and strings.
     */
    public UserCenterPresenterImpl(UserCenterFragment activity) {
        setVM(activity, new UserCenterModelImpl());
        fragment = activity;
    }

    @Override
    public void fetchData() {
        // Token and customer id are read through the fragment's host activity, so this must run
        // while the fragment is attached.
        mModel.requestData(fragment, AndroidUtil.getToken(fragment.getActivity()), AndroidUtil.getCustomerId(fragment.getActivity()), new HttpResultCallback(CircleMineItem.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                showCircleMine((CircleMineItem) baseEntity);
            }

            @Override
            public void showExtraOp(String response) {
                mView.showToast(response);
            }

            // A network failure both shows a toast and calls netError, so the view can show its
            // error state.
            @Override
            public void netConnectError() {
                mView.showToast(fragment.getString(R.string.net_err));
                mView.netError();
            }

            public void showCircleMine(CircleMineItem data) {
                mView.showMineItem(data);
            }
        });
    }

    @Override
    public void contactService() {
        // The dialog is themed with dialog_2_button and filled from dialog_callphone; the left
        // button only dismisses it.
        final Dialog bottomDialog = new Dialog(fragment.getActivity(), R.style.dialog_2_button);
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_callphone, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogTvContent = (TextView) contentView.findViewById(R.id.dialog_tv_content);
        dialogTvContent.setText(fragment.getString(R.string.conform_call_phone, "4001234567"));
        contentView.findViewById(R.id.dialog_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.dialog_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // If CALL_PHONE is not held, this tap only requests the permission with request
                // code 8908, and the result goes to the host activity. Nothing is dialled, so the
                // user has to tap again after granting.
                if (ActivityCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, 8908);
                } else {
                    // ACTION_CALL places the call directly without the dialler, which is why the
                    // permission check comes first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                    fragment.startActivity(intent);
                }
            }
        });
        // Full-width, wrap-height params are set on the content view before it becomes the
        // dialog's content.
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setContentView(contentView);
        // The dialog can be closed with back or by touching outside it, as well as with either
        // button.
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(fragment);

    }
}
