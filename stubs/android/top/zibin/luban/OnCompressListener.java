/*
 * Stand-in (written for this build) for top.zibin.luban.OnCompressListener of Luban 1.0.9, which no
 * package registry serves. All three are called on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** The compressed JPEG file. */
    void onSuccess(File file);

    void onError(Throwable e);
}
