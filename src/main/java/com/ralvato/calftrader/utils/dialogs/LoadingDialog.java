/*
 * Dialog that shows a loading image. It inflates the loading layout and passes the image view,
 * with all 32 frame drawables, to an a_2 object. It then sizes the content to wrap its view. The
 * back key can cancel it, but touching outside cannot.
 */
package com.ralvato.calftrader.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.header.a_2;

/**
 * 加载内容弹框
 */
public class LoadingDialog extends Dialog {
    // 加载动画的帧图片
    private final static int[] loadingPics = {R.drawable.loadingimg_1, R.drawable.loadingimg_2, R.drawable.loadingimg_3, R.drawable.loadingimg_4,
            R.drawable.loadingimg_5, R.drawable.loadingimg_6, R.drawable.loadingimg_7, R.drawable.loadingimg_8,
            R.drawable.loadingimg_9, R.drawable.loadingimg_10, R.drawable.loadingimg_11, R.drawable.loadingimg_12,
            R.drawable.loadingimg_13, R.drawable.loadingimg_14, R.drawable.loadingimg_15, R.drawable.loadingimg_16,
            R.drawable.loadingimg_17, R.drawable.loadingimg_18, R.drawable.loadingimg_19, R.drawable.loadingimg_20,
            R.drawable.loadingimg_21, R.drawable.loadingimg_22, R.drawable.loadingimg_23, R.drawable.loadingimg_24,
            R.drawable.loadingimg_25, R.drawable.loadingimg_26, R.drawable.loadingimg_27, R.drawable.loadingimg_28,
            R.drawable.loadingimg_29, R.drawable.loadingimg_30, R.drawable.loadingimg_31, R.drawable.loadingimg_32
    };

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView loadingImage = (ImageView) v.findViewById(R.id.image_loading);
        // The image view and the whole frame array go in one chained call on the object that
        // a_2.a() returns, in the array's order.
        a_2 headerView = a_2.a();
        headerView.a(loadingImage, loadingPics).a();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Wrap-content parameters make the dialog only as large as the inflated layout needs.
        setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
