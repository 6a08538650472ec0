/*
 * Plays a live video stream with ijkplayer on a SurfaceView and shows the room's comments, like
 * count and watcher count. LivePresenter fetches these and returns them through the LiveRoomView
 * callbacks. onCreate binds views, sets up the player surface, registers listeners, asks for room
 * data, joins the room and starts a one-second refresh loop; onDestroy stops the loop, releases
 * the player and leaves the room. The player is rebuilt whenever the surface changes, and it is
 * paused and resumed with the activity. The presenter callbacks write comments, liveData and
 * praised, and the refresh task and click handlers read them.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.home.contract.LiveRoomContract;
import com.ralvato.calftrader.ui.home.adapter.LiveCommentAdapter;
import com.ralvato.calftrader.ui.home.bean.LiveComment;
import com.ralvato.calftrader.ui.home.bean.LiveRoomNumber;
import com.ralvato.calftrader.ui.home.bean.LiveSendMsg;
import com.ralvato.calftrader.ui.home.bean.LiveThumpsUp;
import com.ralvato.calftrader.ui.home.presenter.LivePresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * func:直播间页面
 */
public class LiveActivity extends Activity
        implements SurfaceHolder.Callback, LiveRoomContract.LiveRoomView {

    @BindView(R.id.text_watcher_number)
    TextView textWatcherNumber;
    @BindView(R.id.text_watcher_num)
    TextView textWatcherNum;
    @BindView(R.id.layout_live_room)
    LinearLayout layoutLiveRoom;
    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.textInteract)
    TextView textInteract;
    @BindView(R.id.imgThumpsUp)
    ImageView imgThumpsUp;
    @BindView(R.id.textThumpsNumber)
    TextView textThumpsNumber;
    @BindView(R.id.listViewComment)
    ListView listViewComment;
    @BindView(R.id.textSpeak)
    EditText textSpeak;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btn_live_back)
    ImageView btnLiveBack;
    @BindView(R.id.btn_live_fullscreen)
    ImageView btnLiveFullscreen;
    @BindView(R.id.activity_live)
    LinearLayout activityLive;
    @BindView(R.id.layout_live_middle)
    RelativeLayout layoutLiveMiddle;
    @BindView(R.id.layout_live_below)
    LinearLayout layoutLiveBelow;
    /**
     * Whether the back button, fullscreen button and room bar are showing; it starts false and is
     * flipped by taps on the video area.
     */
    public boolean controlsShown;
    /**
     * True while the activity is in landscape with the panels hidden; the fullscreen button uses
     * it to choose which way to switch.
     */
    public boolean fullscreen;
    /**
     * Gates refreshTask: while false the task returns without posting itself again, so the loop
     * stops until it is posted anew.
     */
    public boolean refreshing = true;
    /**
     * Holds the success flag from the most recent thumbs-up reply.
     */
    public boolean praised = false;
    private SurfaceView surfaceView;
    private IjkMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private LiveCommentAdapter commentAdapter;
    /**
     * The last comment list taken from showComment. It stays null until a reply with data arrives,
     * and a reply without data keeps the previous list.
     */
    List<LiveComment.DataBeanX.DataBean.VideoCommentListBean> comments;
    LiveComment.DataBeanX.DataBean liveData;
    private String lastMessage = "";
    /**
     * Built with this activity as its view during field initialisation, before onCreate runs.
     */
    LivePresenter presenter = new LivePresenter(this);
    Handler handler = new Handler();
    public boolean isActive = true;
    private Unbinder unbinder;
    /**
     * Runs on the main thread through handler about every 1000 ms. Each pass asks for room info
     * again and redraws from the data stored so far, scrolling to the last comment (12 comments
     * select position 11).
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) return;
            presenter.loadRoomInfo();
            // Refreshes with whatever data is present now; the reply from loadComments arrives
            // later through showComment.
            commentAdapter.notifyDataSetChanged();
            if (comments != null) listViewComment.setSelection(comments.size() - 1);
            if (liveData != null) textThumpsNumber.setText(liveData.getVideoPraiseCount() + "");
            // Posting itself at the end keeps the loop going; onDestroy removes the pending post.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Makes the same call that refreshTask repeats each second, so the first data arrives without
     * waiting for the loop.
     */
    private void requestComments() {
        presenter.loadRoomInfo();
    }

    private void initCommentList() {
        commentAdapter = new LiveCommentAdapter();
        listViewComment.setAdapter(commentAdapter);
        // A null divider removes the separator lines between comment rows.
        listViewComment.setDivider(null);
    }

    private void initListeners() {
        // Each tap on the video area flips controlsShown and shows or hides the controls to match.
        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!controlsShown) {
                    controlsShown = true;
                    showControls();
                } else {
                    controlsShown = false;
                    hideControls();
                }
            }
        });

        btnLiveBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnLiveFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering fullscreen switches to landscape, hides the comment and bottom panels,
                // resizes the surface and closes the soft keyboard so it does not sit over the
                // video.
                if (!fullscreen) {
                    fullscreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    hidePanels();
                    int width = AndroidUtil.getScreenWidth(LiveActivity.this);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                    // The surface height is set to the screen width read at click time; a reading
                    // of 1080 px makes the surface 1080 px tall.
                    int realHeight = width;
                    params.height = realHeight;
                    surfaceView.setLayoutParams(params);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The system service can be null, so the keyboard is hidden only when a
                    // manager is returned.
                    if (imm != null)
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } else {
                    fullscreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showPanels();
                    AndroidUtil.getScreenWidth(LiveActivity.this);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                    // Leaving fullscreen restores portrait, the panels and a fixed height of 210
                    // dp converted to pixels.
                    params.height = AndroidUtil.dip2px(LiveActivity.this, 210);
                    surfaceView.setLayoutParams(params);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so whitespace-only input is not sent; the field is cleared
                // only when a message goes out.
                String msg = textSpeak.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    presenter.sendComment(msg);
                    textSpeak.setText("");
                }
            }
        });

        imgThumpsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = App.getInstance().getResources();
                Drawable zan_2 = resources.getDrawable(R.mipmap.ic_thumps_up_click);
                Drawable zan_1 = resources.getDrawable(R.mipmap.ic_thumps_up);

                // The request goes out first, but the icon is chosen from praised as set by the
                // previous reply; showThumbsUp updates it only when the new reply arrives.
                presenter.thumbUp();
                if (praised) {
                    imgThumpsUp.setImageDrawable(zan_1);
                } else {
                    imgThumpsUp.setImageDrawable(zan_2);
                }
            }
        });
    }

    private void showPanels() {
        listViewComment.setVisibility(View.VISIBLE);
        layoutLiveMiddle.setVisibility(View.VISIBLE);
        layoutLiveBelow.setVisibility(View.VISIBLE);
    }

    private void hidePanels() {
        listViewComment.setVisibility(View.GONE);
        layoutLiveMiddle.setVisibility(View.GONE);
        layoutLiveBelow.setVisibility(View.GONE);
    }

    private void showControls() {
        btnLiveBack.setVisibility(View.VISIBLE);
        btnLiveFullscreen.setVisibility(View.VISIBLE);
        layoutLiveRoom.setVisibility(View.VISIBLE);
    }

    private void hideControls() {
        btnLiveBack.setVisibility(View.INVISIBLE);
        btnLiveFullscreen.setVisibility(View.INVISIBLE);
        layoutLiveRoom.setVisibility(View.INVISIBLE);
    }

    private void initPlayer() {
        // Loads the native player libraries once per process before any IjkMediaPlayer is created.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView_video);
        surfaceHolder = surfaceView.getHolder();
        // Playback starts from the surface callbacks, not here; the player needs a surface before
        // it can display.
        surfaceHolder.addCallback(this);
    }

    public void preparePlayer() {
        // Any existing player is released first, so only one IjkMediaPlayer holds the surface;
        // preparation runs asynchronously, and any exception is only printed.
        releasePlayer();
        try {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setDataSource(ApiUrls2.LiveApi.liveStreamUrl());
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComment(LiveComment bean) {
        // Stored data changes only when the whole chain down to the inner data is present;
        // otherwise the earlier list and count stay on screen.
        if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
            comments = bean.getData().getData().getVideoCommentList();
            liveData = bean.getData().getData();
        }
        if (comments != null) {
            commentAdapter.setDatas(comments);
        }
        if (liveData != null) {
            textThumpsNumber.setText(liveData.getVideoPraiseCount() + "");
        }
    }

    @Override
    public void showRoomNumber(LiveRoomNumber bean) {
        if (bean != null && bean.getData() != null) {
            // Concatenation turns the count into text for the label.
            String num = "" + bean.getData().getData();
            textWatcherNum.setText(num);
        }
    }


    @Override
    public void showSentMessage(LiveSendMsg bean) {
        if (bean != null) {
            // The server's reply message is kept and shown as a short toast.
            lastMessage = bean.getMessage();
            Toast.makeText(LiveActivity.this, lastMessage, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showThumbsUp(LiveThumpsUp bean) {
        if (bean != null && bean.getData() != null) {
            // Only a reply with data changes the flag; a null reply leaves the previous value.
            praised = bean.getData().isSuccessed();
        }
    }


    @Override
    public void netError() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Android calls this at least once after the surface is created, so playback starts here
        // rather than in surfaceCreated. Every later size or format change rebuilds the player and
        // starts the stream again.
        preparePlayer();
        mediaPlayer.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Resets and releases the player, then nulls it so later calls do nothing, and gives up audio
     * focus with a null listener.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            ((AudioManager) getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on ActivityStack here and removed through finishActivity in onDestroy.
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_live);
        isActive = true;
        unbinder = ButterKnife.bind(this);
        initPlayer();
        initListeners();
        // Comments are requested before the adapter exists; showComment needs commentAdapter
        // set by the time the reply arrives.
        requestComments();
        initCommentList();
        // Announces entry to the room with "true"; onDestroy sends "false".
        presenter.joinRoom("true");
        // The first refresh pass runs one second after creation.
        handler.postDelayed(refreshTask, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        unbinder.unbind();
        if (mediaPlayer != null) mediaPlayer.release();
        // The loop is stopped before the leave request is sent.
        handler.removeCallbacks(refreshTask);
        presenter.joinRoom("false");
        // Cancels OkHttpUtils requests that were registered under this activity as their tag.
        OkHttpUtils.getInstance().cancelTag(this);
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses with the activity and resumes in onResume; either step is skipped if
        // no player has been built yet.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void showToast(String msg) {

    }
}
