// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// A player without audio: it keeps the play list, current index, play mode and play/pause state,
// and its position moves with System.currentTimeMillis() times the tempo. The tracks handed to
// playList are what the stand-in service knows (they are added to CommonRequest's data source);
// a track's length is its own duration, else the one known for its dataId, else DEFAULT_SECONDS.
// Listeners are called on the main thread, in a real player's order:
// onSoundSwitch, the (always empty) ad round, onSoundPrepared, onPlayStart, then onPlayProgress
// every second; at the end onSoundPlayComplete and the next track by play mode.
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared instance holds the play list and the timing state. play(int) resets the position and
 * queues the switch, ad and prepared events before start() schedules the tick. The position is
 * basePositionMs plus the elapsed wall time times tempo, capped at durationMs. Because of this,
 * setTempo, pause and seekToByPercent first fold the elapsed part into basePositionMs. For
 * example, 10 s played at tempo 1.5 adds 15 000 ms.
 */
public class XmPlayerManager {

    public interface IConnectListener {
        void onConnected();
    }

    private static final long TICK_MS = 1000;
    private static final int DEFAULT_SECONDS = 300;
    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final Random random = new Random();
    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IXmAdsStatusListener> adsListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();

    private final List<Track> playList = new ArrayList<>();
    private int index = -1;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private IXmCommonBusinessHandle businessHandle;
    private boolean released;
    private boolean playing;
    private float tempo = 1f;
    private int durationMs;
    private long basePositionMs;
    private long startedAtMs;

    private XmPlayerManager() {
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Stops playback and drops the player; the next getInstance makes a new one. */
    public static synchronized void release() {
        if (instance != null) {
            XmPlayerManager old = instance;
            instance = null;
            old.released = true;
            old.handler.removeCallbacksAndMessages(null);
            old.playing = false;
            old.statusListeners.clear();
            old.adsListeners.clear();
            old.connectListeners.clear();
        }
    }

    /** Connects to the (local) player service; the connect listeners hear about it just after. */
    public void init() {
        handler.post(() -> {
            if (released) return;
            for (IConnectListener l : connectListeners) l.onConnected();
        });
    }

    public void addOnConnectedListerner(IConnectListener l) { connectListeners.add(l); }
    public void removeOnConnectedListerner(IConnectListener l) { connectListeners.remove(l); }
    public void addPlayerStatusListener(IXmPlayerStatusListener l) { statusListeners.add(l); }
    public void removePlayerStatusListener(IXmPlayerStatusListener l) { statusListeners.remove(l); }
    public void addAdsStatusListener(IXmAdsStatusListener l) { adsListeners.add(l); }
    public void removeAdsStatusListener(IXmAdsStatusListener l) { adsListeners.remove(l); }

    public void setCommonBusinessHandle(IXmCommonBusinessHandle handle) {
        businessHandle = handle;
    }

    public XmPlayListControl.PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void setTempo(float tempo) {
        basePositionMs = position();
        startedAtMs = System.currentTimeMillis();
        this.tempo = tempo;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The track at the current index, or null before anything was played. */
    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    /** The tracks of the play list, in play order. */
    public List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    /** Copies the list (later changes to it are not seen) and plays from startIndex. */
    public void playList(CommonTrackList<? extends Track> list, int startIndex) {
        playList.clear();
        if (list != null && list.getTracks() != null) {
            playList.addAll(list.getTracks());
        }
        CommonRequest.getInstanse().getDataSource().addAll(playList);
        index = -1;
        play(startIndex);
    }

    public void play(int position) {
        if (position < 0 || position >= playList.size()) {
            return;
        }
        final PlayableModel last = getCurrSound();
        handler.removeCallbacks(tick);
        playing = false;
        index = position;
        final Track current = playList.get(position);
        durationMs = resolveDurationMs(current);
        basePositionMs = 0;
        post(l -> l.onSoundSwitch(last, current));
        handler.post(() -> {
            for (IXmAdsStatusListener l : adsListeners) l.onStartGetAdsInfo();
            for (IXmAdsStatusListener l : adsListeners) l.onGetAdsInfo(new AdvertisList());
            for (IXmAdsStatusListener l : adsListeners) l.onCompletePlayAds();
        });
        post(IXmPlayerStatusListener::onSoundPrepared);
        start();
    }

    /** Resumes, or starts the first track when nothing was played yet. */
    public void play() {
        if (playing) {
            return;
        }
        if (getCurrSound() == null || durationMs <= 0) {
            play(Math.max(index, 0));
            return;
        }
        if (basePositionMs >= durationMs) {
            basePositionMs = 0;
        }
        start();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = position();
        playing = false;
        handler.removeCallbacks(tick);
        post(IXmPlayerStatusListener::onPlayPause);
    }

    public void stop() {
        if (getCurrSound() == null) {
            return;
        }
        handler.removeCallbacks(tick);
        playing = false;
        basePositionMs = 0;
        post(IXmPlayerStatusListener::onPlayStop);
    }

    public boolean hasPreSound() {
        return index > 0 || (loopsList() && playList.size() > 1);
    }

    public boolean hasNextSound() {
        return (index >= 0 && index + 1 < playList.size()) || (loopsList() && playList.size() > 1);
    }

    public void playPre() {
        if (hasPreSound()) {
            play(index > 0 ? index - 1 : playList.size() - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            play(index + 1 < playList.size() ? index + 1 : 0);
        }
    }

    public void seekToByPercent(float percent) {
        if (getCurrSound() == null || durationMs <= 0) {
            return;
        }
        float p = Math.max(0f, Math.min(1f, percent));
        basePositionMs = (long) (durationMs * p);
        startedAtMs = System.currentTimeMillis();
        final int pos = (int) basePositionMs;
        final int duration = durationMs;
        post(l -> l.onPlayProgress(pos, duration));
    }

    private boolean loopsList() {
        return playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
                || playMode == XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM;
    }

    private int resolveDurationMs(Track track) {
        int seconds = track.getDuration();
        if (seconds <= 0) {
            Track known = CommonRequest.getInstanse().getDataSource().findTrack(track.getDataId());
            seconds = known != null && known.getDuration() > 0 ? known.getDuration() : DEFAULT_SECONDS;
        }
        return seconds * 1000;
    }

    private void start() {
        playing = true;
        startedAtMs = System.currentTimeMillis();
        post(IXmPlayerStatusListener::onPlayStart);
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private long position() {
        long pos = basePositionMs;
        if (playing) {
            pos += (long) ((System.currentTimeMillis() - startedAtMs) * tempo);
        }
        return Math.min(pos, durationMs);
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        long pos = position();
        for (IXmPlayerStatusListener l : statusListeners) l.onPlayProgress((int) pos, durationMs);
        if (pos < durationMs) {
            handler.postDelayed(tick, TICK_MS);
            return;
        }
        playing = false;
        basePositionMs = durationMs;
        for (IXmPlayerStatusListener l : statusListeners) l.onSoundPlayComplete();
        switch (playMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                play(index);
                break;
            case PLAY_MODEL_RANDOM:
                play(random.nextInt(playList.size()));
                break;
            case PLAY_MODEL_LIST_LOOP:
                play(index + 1 < playList.size() ? index + 1 : 0);
                break;
            default:
                if (index + 1 < playList.size()) {
                    play(index + 1);
                }
                break;
        }
    }

    private interface Event {
        void send(IXmPlayerStatusListener l);
    }

    private void post(final Event event) {
        handler.post(() -> {
            for (IXmPlayerStatusListener l : statusListeners) event.send(l);
        });
    }
}
