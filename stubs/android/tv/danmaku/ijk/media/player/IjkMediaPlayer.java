/*
 * Plain stand-in (written for this build) for tv.danmaku.ijk.media.player.IjkMediaPlayer of
 * ijkplayer (native video player, not served by any registry). It loads no native code and shows
 * nothing; it only keeps the player's state so the live screen's code runs: prepareAsync becomes
 * prepared on the main looper, start() before that plays once prepared (as the real player does),
 * pause/reset/release move the state on.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer {

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, END }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private boolean startWhenPrepared;
    private SurfaceHolder display;
    private boolean screenOnWhilePlaying;

    public IjkMediaPlayer() {
    }

    /** The real player loads its native libraries here; there are none to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /**
     * Does nothing in this stub. In ijkplayer this native call starts profiling the named native
     * library.
     */
    public static void native_profileBegin(String libName) {
    }

    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        state = State.INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        updateKeepScreenOn();
    }

    public void setAudioStreamType(int streamType) {
        // no sound is played
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        updateKeepScreenOn();
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING) {
                    return; // reset or released meanwhile
                }
                state = State.PREPARED;
                if (startWhenPrepared) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == State.PREPARING) {
            startWhenPrepared = true;
        } else if (state == State.PREPARED || state == State.PAUSED || state == State.STARTED) {
            state = State.STARTED;
        }
        updateKeepScreenOn();
    }

    public void pause() {
        startWhenPrepared = false;
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
        updateKeepScreenOn();
    }

    public void reset() {
        startWhenPrepared = false;
        if (state != State.END) {
            state = State.IDLE;
        }
        updateKeepScreenOn();
    }

    public void release() {
        startWhenPrepared = false;
        state = State.END;
        updateKeepScreenOn();
        display = null;
    }

    private void updateKeepScreenOn() {
        if (display != null && screenOnWhilePlaying) {
            display.setKeepScreenOn(state == State.STARTED);
        }
    }
}
