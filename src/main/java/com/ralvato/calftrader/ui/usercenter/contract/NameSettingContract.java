/*
 * Contract for the nickname screen: the view is told when the name is saved, or shows an error.
 */
package com.ralvato.calftrader.ui.usercenter.contract;

/**
 * 昵称设置
 */
public interface NameSettingContract {

    interface NameSettingView {
        /**
         * Receives the saved name so the view can display it.
         */
        void onNameSaved(String mobileName);

        void netError();

        void showToast(String msg);
    }
}
