// Stand-in for PLDroidPlayer (not served by the Maven registry here): only what this app calls.
// A view that decodes nothing: it plays a clock. start() prepares (onPrepared, then onInfo 3 =
// first frame), the position then moves with System.currentTimeMillis() times the play speed, and
// every second onInfo 10004 (frame rendering) is sent while playing. A media's length cannot be
// read without decoding, so every media plays for a plain default length; at its end the view
// completes (onCompletion) or, when looping, restarts.
// Callbacks arrive on the main thread.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004;
    private static final int ERROR_CODE_OPEN_FAILED = -2;
    private static final long TICK_MS = 1000;
    private static final long DEFAULT_DURATION_MS = 300_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    private PLOnInfoListener onInfoListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnPreparedListener onPreparedListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;

    private View bufferingIndicator;
    private View coverView;
    private AVOptions options = new AVOptions();
    private String path;
    private boolean looping;
    private float speed = 1f;
    private int aspectRatio;
    private int orientation;

    private boolean prepared;
    private boolean playing;
    private long basePositionMs;
    private long startedAtMs;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInfoListener(PLOnInfoListener l) { onInfoListener = l; }
    /**
     * This stub never calls the size or buffering listeners set here, while PLDroidPlayer reports
     * the decoded video's size and its buffering progress through them.
     */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) { onBufferingUpdateListener = l; }
    public void setOnCompletionListener(PLOnCompletionListener l) { onCompletionListener = l; }
    public void setOnErrorListener(PLOnErrorListener l) { onErrorListener = l; }
    public void setOnPreparedListener(PLOnPreparedListener l) { onPreparedListener = l; }
    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) { onSeekCompleteListener = l; }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    /**
     * Of these options, only "start-position" is read, when start() first prepares; PLDroidPlayer
     * applies many more of its options.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The ratio and the orientation below are only stored; PLDroidPlayer scales and rotates the
     * shown video with them, while this stub draws no video.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setDisplayOrientation(int degree) {
        orientation = degree;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public void setPlaySpeed(float speed) {
        basePositionMs = getCurrentPosition();
        startedAtMs = System.currentTimeMillis();
        this.speed = speed;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (path == null || path.isEmpty()) {
            handler.post(() -> {
                if (onErrorListener != null) onErrorListener.onError(ERROR_CODE_OPEN_FAILED);
            });
            return;
        }
        if (!prepared) {
            prepared = true;
            basePositionMs = options.getInteger("start-position", 0);
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
            if (coverView != null) coverView.setVisibility(VISIBLE);
            handler.post(() -> {
                if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
                // onPrepared always gets 0 here, where PLDroidPlayer passes how long preparing
                // took.
                if (onPreparedListener != null) onPreparedListener.onPrepared(0);
                if (coverView != null) coverView.setVisibility(GONE);
                if (onInfoListener != null) onInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        } else if (getDuration() > 0 && basePositionMs >= getDuration()) {
            basePositionMs = 0;
        }
        playing = true;
        startedAtMs = System.currentTimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public boolean canPause() {
        return true;
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stopPlayback() {
        handler.removeCallbacks(tick);
        playing = false;
        prepared = false;
        basePositionMs = 0;
    }

    public void seekTo(long positionMs) {
        long duration = getDuration();
        basePositionMs = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        startedAtMs = System.currentTimeMillis();
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return path != null && !path.isEmpty() ? DEFAULT_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        long position = basePositionMs;
        if (playing) {
            position += (long) ((System.currentTimeMillis() - startedAtMs) * speed);
        }
        long duration = getDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** Nothing is downloaded or buffered. */
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Bitrate, frame rate, RTMP timestamp and HTTP buffer size are fixed at zero here, where
     * PLDroidPlayer measures them from the playing stream.
     */
    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    public long getRtmpVideoTimestamp() {
        return 0;
    }

    public long getHttpBufferSize() {
        return 0;
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        long duration = getDuration();
        if (duration > 0 && getCurrentPosition() >= duration) {
            if (looping) {
                basePositionMs = 0;
                startedAtMs = System.currentTimeMillis();
            } else {
                basePositionMs = duration;
                playing = false;
                if (onCompletionListener != null) onCompletionListener.onCompletion();
                return;
            }
        }
        if (onInfoListener != null) onInfoListener.onInfo(MEDIA_INFO_VIDEO_FRAME_RENDERING, 0);
        handler.postDelayed(tick, TICK_MS);
    }
}
