/*
 * Builds, in code, a white overlay with a centered column holding a failure image, a progress
 * spinner and a message. It switches the overlay between a loading state and a failed state. The
 * mFailed flag ties the two together: a tap does something only after failed or failedWithPic, and
 * it then returns to loading before calling the subclass's reload.
 */
package com.ralvato.calftrader.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvato.calftrader.R;

/**
 * 加载页：加载中显示进度，失败时显示提示（可带图片），失败后点击重新加载
 */
public abstract class LoadingPage extends FrameLayout {

    private static final String LOADING_TEXT = "加载中...";
    private static final String FAILED_TEXT = "网络不给力，点击重新加载";

    private final ProgressBar mProgressBar;
    private final ImageView mFailedImage;
    private final TextView mMessageView;
    private boolean mFailed;

    public LoadingPage(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the page are consumed here and do not reach the views underneath.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFailedImage = new ImageView(context);
        mFailedImage.setImageResource(R.drawable.load_failed);
        content.addView(mFailedImage);

        mProgressBar = new ProgressBar(context);
        content.addView(mProgressBar);

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(0, 20, 0, 0);
        content.addView(mMessageView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFailed) {
                    // Switching to loading first clears mFailed, so further taps during the reload
                    // are ignored until failed is called again.
                    loading();
                    reload(getContext());
                }
            }
        });
        loading();
    }

    /**
     * 失败后点击时调用
     */
    protected abstract void reload(Context context);

    public void loading() {
        mFailed = false;
        mFailedImage.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mMessageView.setText(LOADING_TEXT);
    }

    public void failed(String message) {
        mFailed = true;
        // The image is hidden here; failedWithPic shows it again after this call.
        mFailedImage.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mMessageView.setText(message);
    }

    public void failed(int messageId) {
        failed(getContext().getString(messageId));
    }

    public void failedWithPic() {
        // Must call failed before showing the image, because failed hides it.
        failed(FAILED_TEXT);
        mFailedImage.setVisibility(VISIBLE);
    }
}
