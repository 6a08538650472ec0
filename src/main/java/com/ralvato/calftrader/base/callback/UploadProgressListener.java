/*
 * Upload callbacks: the bytes sent so far, success with a byte array, and an error with no
 * arguments.
 */
package com.ralvato.calftrader.base.callback;

public interface UploadProgressListener {
    void onProgress(long currentBytes);

    void onSucceed(byte[] data);

    void onError();
}
