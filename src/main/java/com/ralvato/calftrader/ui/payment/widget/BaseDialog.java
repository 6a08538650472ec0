/*
 * Builds a password-entry dialog and wraps it in a small handle that can show or cancel it.
 * PasswordDialog inflates the layout and wires the cancel icon, the forgot-password link and the
 * confirm button. Its create() returns a BaseDialog that shares the same Dialog instance. The
 * confirm button starts disabled and is enabled only while the code input holds exactly six
 * characters. On click, the typed text goes to the caller's OnButtonClickListener.
 */
package com.ralvato.calftrader.ui.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnButtonClickListener;
import com.ralvato.calftrader.base.callback.OnForgetPasswordClickListener;

public class BaseDialog {
    /**
     * Kept only to reach its Dialog, so calling create() twice gives two handles that show and
     * cancel the same dialog.
     */
    private final PasswordDialog builder;

    public BaseDialog(PasswordDialog builder) {
        this.builder = builder;
    }

    public void show() {
        builder.dialog.show();
    }

    /**
     * Uses cancel(), which also fires any cancel listener before dismissing, matching the cancel
     * icon below.
     */
    public void dismiss() {
        builder.dialog.cancel();
    }

    public static class PasswordDialog {
        private Dialog dialog;

        public PasswordDialog(Context context, String platform, OnButtonClickListener onButtonClickListener, OnForgetPasswordClickListener onForgetPasswordClickListener) {
            this.dialog = new Dialog(context, R.style.DateDialog);
            View view = View.inflate(context, R.layout.dialog_password, null);
            TextView tvForgetPassword = (TextView) view.findViewById(R.id.tv_forget_password);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            btnConfirm.setEnabled(false);
            ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
            TextView tvBourseName = (TextView) view.findViewById(R.id.tv_bourse_name);
            // Only these two platform codes set a title; any other value, including null, keeps
            // the layout's text, and the constant-first equals keeps null from throwing.
            if ("ZJWL".equals(platform)) {
                tvBourseName.setText("中金物联提现");
            } else if ("LX".equals(platform)) {
                tvBourseName.setText("华凝商城提现");
            }
            final VerificationCodeInput verificationInput = (VerificationCodeInput) view.findViewById(R.id.edt_password);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw input text; while fewer or more than six characters are
                    // typed, the disabled button never reaches this.
                    onButtonClickListener.onButtonClick(verificationInput.getText());
                }
            });
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            tvForgetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onForgetPasswordClickListener.onForgetPasswordClick();
                }
            });
            verificationInput.setOnTextWatcher(new VerificationCodeInput.OnTextChangeListener() {
                @Override
                public void onTextChanged(String content) {
                    // For example, five characters disable the button, the sixth enables it and a
                    // seventh disables it again; the selected state is kept in step with enabled.
                    if (TextUtils.isEmpty(content) || content.length() != 6) {
                        btnConfirm.setSelected(false);
                        btnConfirm.setEnabled(false);
                    } else {
                        btnConfirm.setSelected(true);
                        btnConfirm.setEnabled(true);
                    }
                }
            });
            dialog.setContentView(view);
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }
    }
}
